/*
 * Item that plants a block after the player holds use on a surface. useOn stores the target
 * position for each player and starts using the item. onUseTick cancels the use when the player
 * moves and plays clicks that rise in pitch. On the client, finishUsingItem sends a
 * BombPlacePacket with the stored position and the item's block. The boolean IS_PLANTING data
 * component on the stack links these phases: useOn sets it, cancellation, completion and the
 * server's inventoryTick clear it, and the GeckoLib controller reads it to choose between the
 * plant and idle loops in first person.
 */
package net.prirotix.wararmbise.item;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.Consumer;

import net.prirotix.wararmbise.client.renderer.BombItemRenderer;
import net.prirotix.wararmbise.init.defalt.ModDataComponents;
import net.prirotix.wararmbise.network.BombPlacePacket;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;
import net.neoforged.neoforge.network.PacketDistributor;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.animatable.SingletonGeoAnimatable;
import software.bernie.geckolib.animatable.client.GeoRenderProvider;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.animation.PlayState;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.util.GeckoLibUtil;

public class BombBlockItem extends Item implements GeoItem {

    /**
     * Animation state store that GeckoLib reads back through getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    private static final String CONTROLLER_MAIN = "main_controller";
    private static final RawAnimation ANIM_IDLE = RawAnimation.begin().thenLoop("idle");
    private static final RawAnimation ANIM_PLANT = RawAnimation.begin().thenLoop("plant");

    /**
     * Total use length in ticks; onUseTick derives elapsed time as PLANT_TICKS minus the remaining
     * count, so this must match getUseDuration.
     */
    private static final int PLANT_TICKS = 101;
    /**
     * No click plays during the first 20 elapsed ticks.
     */
    private static final int SOUND_DELAY = 20;

    private final Block block;
    /**
     * Set by useOn and read by finishUsingItem, for each player apart (a client's player and the
     * server's are two). While a player has none, finishing plays no sound and sends no packet.
     */
    private final Map<Player, BlockPos> targetPos = Collections.synchronizedMap(new WeakHashMap<>());

    public BombBlockItem(Block block, Properties properties) {
        super(properties);
        this.block = block;
        // Registers the item with GeckoLib so its animations can be synced by id across sides.
        SingletonGeoAnimatable.registerSyncedAnimatable(this);
    }

