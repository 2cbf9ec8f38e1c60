// Stand-in for Minecraft's MoverType: only what the mod and the host call.
package net.minecraft.world.entity;

public enum MoverType {
    SELF
}
