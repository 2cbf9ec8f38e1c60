/*
 * A 300×200 container screen for picking a skin and switching a patch on or off. init builds two
 * text buttons and ten image buttons. The image buttons are placed from SKIN_POSITIONS, with
 * textures from BUTTON_TEXTURES and skin ids from BUTTON_TO_SKIN_MAP, all keyed by a 1-based
 * button id. Each click sends a GarderobButtonMessage to the server with the button id and the
 * menu's x, y and z, then runs a procedure locally on the menu's entity. Button offsets are added
 * to leftPos and topPos, so the buttons must be created after super.init has computed those.
 */
package net.prirotix.wararmbise.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.platform.InputConstants;

import java.util.HashMap;
import java.util.Map;

import net.prirotix.wararmbise.init.defalt.ModScreens;
import net.prirotix.wararmbise.network.GarderobButtonMessage;
import net.prirotix.wararmbise.procedures.SetSkinProcedure;
import net.prirotix.wararmbise.procedures.TogglePatchProcedure;
import net.prirotix.wararmbise.world.inventory.GarderobMenu;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.ImageButton;
import net.minecraft.client.gui.components.WidgetSprites;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.network.PacketDistributor;

public class GarderobScreen extends AbstractContainerScreen<GarderobMenu> implements ModScreens.ScreenAccessor {
    private final Level world;
    /**
     * These are copied from the menu in the constructor and sent unchanged in every button
     * message.
     */
    private final int x, y, z;
    private final Player entity;
    private boolean menuStateUpdateActive = false;

    private Button button_on;
    private Button button_off;

    // ТЕКСТУРЫ
    private static final ResourceLocation texture = ResourceLocation.parse("wararmbise:textures/screens/garderob.png");
    private static final ResourceLocation BUTTON_RUS = ResourceLocation.parse("wararmbise:textures/screens/irus.png");
    private static final ResourceLocation BUTTON_DRAG = ResourceLocation.parse("wararmbise:textures/screens/idrag.png");
    private static final ResourceLocation BUTTON_UKR = ResourceLocation.parse("wararmbise:textures/screens/iukr.png");
    private static final ResourceLocation BUTTON_ICE = ResourceLocation.parse("wararmbise:textures/screens/iice.png");
    private static final ResourceLocation BUTTON_WOLF = ResourceLocation.parse("wararmbise:textures/screens/iwolf.png");
    private static final ResourceLocation BUTTON_KARTOSH = ResourceLocation.parse("wararmbise:textures/screens/ikartosh.png");
    private static final ResourceLocation BUTTON_TAT = ResourceLocation.parse("wararmbise:textures/screens/itat.png");
    private static final ResourceLocation BUTTON_USA = ResourceLocation.parse("wararmbise:textures/screens/iusa.png");
    private static final ResourceLocation BUTTON_FRANC = ResourceLocation.parse("wararmbise:textures/screens/ifranc.png");
    private static final ResourceLocation BUTTON_ITAL = ResourceLocation.parse("wararmbise:textures/screens/iital.png");

    // Словарь: ID кнопки -> ID скина
    private static final Map<Integer, Integer> BUTTON_TO_SKIN_MAP = new HashMap<>();
    static {
        // Button ids 1 to 10 map to the same skin ids. An id missing from this map would pass skin
        // 0 to SetSkinProcedure through getOrDefault in the click handler.
        BUTTON_TO_SKIN_MAP.put(1, 1);
        BUTTON_TO_SKIN_MAP.put(2, 2);
        BUTTON_TO_SKIN_MAP.put(3, 3);

        BUTTON_TO_SKIN_MAP.put(4, 4);
        BUTTON_TO_SKIN_MAP.put(5, 5);
        BUTTON_TO_SKIN_MAP.put(6, 6);
        BUTTON_TO_SKIN_MAP.put(7, 7);

        BUTTON_TO_SKIN_MAP.put(8, 8);
        BUTTON_TO_SKIN_MAP.put(9, 9);
        BUTTON_TO_SKIN_MAP.put(10, 10);
    }

    /**
     * This map uses the same 1-based ids. createSkinButtons skips any id with no texture here, so
     * removing an entry also removes its button.
     */
    private static final Map<Integer, ResourceLocation> BUTTON_TEXTURES = new HashMap<>();
    static {
        BUTTON_TEXTURES.put(1, BUTTON_RUS);
        BUTTON_TEXTURES.put(2, BUTTON_DRAG);
        BUTTON_TEXTURES.put(3, BUTTON_UKR);
        BUTTON_TEXTURES.put(4, BUTTON_ICE);
        BUTTON_TEXTURES.put(5, BUTTON_WOLF);
        BUTTON_TEXTURES.put(6, BUTTON_KARTOSH);
        BUTTON_TEXTURES.put(7, BUTTON_TAT);
        BUTTON_TEXTURES.put(8, BUTTON_USA);
        BUTTON_TEXTURES.put(9, BUTTON_FRANC);
        BUTTON_TEXTURES.put(10, BUTTON_ITAL);
    }

    // ПОЗИЦИИ КНОПОК (x, y относительно leftPos, topPos)
    private static final int[][] SKIN_POSITIONS = {
            {9, 29},     // кнопка 1 - скин 1 (РУС)
            {37, 56},    // кнопка 2 - скин 2
            {65, 29},    // кнопка 3 - скин 3 (Укр)
            {66, 56},    // кнопка 4 - скин 4
            {9, 56},     // кнопка 5 - скин 5
            {94, 56},    // кнопка 6 - скин 6
            {37, 29},    // кнопка 7 - скин 7
            {94, 29},    // кнопка 8 - скин 8 (US)
            {123, 29},   // кнопка 9 - скин 9 (France)
            {151, 29},   // кнопка 10 - скин 10 (Italiy)

    };

