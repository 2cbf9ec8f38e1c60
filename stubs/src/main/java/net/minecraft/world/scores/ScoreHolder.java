// Stand-in for Minecraft's ScoreHolder: only what the mod and the host call.
package net.minecraft.world.scores;

public interface ScoreHolder {
    String getScoreboardName();
}
