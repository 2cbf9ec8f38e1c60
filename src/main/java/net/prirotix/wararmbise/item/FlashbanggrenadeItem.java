/*
 * Throwable flashbang item driven by a bow-style hold. use starts charging and plays a local pre
 * animation. On the server, releaseUsing turns hold time into power and schedules the throw in the
 * stack's custom data, and inventoryTick performs it a few ticks later. The scheduled throw
 * triggers the synced throw animation, spawns a FlashbangEntity offset to the shooter's right, and
 * shrinks the stack outside creative. The GeckoLib controller plays only in first person, letting
 * triggered animations finish before it falls back to the idle loop.
 */
package net.prirotix.wararmbise.item;

import java.util.function.Consumer;

import net.prirotix.wararmbise.client.renderer.FlashbangItemRenderer;
import net.prirotix.wararmbise.entity.FlashbangEntity;
import net.prirotix.wararmbise.init.defalt.ModEntities;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.animatable.SingletonGeoAnimatable;
import software.bernie.geckolib.animatable.client.GeoRenderProvider;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.PlayState;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.util.GeckoLibUtil;

public class FlashbanggrenadeItem extends Item implements GeoItem {
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Controller name shared by registerControllers and every trigger call; the two must match for
     * a trigger to reach the controller.
     */
    public static final String CONTROLLER_ACTION = "action_controller";

    // 1. Анимации
    private static final RawAnimation ANIM_IDLE = RawAnimation.begin().thenLoop("idle");

    /**
     * These play once rather than loop, so they end and the controller returns to idle.
     */
    private static final RawAnimation ANIM_PRE = RawAnimation.begin().thenPlay("pre");
    private static final RawAnimation ANIM_THROW = RawAnimation.begin().thenPlay("throw");

    /**
     * Server ticks between release and the actual throw.
     */
    private static final int THROW_DELAY_TICKS = 3;

    /**
     * Spawn offsets in blocks from the eye, along the shooter's right, the look direction and
     * straight up.
     */
    private static final double RIGHT_OFFSET = 0.5;
    private static final double FORWARD_OFFSET = 0.5;
    private static final double UP_OFFSET = 0.1;

    public FlashbanggrenadeItem() {
        // A durability of 1 also limits the stack to a single item.
        super(new Properties().durability(1));
        SingletonGeoAnimatable.registerSyncedAnimatable(this);
    }

    @Override
    public UseAnim getUseAnimation(ItemStack itemstack) {
        return UseAnim.BOW;
    }

    @Override
    public boolean isPerspectiveAware() {
        return true;
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Zero transition ticks, so animations switch instantly.
        AnimationController<FlashbanggrenadeItem> controller = new AnimationController<>(this, CONTROLLER_ACTION, 0, state -> {
            var ctx = state.getData(DataTickets.ITEM_RENDER_PERSPECTIVE);
            if (ctx != ItemDisplayContext.FIRST_PERSON_RIGHT_HAND && ctx != ItemDisplayContext.FIRST_PERSON_LEFT_HAND) {
                // Stopping the controller as well clears any running animation outside first
                // person.
                state.getController().stop();
                return PlayState.STOP;
            }
            // Если есть триггер, даем ему доиграть
            if (state.getController().getTriggeredAnimation() != null) {
                return PlayState.CONTINUE;
            }
            // Иначе играем idle.
            state.setAndContinue(ANIM_IDLE);
            return PlayState.CONTINUE;
        }).triggerableAnim("pre_trigger", ANIM_PRE)
                .triggerableAnim("throw_trigger", ANIM_THROW);
        controllers.add(controller);
    }

    @OnlyIn(Dist.CLIENT)
    @Override
    public void createGeoRenderer(Consumer<GeoRenderProvider> consumer) {
        consumer.accept(new GeoRenderProvider() {
            private FlashbangItemRenderer renderer;

            @Override
            public BlockEntityWithoutLevelRenderer getGeoItemRenderer() {
                if (this.renderer == null) {
                    this.renderer = new FlashbangItemRenderer();
                }
                return this.renderer;
            }
        });
    }

    @Override
    public int getUseDuration(ItemStack itemstack, LivingEntity livingEntity) {
        // The hold can last up to 200 ticks, though power already reaches its maximum after 20.
        return 200;
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level world, Player entity, InteractionHand hand) {
        ItemStack stack = entity.getItemInHand(hand);

        // Outside creative, an empty ammo stack fails the use.
        if (!entity.getAbilities().instabuild) {
            ItemStack ammo = findAmmo(entity);
            if (ammo.isEmpty()) return InteractionResultHolder.fail(stack);
        }

        // Воспроизведение анимации подготовки у себя
        if (world.isClientSide()) {
            // Triggered directly on the client's manager for this stack id, so only the local view
            // plays it and no packet is sent.
            long id = GeoItem.getId(stack);
            AnimatableManager<GeoAnimatable> manager = this.cache.getManagerForId(id);
            if (manager != null) {
                manager.tryTriggerAnimation(CONTROLLER_ACTION, "pre_trigger");
            }
        }

        entity.startUsingItem(hand);
        return InteractionResultHolder.success(stack);
    }

