/*
 * Ability item that needs the Glowing effect; using it without Glowing fails. On the server, a
 * successful use removes Glowing and applies one of two random penalties for 100 ticks. One
 * outcome is hidden Slowness. The other zeroes movement speed and jump strength with transient
 * attribute modifiers and records the end tick in the player's persistent data.
 */
package net.prirotix.wararmbise.item;

import com.mojang.logging.LogUtils;

import java.util.Random;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.slf4j.Logger;

public class HameleonabilityItem extends Item {
    private static final Logger LOGGER = LogUtils.getLogger();
    /**
     * Fixed ids let a repeat use find and replace the same modifiers.
     */
    private static final ResourceLocation FREEZE_SPEED_ID = ResourceLocation.fromNamespaceAndPath("wararmbise", "hameleon_freeze_speed");
    private static final ResourceLocation FREEZE_JUMP_ID = ResourceLocation.fromNamespaceAndPath("wararmbise", "hameleon_freeze_jump");

    public HameleonabilityItem() {
        super(new Properties().stacksTo(1));
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack itemStack = player.getItemInHand(hand);
        // Checked on both sides; only the server shows the message and writes the log.
        if (!player.hasEffect(MobEffects.GLOWING)) {
            if (!level.isClientSide()) {
                player.displayClientMessage(Component.translatable("message.wararmbise.requires_glowing"), true);
                LOGGER.info("Player {} tried to use HameleonabilityItem without glowing effect", player.getName().getString());
            }
            return InteractionResultHolder.fail(itemStack);
        }
        if (!level.isClientSide() && player instanceof ServerPlayer serverPlayer) {
            serverPlayer.removeEffect(MobEffects.GLOWING);
            LOGGER.info("HameleonabilityItem used successfully by {}. Glowing effect removed.", serverPlayer.getName().getString());
            Random random = new Random();
            if (random.nextBoolean()) {

                // Amplifier 1 is Slowness II for 100 ticks, with no ambient flag and hidden
                // particles.
                serverPlayer.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 100, 1, false, false));
                LOGGER.info("Outcome: Slowness effect applied to player {}", serverPlayer.getName().getString());
            } else {
                LOGGER.info("Outcome: Total freeze (speed + jump) applied to player {}", serverPlayer.getName().getString());
                AttributeInstance speedAttr = serverPlayer.getAttribute(Attributes.MOVEMENT_SPEED);
                if (speedAttr != null) {
                    // An existing modifier with this id is removed first, since the same id can't
                    // be added twice.
                    if (speedAttr.getModifier(FREEZE_SPEED_ID) != null) speedAttr.removeModifier(FREEZE_SPEED_ID);
                    // ADD_MULTIPLIED_TOTAL with -1.0 multiplies the final value by (1 - 1) = 0, so
                    // a speed of 0.1 becomes 0.
                    speedAttr.addTransientModifier(new AttributeModifier(FREEZE_SPEED_ID, -1.0, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL));
                }
                AttributeInstance jumpAttr = serverPlayer.getAttribute(Attributes.JUMP_STRENGTH);
                if (jumpAttr != null) {
                    if (jumpAttr.getModifier(FREEZE_JUMP_ID) != null) jumpAttr.removeModifier(FREEZE_JUMP_ID);
                    jumpAttr.addTransientModifier(new AttributeModifier(FREEZE_JUMP_ID, -1.0, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL));
                }

                // Stores the game tick 100 ticks ahead at which the freeze is meant to end; this
                // class only writes the key.
                long endTime = serverPlayer.level().getGameTime() + 100L;
                serverPlayer.getPersistentData().putLong("wararmbise_hameleon_freeze_until", endTime);
            }
            // A cooldown of 1200 ticks (60 seconds) follows either outcome, except in creative.
            if (!serverPlayer.isCreative()) {
                serverPlayer.getCooldowns().addCooldown(this, 1200);
            }
        }
        // Returns success on the client and consume on the server, so only the client swings.
        return InteractionResultHolder.sidedSuccess(itemStack, level.isClientSide());
    }
}
