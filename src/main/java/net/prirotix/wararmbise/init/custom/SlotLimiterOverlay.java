/*
 * Registers a client GUI layer just below the vanilla hotbar that draws a hotbar-sized texture
 * while ClientLimiterState.systemEnabled is set. The image is drawn each frame at the hotbar's
 * position, except when there is no player or the GUI is hidden.
 */
package net.prirotix.wararmbise.init.custom;

import net.prirotix.wararmbise.client.gui.ClientLimiterState;
import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;

@EventBusSubscriber(modid = "wararmbise", value = Dist.CLIENT)
public class SlotLimiterOverlay {

    private static final ResourceLocation HOTBAR_OVERLAY =
            ResourceLocation.fromNamespaceAndPath("wararmbise", "textures/gui/hotbar_overlay.png");

    @SubscribeEvent
    public static void registerGuiLayers(RegisterGuiLayersEvent event) {
        event.registerBelow(
                ResourceLocation.withDefaultNamespace("hotbar"),
                ResourceLocation.fromNamespaceAndPath("wararmbise", "hotbar_overlay"),
                (guiGraphics, deltaTracker) -> {

                    if (!ClientLimiterState.systemEnabled) return;

                    Minecraft mc = Minecraft.getInstance();
                    if (mc.player == null || mc.options.hideGui) return;

                    int screenWidth = mc.getWindow().getGuiScaledWidth();
                    int screenHeight = mc.getWindow().getGuiScaledHeight();

                    // 182 by 22 matches the vanilla hotbar; e.g. a scaled width of 427 gives x =
                    // 245 / 2 = 122 after integer division, and y sits 22 units above the bottom
                    // edge.
                    int hotbarWidth = 182;
                    int x = (screenWidth - hotbarWidth) / 2;
                    int y = screenHeight - 22;

                    // The texture size equals the drawn size, so the whole image is drawn unscaled
                    // from its top-left corner.
                    guiGraphics.blit(HOTBAR_OVERLAY, x, y, 0, 0, hotbarWidth, 22, 182, 22);
                }
        );
    }
}
