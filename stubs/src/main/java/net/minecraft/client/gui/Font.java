// Stand-in for Minecraft's Font: every glyph is 6 pixels wide, formatting codes take none.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

public class Font {
    public int width(String text) {
        int width = 0;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == '\u00a7') {
                i++;
            } else {
                width += 6;
            }
        }
        return width;
    }

    public int width(Component text) {
        return width(text.getString());
    }
}
