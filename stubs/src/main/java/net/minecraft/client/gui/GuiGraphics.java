// Stand-in for Minecraft's GuiGraphics: records what is drawn instead of drawing it.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class GuiGraphics {
    // kind is "fill", "string" or "blit"; text is set for strings, texture for blits.
    public record Drawn(String kind, int x, int y, int width, int height, int colour, String text,
                        ResourceLocation texture) {
    }

    private final int width;
    private final int height;
    private final List<Drawn> drawn = new ArrayList<>();

    public GuiGraphics(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int guiWidth() {
        return width;
    }

    public int guiHeight() {
        return height;
    }

    // Stand-in: everything drawn so far, in order.
    public List<Drawn> drawn() {
        return drawn;
    }

    // Stand-in: the text of every string drawn so far, in order.
    public List<String> strings() {
        return drawn.stream().filter(d -> d.text() != null).map(Drawn::text).toList();
    }

    public void fill(int minX, int minY, int maxX, int maxY, int colour) {
        drawn.add(new Drawn("fill", Math.min(minX, maxX), Math.min(minY, maxY), Math.abs(maxX - minX),
                Math.abs(maxY - minY), colour, null, null));
    }

    public int drawString(Font font, String text, int x, int y, int colour, boolean dropShadow) {
        int w = font.width(text);
        drawn.add(new Drawn("string", x, y, w, 9, colour, text, null));
        return x + w + (dropShadow ? 1 : 0);
    }

    public int drawString(Font font, Component text, int x, int y, int colour, boolean dropShadow) {
        return drawString(font, text.getString(), x, y, colour, dropShadow);
    }

    public int drawString(Font font, Component text, int x, int y, int colour) {
        return drawString(font, text, x, y, colour, true);
    }

    public void drawCenteredString(Font font, Component text, int x, int y, int colour) {
        drawString(font, text, x - font.width(text) / 2, y, colour);
    }

    public void blit(ResourceLocation texture, int x, int y, float u, float v, int width, int height,
                     int textureWidth, int textureHeight) {
        drawn.add(new Drawn("blit", x, y, width, height, -1, null, texture));
    }
}
