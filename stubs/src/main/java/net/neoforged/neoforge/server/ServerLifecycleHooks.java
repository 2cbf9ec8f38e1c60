// Stand-in for NeoForge's ServerLifecycleHooks: only what the mod and the host call.
package net.neoforged.neoforge.server;

import net.minecraft.server.MinecraftServer;

public class ServerLifecycleHooks {
    private static MinecraftServer currentServer;

    public static MinecraftServer getCurrentServer() {
        return currentServer;
    }

    // Stand-in: set by the server as it starts and cleared as it stops.
    public static void setCurrentServer(MinecraftServer server) {
        currentServer = server;
    }
}