    @Override
    public boolean isPerspectiveAware() { return true; }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The 8-tick transition blends between idle and plant when the component flips; outside
        // the two first-person contexts the controller stops, so other views show no animation.
        AnimationController<BombBlockItem> baseController = new AnimationController<>(this, CONTROLLER_MAIN, 8, state -> {
            var ctx = state.getData(DataTickets.ITEM_RENDER_PERSPECTIVE);
            if (ctx != ItemDisplayContext.FIRST_PERSON_RIGHT_HAND && ctx != ItemDisplayContext.FIRST_PERSON_LEFT_HAND) {
                return PlayState.STOP;
            }
            return bombPoseHandler(state);
        });
        controllers.add(baseController);
    }

    @SuppressWarnings("unchecked")
    private PlayState bombPoseHandler(AnimationState<BombBlockItem> state) {
        ItemStack stack = state.getData(DataTickets.ITEMSTACK);
        // Without stack data there is nothing to read, and CONTINUE keeps whatever animation is
        // already running.
        if (stack == null || stack.isEmpty()) return PlayState.CONTINUE;

        DataComponentType<Boolean> plantingComponent = ModDataComponents.IS_PLANTING.get();
        // A missing component counts as not planting.
        boolean isPlanting = stack.getOrDefault(plantingComponent, false);

        if (isPlanting) {
            state.setAndContinue(ANIM_PLANT);
        } else {
            state.setAndContinue(ANIM_IDLE);
        }
        return PlayState.CONTINUE;
    }

    @Override
    public void inventoryTick(ItemStack stack, Level level, Entity entity, int slotId, boolean isSelected) {
        super.inventoryTick(stack, level, entity, slotId, isSelected);
        // Only the server clears the flag; broadcastChanges then pushes the updated component to
        // the client so animations on both sides follow.
        if (!level.isClientSide() && entity instanceof ServerPlayer player) {

            DataComponentType<Boolean> plantingComponent = ModDataComponents.IS_PLANTING.get();
            boolean isPlanting = stack.getOrDefault(plantingComponent, false);

            if (isSelected) {
                // The slot is selected but this is not the stack in use, for instance after the
                // use was released early; the stale planting flag is cleared.
                if (player.getUseItem() != stack && isPlanting) {
                    stack.set(plantingComponent, false);
                    player.containerMenu.broadcastChanges();
                }
            } else {
                // The player switched away from this slot, so planting can't continue and the flag
                // is reset.
                if (isPlanting) {
                    stack.set(plantingComponent, false);
                    player.containerMenu.broadcastChanges();
                }
            }
        }
    }

    @Override public AnimatableInstanceCache getAnimatableInstanceCache() { return cache; }

    @Override @OnlyIn(Dist.CLIENT)
    public void createGeoRenderer(Consumer<GeoRenderProvider> consumer) {
        consumer.accept(new GeoRenderProvider() {
            @Override public BlockEntityWithoutLevelRenderer getGeoItemRenderer() {
                return new BombItemRenderer();
            }
        });
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        Level level = context.getLevel();
        Player player = context.getPlayer();
        BlockPos clickedPos = context.getClickedPos();
        // The target is the block next to the clicked face; clicking the top of (0,64,0) gives
        // (0,65,0).
        BlockPos placePos = clickedPos.relative(context.getClickedFace());

        if (player == null) return InteractionResult.FAIL;
        // Fails when that spot holds something that can't be replaced, such as a solid block.
        if (!level.getBlockState(placePos).canBeReplaced()) return InteractionResult.FAIL;

        // Stored before the use starts so that finishUsingItem finds it; a later useOn by the same
        // player overwrites it.
        this.targetPos.put(player, placePos);
        player.startUsingItem(context.getHand());

        ItemStack stack = context.getItemInHand();
        DataComponentType<Boolean> plantingComponent = ModDataComponents.IS_PLANTING.get();
        stack.set(plantingComponent, true);

        // CONSUME marks the click as handled without the default hand swing.
        return InteractionResult.CONSUME;
    }

    @Override
    public void onUseTick(Level level, LivingEntity entity, ItemStack stack, int count) {
        if (entity instanceof Player player) {
            Vec3 motion = player.getDeltaMovement();
            // Any horizontal speed above 0.01, or upward speed above 0.01, cancels the use;
            // downward speed alone does not.
            if (Math.abs(motion.x) > 0.01 || Math.abs(motion.z) > 0.01 || motion.y > 0.01) {
                player.stopUsingItem();

                DataComponentType<Boolean> plantingComponent = ModDataComponents.IS_PLANTING.get();
                stack.set(plantingComponent, false);
                return;
            }

            // Clicks play only for the stack actually in use.
            if (player.getUseItem() != stack) return;
            // count is the number of remaining use ticks, so with 101 in total a count of 51 means
            // 50 ticks have elapsed.
            int elapsedTicks = PLANT_TICKS - count;

            // From tick 20, a click plays every 10 ticks with pitch rising linearly from 0.6; at
            // 50 elapsed ticks, progress is 30/81 ≈ 0.37 and pitch ≈ 0.90.
            if (elapsedTicks >= SOUND_DELAY && elapsedTicks % 10 == 0) {
                float progress = (float) (elapsedTicks - SOUND_DELAY) / (PLANT_TICKS - SOUND_DELAY);
                float pitch = 0.6F + (progress * 0.8F);
                level.playSound(null, player.getX(), player.getY(), player.getZ(),
                        SoundEvents.UI_BUTTON_CLICK, SoundSource.PLAYERS, 0.6F, pitch);
            }
        }
    }

    @Override
    public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity) {

        DataComponentType<Boolean> plantingComponent = ModDataComponents.IS_PLANTING.get();
        // Cleared first so the plant animation stops even when no target is stored.
        stack.set(plantingComponent, false);

        if (entity instanceof Player player && this.targetPos.get(player) != null) {
            level.playSound(null, player.getX(), player.getY(), player.getZ(),
                    SoundEvents.EXPERIENCE_ORB_PICKUP, SoundSource.PLAYERS, 0.8F, 0.5F);
            // Only the client sends the packet, which carries the stored position and this item's
            // block.
            if (level.isClientSide()) {
                PacketDistributor.sendToServer(new BombPlacePacket(this.targetPos.get(player), this.block));
            }
        }
        return stack;
    }

    /**
     * Full hold time; when it runs out, finishUsingItem is called.
     */
    @Override public int getUseDuration(ItemStack stack, LivingEntity entity) { return PLANT_TICKS; }
    @Override public UseAnim getUseAnimation(ItemStack stack) { return UseAnim.NONE; }
    /**
     * Returning slotChanged keeps IS_PLANTING changes within the same slot from replaying the
     * equip animation, and the next line keeps them from resetting block breaking.
     */
    @Override public boolean shouldCauseReequipAnimation(ItemStack oldStack, ItemStack newStack, boolean slotChanged) { return slotChanged; }
    @Override public boolean shouldCauseBlockBreakReset(ItemStack oldStack, ItemStack newStack) { return false; }

}
