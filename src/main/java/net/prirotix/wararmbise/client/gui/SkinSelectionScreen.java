/*
 * Shows a menu with one button for each key in KnifeSkinLoader.SKINS. Clicking a button sends that
 * key to the server in a C2SChangeSkinPacket, then closes the screen. Buttons are rebuilt each
 * time init runs, for example after a window resize, so the layout tracks the current screen size.
 */
package net.prirotix.wararmbise.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.prirotix.wararmbise.init.custom.KnifeSkinLoader;
import net.prirotix.wararmbise.network.C2SChangeSkinPacket;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.PacketDistributor;

public class SkinSelectionScreen extends Screen {

    private final ItemStack knifeStack;

    public SkinSelectionScreen(ItemStack stack) {
        super(Component.translatable("gui.wararmbise.skin_selection.title"));
        this.knifeStack = stack;
    }

    @Override
    protected void init() {
        int buttonWidth = 140;
        int buttonHeight = 20;
        // Centres the buttons horizontally; for example, a width of 400 gives (400 - 140) / 2 =
        // 130.
        int startX = (this.width - buttonWidth) / 2;
        // Copying the keys into a list allows them to be indexed by row, so button order follows
        // the map's iteration order.
        List<String> keys = new ArrayList<>(KnifeSkinLoader.SKINS.keySet());
        // Each row takes 24 px (button plus gap). A height of 240 with 5 skins gives (240 - 120) /
        // 2 = 60. If there are more rows than fit, startY goes negative and the top buttons sit
        // off screen.
        int startY = (this.height - keys.size() * (buttonHeight + 4)) / 2;

        // One button per skin, stacked vertically and centred on screen
        for (int i = 0; i < keys.size(); i++) {
            // Each lambda captures its own skinId, so every button sends the key for its own row.
            String skinId = keys.get(i);
            this.addRenderableWidget(
                    Button.builder(Component.translatable("skin.wararmbise." + skinId), b -> {
                                PacketDistributor.sendToServer(
                                        new C2SChangeSkinPacket(skinId));
                                onClose();
                            })
                            .bounds(startX, startY + i * (buttonHeight + 4), buttonWidth, buttonHeight)
                            .build());
        }
    }

    @Override
    public boolean isPauseScreen() {
        // Keeps the game running while the menu is open.
        return false;
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // super.render draws the background, then the buttons; the title goes on top of them.
        super.render(graphics, mouseX, mouseY, partialTick);
        graphics.drawCenteredString(this.font, this.title, this.width / 2, 20, 0xFFFFFF);
    }
}
