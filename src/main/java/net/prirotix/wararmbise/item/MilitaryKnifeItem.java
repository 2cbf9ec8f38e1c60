/*
 * Implements a GeckoLib-animated melee knife whose strikes land a few ticks after the attack call
 * rather than at once. handleKnifeAttackServer stores the due server tick and the attack type in
 * the stack's custom data. The server-side inventoryTick polls those keys, removes them once due,
 * and runs executeKnifeStrike only if the knife is the selected item. executeKnifeStrike ray-casts
 * along the player's look vector, checks for blocking terrain and applies fixed damage.
 * inventoryTick also stamps the first holding player's UUID onto the stack. Animations are named
 * triggers fired from the server, with a looping idle playing whenever none is active and only in
 * first-person views.
 */
package net.prirotix.wararmbise.item;

import java.util.List;
import java.util.function.Consumer;

import net.prirotix.wararmbise.client.renderer.MilitaryKnifeRenderer;
import net.prirotix.wararmbise.init.defalt.ModDataComponents;
import net.prirotix.wararmbise.utils.KnifeSkinHelper;
import net.minecraft.ChatFormatting;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.level.Level;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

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

public class MilitaryKnifeItem extends Item implements GeoItem {

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    public static final String CONTROLLER_ACTION = "action_controller";

    private static final RawAnimation ANIM_IDLE = RawAnimation.begin().thenLoop("idle");
    private static final RawAnimation ANIM_DRAW = RawAnimation.begin().thenPlay("draw");
    private static final RawAnimation ANIM_INSPECT = RawAnimation.begin().thenPlay("inspect");
    private static final RawAnimation ANIM_ATTACK1 = RawAnimation.begin().thenPlay("attack1");
    private static final RawAnimation ANIM_ATTACK2 = RawAnimation.begin().thenPlay("attack2");

    public MilitaryKnifeItem(Item.Properties properties) {
        // The modifier set comes from an empty builder, so the knife adds no attack damage or
        // speed attributes of its own; its damage comes from executeKnifeStrike.
        super(properties.component(DataComponents.ATTRIBUTE_MODIFIERS, createKnifeAttributes()));
        // Registering as a synced animatable is what lets server-side triggerAnim calls, such as
        // the one in triggerInspect, play on clients.
        SingletonGeoAnimatable.registerSyncedAnimatable(this);
    }

    private static ItemAttributeModifiers createKnifeAttributes() {
        return ItemAttributeModifiers.builder().build();
    }

    @Override
    public boolean isPerspectiveAware() {
        return true;
    }

    @Override
    public void appendHoverText(ItemStack stack, Item.TooltipContext context, List<Component> tooltipComponents,
            TooltipFlag tooltipFlag) {

        // The damage and speed lines below are fixed text written to look like vanilla attribute
        // lines; they are not read from the item's attributes.
        tooltipComponents.add(Component.translatable("tooltip.wararmbise.knife_damage")
                .withStyle(ChatFormatting.BLUE));
        tooltipComponents.add(Component.literal(""));
        tooltipComponents.add(Component.translatable("item.modifiers.mainhand")
                .withStyle(ChatFormatting.GRAY));

        tooltipComponents.add(Component.literal(" ")
                .append(Component.translatable("attribute.name.generic.attack_damage"))
                .append(": 20")
                .withStyle(ChatFormatting.DARK_GREEN));

        tooltipComponents.add(Component.literal(" ")
                .append(Component.translatable("attribute.name.generic.attack_speed"))
                .append(": 1.6")
                .withStyle(ChatFormatting.DARK_GREEN));

        tooltipComponents.add(Component.literal(""));

        // A keybind component renders whatever key the player currently has bound to the skin
        // menu, so the tooltip follows rebinding.
        net.minecraft.network.chat.MutableComponent keyComponent = Component.keybind("key.wararmbise.open_skins")
                .withStyle(ChatFormatting.YELLOW);
        tooltipComponents.add(
                Component.translatable("tooltip.wararmbise.knife_info", keyComponent)
                        .withStyle(ChatFormatting.GRAY));

        super.appendHoverText(stack, context, tooltipComponents, tooltipFlag);
    }

    @Override
    public Component getName(ItemStack stack) {
        return super.getName(stack);
    }

