// Stand-in for NeoForge's PacketDistributor: hands payloads to StandInNetwork.
package net.neoforged.neoforge.network;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

/**
 * Sends run through StandInNetwork at once, with no connection in between.
 */
public class PacketDistributor {
    public static void sendToServer(CustomPacketPayload payload) {
        StandInNetwork.toServer(payload);
    }

    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload) {
        StandInNetwork.toPlayer(player, payload);
    }

    public static void sendToAllPlayers(CustomPacketPayload payload) {
        for (ServerPlayer player : ServerLifecycleHooks.getCurrentServer().getPlayerList().getPlayers()) {
            StandInNetwork.toPlayer(player, payload);
        }
    }
}
