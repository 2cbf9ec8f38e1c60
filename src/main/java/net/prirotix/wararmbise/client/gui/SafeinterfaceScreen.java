/*
 * Client screen for SafeinterfaceMenu. It draws one 176x166 background texture at the panel
 * position worked out by AbstractContainerScreen, then tooltips, and it leaves out the default
 * labels.
 */
package net.prirotix.wararmbise.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import net.prirotix.wararmbise.world.inventory.SafeinterfaceMenu;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

/**
 * Safe screen: only its background.
 */
public class SafeinterfaceScreen extends AbstractContainerScreen<SafeinterfaceMenu> {
    private static final ResourceLocation texture = ResourceLocation.parse("wararmbise:textures/screens/safeinterface.png");

    public SafeinterfaceScreen(SafeinterfaceMenu container, Inventory inventory, Component text) {
        super(container, inventory, text);
        // These are set in the constructor because the base class centres the panel from them into
        // leftPos and topPos when the screen is initialised.
        this.imageWidth = 176;
        this.imageHeight = 166;
    }

    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
        super.render(guiGraphics, mouseX, mouseY, partialTicks);
        // Drawn after super.render so that tooltips for hovered slots appear above the panel and
        // items.
        this.renderTooltip(guiGraphics, mouseX, mouseY);
    }

    @Override
    protected void renderBg(GuiGraphics guiGraphics, float partialTicks, int mouseX, int mouseY) {
        // Resets the tint to opaque white, so a colour left over from earlier drawing does not
        // tint the background.
        RenderSystem.setShaderColor(1F, 1F, 1F, 1F);
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        // The texture size passed equals the drawn size, so the whole 176x166 image maps one to
        // one from its top-left corner.
        guiGraphics.blit(texture,
                this.leftPos, this.topPos,
                0.0F, 0.0F,
                this.imageWidth, this.imageHeight,
                this.imageWidth, this.imageHeight
        );
        // Turns blending off again so later GUI drawing starts from the default state.
        RenderSystem.disableBlend();
    }

    /**
     * Left empty to suppress the default title and inventory labels.
     */
    @Override
    protected void renderLabels(GuiGraphics guiGraphics, int mouseX, int mouseY) {
    }
}