    public GarderobScreen(GarderobMenu container, Inventory inventory, Component text) {
        super(container, inventory, text);
        this.world = container.world;
        this.x = container.x;
        this.y = container.y;
        this.z = container.z;
        this.entity = container.entity;
        // These are set after super so they replace the base panel size. The base init, which runs
        // later, centres the panel using these values.
        this.imageWidth = 300;
        this.imageHeight = 200;
    }

    @Override
    public void updateMenuState(int elementType, String name, Object elementState) {
        menuStateUpdateActive = true;
        menuStateUpdateActive = false;
    }

    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
        // super.render draws the background through renderBg and then the widgets; tooltips come
        // after so they stay on top.
        super.render(guiGraphics, mouseX, mouseY, partialTicks);
        this.renderTooltip(guiGraphics, mouseX, mouseY);
    }

    @Override
    protected void renderBg(GuiGraphics guiGraphics, float partialTicks, int mouseX, int mouseY) {
        // Any leftover shader tint is reset to white and blending is enabled so transparent areas
        // of the texture show through. Blending is turned off again after the blit.
        RenderSystem.setShaderColor(1F, 1F, 1F, 1F);
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();

        // The whole texture is drawn as if it were exactly 300×200, one texel per GUI pixel, at
        // the panel's top-left corner.
        guiGraphics.blit(texture,
                this.leftPos, this.topPos,
                0.0F, 0.0F,
                this.imageWidth, this.imageHeight,
                this.imageWidth, this.imageHeight
        );

        RenderSystem.disableBlend();
    }

    @Override
    public boolean keyPressed(int key, int scanCode, int modifiers) {
        // Escape is handled before super so that it closes the player's container instead of
        // reaching the default handling.
        if (key == InputConstants.KEY_ESCAPE) {
            this.minecraft.player.closeContainer();
            return true;
        }
        // All keys other than Escape go to the base container handling.
        return super.keyPressed(key, scanCode, modifiers);
    }

    /**
     * Left empty so the base title and inventory labels are not drawn over the background texture.
     */
    @Override
    protected void renderLabels(GuiGraphics guiGraphics, int mouseX, int mouseY) {
    }

    @Override
    public void init() {
        super.init();

        // КНОПКИ ON/OFF
        button_on = Button.builder(Component.translatable("gui.wararmbise.garderob.button_on"), e -> {
            // ON sends id 0 and OFF sends -1, so these cannot collide with skin button ids 1 to
            // 10.
            handleButtonClick(0);
        }).bounds(this.leftPos + 9, this.topPos + 6, 35, 20).build();
        this.addRenderableWidget(button_on);

        button_off = Button.builder(Component.translatable("gui.wararmbise.garderob.button_off"), e -> {
            handleButtonClick(-1);
        }).bounds(this.leftPos + 50, this.topPos + 6, 35, 20).build();
        this.addRenderableWidget(button_off);

        createSkinButtons();
    }

    private void createSkinButtons() {
        // Row i of SKIN_POSITIONS belongs to button id i + 1, so the order of the rows decides
        // where each texture and skin goes. Example: row 1, {37, 56}, becomes button 2 with
        // BUTTON_DRAG and skin 2.
        for (int i = 0; i < SKIN_POSITIONS.length; i++) {
            int buttonID = i + 1;
            ResourceLocation textureLocation = BUTTON_TEXTURES.get(buttonID);

            if (textureLocation != null) {
                createSkinButton(buttonID, textureLocation, SKIN_POSITIONS[i][0], SKIN_POSITIONS[i][1]);
            }
        }
    }

    private void createSkinButton(int buttonID, ResourceLocation textureLocation, int xOffset, int yOffset) {
        // The same texture is used for the enabled and disabled states. Hover is shown by
        // brightening in renderWidget rather than with a separate sprite.
        WidgetSprites sprites = new WidgetSprites(textureLocation, textureLocation);

        ImageButton button = new ImageButton(
                this.leftPos + xOffset,
                this.topPos + yOffset,
                23, 22,
                sprites,
                e -> {
                    // An id with no entry in the map resolves to skin 0.
                    int skinID = BUTTON_TO_SKIN_MAP.getOrDefault(buttonID, 0);

                    // Отправляем пакет для GarderobButtonMessage
                    PacketDistributor.sendToServer(new GarderobButtonMessage(buttonID, x, y, z));

                    // Вызываем SetSkinProcedure по нажатию
                    SetSkinProcedure.execute(entity, skinID);
                }
        ) {
            @Override
            public void renderWidget(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
                // A shader color above 1 brightens the sprite by 20% while it is hovered or
                // focused. The color is reset to white after the blit so later draws are not
                // tinted.
                if (this.isHoveredOrFocused()) {
                    RenderSystem.setShaderColor(1.2F, 1.2F, 1.2F, 1.0F);
                } else {
                    RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
                }
                // The whole texture is mapped onto the 23×22 button area, whichever of the two
                // identical sprites is picked.
                guiGraphics.blit(
                        this.sprites.get(this.isActive(), this.isHoveredOrFocused()),
                        this.getX(), this.getY(),
                        0.0F, 0.0F,
                        this.width, this.height,
                        this.width, this.height
                );
                RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
            }
        };
        this.addRenderableWidget(button);
    }

    private void handleButtonClick(int buttonId) {
        // The message goes to the server before the local procedure runs. Ids other than 0 and -1
        // only send the message.
        PacketDistributor.sendToServer(new GarderobButtonMessage(buttonId, x, y, z));

        // Логика для ON/OFF
        if (buttonId == 0) {
            TogglePatchProcedure.execute(entity, true); // ON
        } else if (buttonId == -1) {
            TogglePatchProcedure.execute(entity, false); // OFF
        }
    }
}