    @Override
    public void releaseUsing(ItemStack itemstack, Level world, LivingEntity entity, int time) {
        // time is the number of remaining use ticks, so duration minus time is the ticks held.
        // getPowerForTime maps t ticks to f = t/20, then (f² + 2f)/3, capped at 1. Held 2 ticks
        // gives about 0.07 and is ignored; 3 ticks gives about 0.11 and throws; 20 ticks gives
        // 1.0.
        float pullingPower = BowItem.getPowerForTime(getUseDuration(itemstack, entity) - time);
        if (pullingPower < 0.1) return;

        if (!world.isClientSide() && entity instanceof ServerPlayer player) {
            // Логика проверки патронов...
            ItemStack ammo = findAmmo(player);
            if (player.getAbilities().instabuild || !ammo.isEmpty()) {

                // copyTag yields a tag to edit, and writing it back with set is what actually
                // updates the stack.
                CustomData customData = itemstack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY);
                CompoundTag tag = customData.copyTag();
                tag.putFloat("PullingPower", pullingPower);
                tag.putBoolean("ShouldThrow", true);

                // Schedules the throw THROW_DELAY_TICKS server ticks ahead, for inventoryTick to
                // fire.
                long throwTick = player.getServer().getTickCount() + THROW_DELAY_TICKS;
                tag.putLong("ThrowTime", throwTick);
                itemstack.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));
            }
        }
    }

    @Override
    public void inventoryTick(ItemStack stack, Level level, Entity entity, int slotId, boolean isSelected) {
        super.inventoryTick(stack, level, entity, slotId, isSelected);
        if (!level.isClientSide() && entity instanceof ServerPlayer player) {
            CustomData customData = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY);
            CompoundTag tag = customData.copyTag();

            // An absent key reads as false, so stacks without a scheduled throw are skipped.
            if (tag.getBoolean("ShouldThrow")) {
                long throwTime = tag.getLong("ThrowTime");
                MinecraftServer server = player.getServer();
                // Waits until the stored tick has been reached.
                if (server != null && server.getTickCount() >= throwTime) {
                    float pullingPower = tag.getFloat("PullingPower");

                    // The keys are removed and written back before spawning so the same throw
                    // can't fire again on the next tick.
                    tag.remove("ShouldThrow");
                    tag.remove("ThrowTime");
                    tag.remove("PullingPower");
                    stack.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));

                    // The id is assigned on the server so triggerAnim can address this stack's
                    // animation on the clients.
                    long id = GeoItem.getOrAssignId(stack, player.serverLevel());
                    this.triggerAnim(player, id, CONTROLLER_ACTION, "throw_trigger");

                    spawnGrenadeWithOffset(level, player, pullingPower);

                    // Outside creative, the thrown item is used up.
                    if (!player.getAbilities().instabuild) stack.shrink(1);
                    ItemStack ammo = findAmmo(player);
                    if (!player.getAbilities().instabuild && !ammo.isEmpty()) {
                        // Damageable ammo loses one durability point; other ammo loses one item.
                        if (ammo.isDamageableItem()) ammo.hurtAndBreak(1, (ServerLevel) level, player, onBroken -> {});
                        else ammo.shrink(1);
                    }
                }
            }
        }
    }

    private void spawnGrenadeWithOffset(Level world, LivingEntity shooter, float power) {
        if (world.isClientSide()) return;
        Vec3 lookVec = shooter.getLookAngle();
        // (-z, 0, x) is the horizontal perpendicular to the right of the look; looking along +z
        // (0,0,1) gives (-1,0,0).
        Vec3 rightVec = new Vec3(-lookVec.z, 0, lookVec.x).normalize();
        // Looking straight up or down leaves no horizontal component, so the fixed +x axis is used
        // instead.
        if (rightVec.length() < 0.001) rightVec = new Vec3(1, 0, 0);

        Vec3 spawnPos = shooter.getEyePosition()
                .add(lookVec.scale(FORWARD_OFFSET))
                .add(rightVec.scale(RIGHT_OFFSET))
                .add(new Vec3(0, UP_OFFSET, 0));

        FlashbangEntity projectile = new FlashbangEntity(ModEntities.FLASHBANG.get(), shooter, world, null);
        projectile.setPos(spawnPos.x, spawnPos.y, spawnPos.z);
        // Speed is 1.5 times power, so a full draw launches at 1.5, with 1.0 inaccuracy.
        projectile.shoot(lookVec.x, lookVec.y, lookVec.z, power * 1.5f, 1.0f);
        projectile.setSilent(true);
        projectile.setCritArrow(false);
        projectile.setBaseDamage(0);
        projectile.setKnockback(0);
        world.addFreshEntity(projectile);
    }

    private ItemStack findAmmo(Player player) {
        // Всегда возвращает стак предмета-снаряда, инвентарь не проверяется
        return new ItemStack(FlashbangEntity.PROJECTILE_ITEM.getItem());
    }

    @Override
    public boolean shouldCauseReequipAnimation(ItemStack oldStack, ItemStack newStack, boolean slotChanged) {
        // Custom data changes within the same slot and item, such as the scheduled throw keys,
        // don't replay the equip animation.
        return slotChanged || oldStack.getItem() != newStack.getItem();
    }
}
