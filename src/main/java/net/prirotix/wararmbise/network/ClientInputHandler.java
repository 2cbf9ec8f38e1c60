/*
 * Client-side listener that turns key and mouse input into knife actions while the main hand holds
 * a MilitaryKnifeItem and no screen is open. Each tick it drains the inspect key, which runs the
 * inspect locally and sends InspectKnifeMessage, and the skin-menu key, which opens
 * SkinSelectionScreen. Left and right mouse presses are cancelled so that vanilla attack and use
 * don't run. The chosen attack's animation plays at once through GeckoLib, and KnifeAttackPacket
 * tells the server whether the attack was heavy.
 */
package net.prirotix.wararmbise.network;

import java.util.Random;

import com.mojang.blaze3d.platform.InputConstants;
import net.prirotix.wararmbise.client.gui.SkinSelectionScreen;
import net.prirotix.wararmbise.init.defalt.ModKeyMappings;
import net.prirotix.wararmbise.item.MilitaryKnifeItem;
import net.minecraft.client.Minecraft;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.InputEvent;
import net.neoforged.neoforge.network.PacketDistributor;

import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.animation.AnimatableManager;

@EventBusSubscriber(modid = "wararmbise", value = Dist.CLIENT)
public class ClientInputHandler {

    private static final Random RANDOM = new Random();
    /**
     * nextFloat() lies in [0,1), and values below 0.7 give a light attack, so about 70% of left
     * clicks are light. For example, 0.65 gives a light attack and 0.82 a heavy one.
     */
    private static final float LIGHT_ATTACK_CHANCE = 0.7f;

    @SubscribeEvent
    public static void onClientTick(ClientTickEvent.Post event) {
        Minecraft mc = Minecraft.getInstance();
        if (mc.player == null || mc.level == null) return;

        // Skip our keys while any screen (inventory, chat, pause, etc.) is open.
        if (mc.screen != null) return;

        Player player = mc.player;
        ItemStack heldItem = player.getMainHandItem();

        if (heldItem.getItem() instanceof MilitaryKnifeItem knife) {

            // consumeClick takes one queued press per call, so each tick handles at most one press
            // per key and leaves any further presses for later ticks.
            if (ModKeyMappings.KEY_INSPECT_KNIFE.consumeClick()) {
                knife.triggerInspect(mc.player, heldItem);
                PacketDistributor.sendToServer(new InspectKnifeMessage());
            }
            if (ModKeyMappings.KEY_OPEN_SKIN_MENU.consumeClick()) {
                mc.setScreen(new SkinSelectionScreen(heldItem));
            }
        }
    }

    @SubscribeEvent
    public static void onMouseInput(InputEvent.MouseButton.Pre event) {
        Minecraft mc = Minecraft.getInstance();
        if (mc.player == null || mc.level == null) return;
        if (mc.screen != null) return;

        // Only presses count; releases and repeats are ignored, so one click gives one attack.
        if (event.getAction() != InputConstants.PRESS) return;

        boolean isLeftClick = event.getButton() == InputConstants.MOUSE_BUTTON_LEFT;
        boolean isRightClick = event.getButton() == InputConstants.MOUSE_BUTTON_RIGHT;

        if (!isLeftClick && !isRightClick) return;

        ItemStack heldItem = mc.player.getItemInHand(InteractionHand.MAIN_HAND);

        if (heldItem.getItem() instanceof MilitaryKnifeItem knife) {

            // Cancelling the event stops the game's normal handling of the click, so the knife
            // attack replaces the vanilla swing or use.
            event.setCanceled(true);

            boolean isHeavyAttack;

            if (isRightClick) {
                // A right click is always a heavy attack; only left clicks are rolled.
                isHeavyAttack = true;
            } else {
                isHeavyAttack = RANDOM.nextFloat() >= LIGHT_ATTACK_CHANCE;
            }

            // Trigger the local animation so that it appears immediately in first person on the player's screen.
            long id = GeoItem.getId(heldItem);
            // If no manager exists for this stack's id, the local animation is skipped, but the
            // attack packet below is still sent.
            AnimatableManager<GeoAnimatable> manager = knife.getAnimatableInstanceCache().getManagerForId(id);

            if (manager != null) {
                String animName = isHeavyAttack ? "attack2" : "attack1";
                // The trigger name is built as attack1_trigger or attack2_trigger on
                // action_controller and has to match a trigger that controller knows.
                manager.tryTriggerAnimation("action_controller", animName + "_trigger");
            }

            // Send the attack to the server to be handled there.
            PacketDistributor.sendToServer(new KnifeAttackPacket(isHeavyAttack));
        }
    }
}
