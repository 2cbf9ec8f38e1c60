// Stand-in for Minecraft's Component: chat text that renders to a plain English string.
package net.minecraft.network.chat;

public interface Component {
    /** The plain text, with translatable keys resolved through Language. */
    String getString();

    static MutableComponent literal(String text) {
        return new MutableComponent(language -> text);
    }

    static MutableComponent translatable(String key, Object... args) {
        return new MutableComponent(language -> language.format(key, args));
    }

    static MutableComponent keybind(String name) {
        return new MutableComponent(language -> language.format(name));
    }
}
