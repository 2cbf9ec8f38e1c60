// Stand-in for Minecraft's HolderLookup: lookups go to BuiltInRegistries, so the provider is a marker.
package net.minecraft.core;

public interface HolderLookup {
    interface Provider {
    }
}
