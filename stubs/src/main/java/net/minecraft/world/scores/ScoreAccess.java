// Stand-in for Minecraft's ScoreAccess: only what the mod and the host call.
package net.minecraft.world.scores;

public interface ScoreAccess {
    int get();

    void set(int value);
}
