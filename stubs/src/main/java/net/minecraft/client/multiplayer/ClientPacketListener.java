// Stand-in for Minecraft's ClientPacketListener: the online player list, read from the server.
package net.minecraft.client.multiplayer;

import java.util.Collection;

import com.mojang.authlib.GameProfile;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

public class ClientPacketListener {
    public Collection<PlayerInfo> getOnlinePlayers() {
        return ServerLifecycleHooks.getCurrentServer().getPlayerList().getPlayers().stream()
                .map(p -> new PlayerInfo(new GameProfile(p.getUUID(), p.getScoreboardName()))).toList();
    }
}
