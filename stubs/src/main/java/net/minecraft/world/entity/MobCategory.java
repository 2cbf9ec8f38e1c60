// Stand-in for Minecraft's MobCategory: only what the mod and the host call.
package net.minecraft.world.entity;

public enum MobCategory {
    MISC
}
