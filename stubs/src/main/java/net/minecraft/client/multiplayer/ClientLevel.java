// Stand-in for Minecraft's ClientLevel: the client side of a level, sharing the server level's blocks.
package net.minecraft.client.multiplayer;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    private final Level serverLevel;

    public ClientLevel(ResourceKey<Level> dimension, Level serverLevel) {
        super(dimension, true, serverLevel);
        this.serverLevel = serverLevel;
    }

    // The local player, or another player as the server level holds it.
    @Override
    public Player getPlayerByUUID(UUID uuid) {
        Player local = Minecraft.getInstance().player;
        return local != null && local.getUUID().equals(uuid) ? local : serverLevel.getPlayerByUUID(uuid);
    }
}
