// Stand-in for Minecraft's GameType: only what the mod and the host call.
package net.minecraft.world.level;

public enum GameType {
    SURVIVAL,
    CREATIVE,
    SPECTATOR
}
