// Stand-in for Minecraft's KeybindResolver: names the key bound to a key mapping.
package net.minecraft.network.chat.contents;

import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;

public final class KeybindResolver {
    private static Function<String, Supplier<Component>> keyResolver = name -> () -> Component.translatable(name);

    private KeybindResolver() {
    }

    /** The client's key mappings install the lookup of a mapping's bound key. */
    public static void setKeyResolver(Function<String, Supplier<Component>> resolver) {
        keyResolver = resolver;
    }

    public static String resolve(String name) {
        return keyResolver.apply(name).get().getString();
    }
}
