// Stand-in for Minecraft's DeltaTracker: frames here take no time.
package net.minecraft.client;

public interface DeltaTracker {
    DeltaTracker ZERO = new DeltaTracker() {
    };
}