    public String getCurrentSkin(ItemStack stack) {
        String skin = stack.get(ModDataComponents.KNIFE_SKIN.get());
        // A missing or empty skin component is reported as "default", so callers always get a
        // usable skin name.
        return skin != null && !skin.isEmpty() ? skin : "default";
    }

    @Override
	public void onCraftedBy(ItemStack stack, Level level, Player player) {
		// Only the server writes the skin, and only when a player did the crafting, not an
		// automated crafter that passes null.
		if (!level.isClientSide && player != null) {
			KnifeSkinHelper.setKnifeSkin(player, stack, "default");
		}
		super.onCraftedBy(stack, level, player);
	}

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar registrar) {
        AnimationController<MilitaryKnifeItem> controller = new AnimationController<>(this, CONTROLLER_ACTION, 0,
                state -> {
                    ItemDisplayContext perspective = state.getData(DataTickets.ITEM_RENDER_PERSPECTIVE);

                    if (perspective != ItemDisplayContext.FIRST_PERSON_RIGHT_HAND &&
                            perspective != ItemDisplayContext.FIRST_PERSON_LEFT_HAND) {
                        // The controller is stopped outright outside first-person hands, so a
                        // triggered attack or inspect is dropped rather than resumed in other
                        // views.
                        state.getController().stop();
                        return PlayState.STOP;
                    }

                    // A triggered animation takes priority until it finishes; only when none is
                    // active does the idle loop play.
                    if (state.getController().getTriggeredAnimation() == null) {
                        state.setAndContinue(ANIM_IDLE);
                        return PlayState.CONTINUE;
                    }

                    return PlayState.CONTINUE;
                })
                .triggerableAnim("draw_trigger", ANIM_DRAW)
                .triggerableAnim("inspect_trigger", ANIM_INSPECT)
                .triggerableAnim("attack1_trigger", ANIM_ATTACK1)
                .triggerableAnim("attack2_trigger", ANIM_ATTACK2);

        registrar.add(controller);
    }

    @Override
    public void inventoryTick(ItemStack stack, Level level, Entity entity, int slotId, boolean isSelected) {
        if (!level.isClientSide() && entity instanceof Player player) {
            net.minecraft.world.item.component.CustomData customData = stack.getOrDefault(
                    DataComponents.CUSTOM_DATA,
                    net.minecraft.world.item.component.CustomData.EMPTY);
            // Custom data is edited on a copied tag and written back with stack.set, and that
            // write-back is what stores the change on the stack.
            net.minecraft.nbt.CompoundTag tag = customData.copyTag();

            // Only the first player whose inventory ticks this stack on the server is recorded,
            // and later holders do not overwrite it.
            if (!tag.hasUUID("KnifeOwner")) {
                tag.putUUID("KnifeOwner", player.getUUID());
                stack.set(DataComponents.CUSTOM_DATA,
                        net.minecraft.world.item.component.CustomData.of(tag));
            }

            // A due strike is cleared wherever the knife is, and lands only with it in hand.
            if (tag.contains("KnifeStrikeTick")) {
                long strikeTick = tag.getLong("KnifeStrikeTick");
                net.minecraft.server.MinecraftServer server = level.getServer();
                // The strike waits until the server tick count reaches the stored tick; with no
                // server available it stays pending.
                if (server != null && server.getTickCount() >= strikeTick) {
                    boolean isHeavyAttack = tag.getBoolean("KnifeIsHeavy");
                    // Both keys are removed and saved before striking, so a due strike fires at
                    // most once even if later ticks see the same stack.
                    tag.remove("KnifeStrikeTick");
                    tag.remove("KnifeIsHeavy");
                    stack.set(DataComponents.CUSTOM_DATA,
                            net.minecraft.world.item.component.CustomData.of(tag));
                    if (isSelected) executeKnifeStrike(player, stack, isHeavyAttack);
                }
            }
        }
    }

    public void triggerInspect(Entity user, ItemStack stack) {
        if (user instanceof ServerPlayer serverPlayer) {
            // The stack gets a stable animatable id, so clients can match the triggered inspect
            // animation to this particular stack.
            long id = GeoItem.getOrAssignId(stack, serverPlayer.serverLevel());
            triggerAnim(serverPlayer, id, CONTROLLER_ACTION, "inspect_trigger");
        }
    }

    public void handleKnifeAttackServer(Player player, ItemStack stack, boolean isHeavyAttack) {
        if (player.level().isClientSide())
            return;

        // A heavy attack lands 3 ticks after the call, a light one 2. For example, a light attack
        // at server tick 1000 stores 1002 and strikes on the first inventory tick at or after
        // 1002.
        int delayTicks = isHeavyAttack ? 3 : 2;
        net.minecraft.server.MinecraftServer server = player.getServer();
        if (server == null)
            return;

        long strikeTick = server.getTickCount() + delayTicks;

        // Используем CustomData для хранения данных об ударе
        net.minecraft.world.item.component.CustomData customData = stack.getOrDefault(
                DataComponents.CUSTOM_DATA,
                net.minecraft.world.item.component.CustomData.EMPTY);
        net.minecraft.nbt.CompoundTag tag = customData.copyTag();
        // A second call before the first strike lands overwrites both keys, so only the latest
        // attack is kept.
        tag.putLong("KnifeStrikeTick", strikeTick);
        tag.putBoolean("KnifeIsHeavy", isHeavyAttack);
        stack.set(DataComponents.CUSTOM_DATA, net.minecraft.world.item.component.CustomData.of(tag));
    }

    private void executeKnifeStrike(Player player, ItemStack stack, boolean isHeavyAttack) {
        // A heavy attack reaches 2.5 blocks and a light one 3.0, both measured from the eyes along
        // the look direction.
        double range = isHeavyAttack ? 2.5 : 3.0;
        // The search box is the player's box swept along the look vector and grown by 0.25 on each
        // side, and only living, pickable, non-spectator entities count.
        net.minecraft.world.phys.EntityHitResult hitResult = ProjectileUtil.getEntityHitResult(
                player.level(),
                player,
                player.getEyePosition(1.0f),
                player.getEyePosition(1.0f)
                        .add(player.getLookAngle().scale(range)),
                player.getBoundingBox()
                        .expandTowards(player.getLookAngle().scale(range))
                        .inflate(0.25),
                entity -> entity instanceof LivingEntity && entity.isPickable() && !entity.isSpectator());

        if (hitResult != null && hitResult.getEntity() instanceof LivingEntity target) {
            // The strike is cancelled only if the standard sight check fails and a collider ray
            // from eye to target's eyes also hits a block. Fluids never block it.
            boolean hasLineOfSight = player.hasLineOfSight(target);
            if (!hasLineOfSight) {
                net.minecraft.world.phys.BlockHitResult blockHit = player.level().clip(
                        new net.minecraft.world.level.ClipContext(
                                player.getEyePosition(1.0f),
                                target.getEyePosition(1.0f),
                                net.minecraft.world.level.ClipContext.Block.COLLIDER,
                                net.minecraft.world.level.ClipContext.Fluid.NONE,
                                player));
                if (blockHit.getType() == net.minecraft.world.phys.HitResult.Type.BLOCK) {
                    return;
                }
            }
            // Damage is a flat 40 for heavy and 35 for light, dealt as a player attack from this
            // player.
            float damage = isHeavyAttack ? 40.0f : 35.0f;
            target.hurt(player.level().damageSources().playerAttack(player), damage);
        }
    }

    @Override
    @OnlyIn(Dist.CLIENT)
    public void createGeoRenderer(Consumer<GeoRenderProvider> consumer) {
        consumer.accept(new GeoRenderProvider() {
            private MilitaryKnifeRenderer renderer;

            @Override
            public BlockEntityWithoutLevelRenderer getGeoItemRenderer() {
                if (this.renderer == null) {
                    this.renderer = new MilitaryKnifeRenderer();
                }
                return this.renderer;
            }
        });
    }

    @Override
    public boolean shouldCauseReequipAnimation(ItemStack oldStack, ItemStack newStack, boolean slotChanged) {
        // Holding the same knife in the same slot skips the re-equip animation, so custom-data
        // writes such as strike ticks or owner stamping do not replay it. Any item or slot change
        // does.
        if (oldStack.getItem() == newStack.getItem() && !slotChanged) {
            return false;
        }
        return true;
    }

    @Override
    public UseAnim getUseAnimation(ItemStack stack) {
        // No use pose is shown, since the knife's actions come from attack handling rather than
        // holding use.
        return UseAnim.NONE;
    }

}
