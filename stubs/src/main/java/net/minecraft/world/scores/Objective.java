// Stand-in for Minecraft's Objective: only what the mod and the host call.
package net.minecraft.world.scores;

import net.minecraft.network.chat.Component;

public class Objective {
    public Objective(String name, Component displayName) {
    }
}
