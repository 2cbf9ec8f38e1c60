/*
 * Tints the whole screen while the local player has the OSLEP effect, using the pre-GUI render
 * event. The tint's alpha is the amplifier's share of the configured maximum alpha, and its color
 * is white or black as the client config sets it. A small gray label is drawn near the
 * bottom-right corner. Depth and blend state are changed for the fill and set back afterwards.
 */
package net.prirotix.wararmbise.client.screens;

import com.mojang.blaze3d.systems.RenderSystem;

import net.prirotix.wararmbise.init.custom.ClientConfig;
import net.prirotix.wararmbise.init.defalt.ModMobEffects;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.player.Player;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RenderGuiEvent;

/**
 * Handles rendering of the oslepfon screen effect.
 * Applies full-screen opacity based on oslepfon level.
 * Flash color is configurable (white or black) in client config.
 */
@EventBusSubscriber(Dist.CLIENT)
public class OslepfonOverlay {

    @SubscribeEvent(priority = EventPriority.NORMAL)
    public static void eventHandler(RenderGuiEvent.Pre event) {
        int w = event.getGuiGraphics().guiWidth();
        int h = event.getGuiGraphics().guiHeight();

        Player entity = Minecraft.getInstance().player;
        // hasEffect rules out the usual case cheaply, and the effect instance is still
        // null-checked below before its amplifier is read.
        if (entity == null || !entity.hasEffect(ModMobEffects.OSLEP))
            return;

        MobEffectInstance effect = entity.getEffect(ModMobEffects.OSLEP);
        if (effect == null)
            return;

        int amplifier = effect.getAmplifier();
        float alpha = getAlphaFromAmplifier(amplifier);

        // Depth testing and depth writes are turned off so the fill is neither hidden by nor
        // written into the depth buffer. Blending lets the alpha channel show the world through
        // the tint.
        RenderSystem.disableDepthTest();
        RenderSystem.depthMask(false);
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();

        // Example: alpha 0.8 gives alphaInt 204 (0xCC), so white becomes ARGB 0xCCFFFFFF and black
        // becomes 0xCC000000.
        int alphaInt = (int) (alpha * 255);
        int color;
        if (ClientConfig.FLASH_COLOR.get() == ClientConfig.FlashColor.BLACK) {
            color = (alphaInt << 24) | 0x000000;
        } else {
            color = (alphaInt << 24) | 0xFFFFFF;
        }

        // Draw full screen fill
        event.getGuiGraphics().fill(0, 0, w, h, color);

        // The label is drawn in opaque gray with no shadow, 74 pixels in from the right edge and
        // 14 up from the bottom, after the fill so it is not tinted.
        event.getGuiGraphics().drawString(Minecraft.getInstance().font,
                Component.translatable("gui.wararmbise.oslepfon.label_b1sya"), w - 74, h - 14, 0xFF666666, false);

        RenderSystem.depthMask(true);
        RenderSystem.enableDepthTest();
        RenderSystem.disableBlend();
    }

    /**
     * Scales FLASH_MAX_ALPHA by amplifier: 0 gives 80%, 1 gives 95%, 2 gives 99.9% and 3 gives
     * 100%. Any other value, higher or negative, gives 99%. With the default maximum of 1.0,
     * amplifier 1 gives 0.95, which becomes alphaInt 242.
     */
    private static float getAlphaFromAmplifier(int amplifier) {
        float baseAlpha = ClientConfig.FLASH_MAX_ALPHA.get().floatValue();
        return switch (amplifier) {
            case 0 -> baseAlpha * 0.8f;
            case 1 -> baseAlpha * 0.95f;
            case 2 -> baseAlpha * 0.999f;
            case 3 -> baseAlpha * 1.0f;
            default -> baseAlpha * 0.99f;
        };
    }
}
