// Stand-in for Minecraft's RegistryAccess: all registries are BuiltInRegistries, so it carries nothing.
package net.minecraft.core;

public interface RegistryAccess extends HolderLookup.Provider {
    RegistryAccess EMPTY = new RegistryAccess() {
    };
}
