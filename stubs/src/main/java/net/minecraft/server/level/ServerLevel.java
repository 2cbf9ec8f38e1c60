// Stand-in for Minecraft's ServerLevel: a level of the integrated server, ticked by it.
package net.minecraft.server.level;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.minecraft.world.scores.Scoreboard;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.ItemEntityPickupEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

public class ServerLevel extends Level {
    private final MinecraftServer server;
    private final DimensionDataStorage dataStorage;

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, Path dataDir) {
        super(dimension, false, null);
        this.server = server;
        this.dataStorage = new DimensionDataStorage(dataDir);
    }

    @Override
    public MinecraftServer getServer() {
        return server;
    }

    public DimensionDataStorage getDataStorage() {
        return dataStorage;
    }

    @Override
    public Scoreboard getScoreboard() {
        return server.getScoreboard();
    }

    @Override
    public List<ServerPlayer> players() {
        return entities.stream().filter(e -> e instanceof ServerPlayer && !e.isRemoved()).map(e -> (ServerPlayer) e)
                .toList();
    }

    public void removePlayerImmediately(ServerPlayer player) {
        entities.remove(player);
    }

    // One tick: game time, block entities, entities, players (between PlayerTickEvent Pre and Post), pickups.
    public void tick() {
        gameTime++;
        tickBlockEntities();
        for (Entity entity : new ArrayList<>(entities)) {
            if (!entity.isRemoved() && !(entity instanceof Player)) {
                entity.tick();
            }
        }
        for (ServerPlayer player : players()) {
            NeoForge.EVENT_BUS.post(new PlayerTickEvent.Pre(player));
            player.tick();
            NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(player));
        }
        // Unlike Minecraft, this stub does not pick items up during the player's own tick, where
        // ItemEntity.playerTouch runs for items in the player's box grown by 1, 0.5, 1. It scans
        // for them after every entity has ticked, and it posts only ItemEntityPickupEvent.Pre,
        // never Post.
        for (Entity entity : new ArrayList<>(entities)) {
            for (ServerPlayer player : players()) {
                if (entity instanceof ItemEntity item && !item.isRemoved() && !item.hasPickUpDelay() && player.isAlive() && !player.isSpectator()
                        && player.getBoundingBox().inflate(1.0, 0.5, 1.0).intersects(item.getBoundingBox())) {
                    pickUp(player, item);
                }
            }
        }
        entities.removeIf(Entity::isRemoved);
    }

    // A handler may refuse the pickup or use the stack up itself; otherwise the stack goes to the inventory.
    private static void pickUp(ServerPlayer player, ItemEntity item) {
        ItemEntityPickupEvent.Pre event = NeoForge.EVENT_BUS.post(new ItemEntityPickupEvent.Pre(player, item));
        if (event.canPickup().isFalse()) {
            return;
        }
        ItemStack stack = item.getItem();
        if (!stack.isEmpty()) {
            player.getInventory().add(stack);
        }
        if (stack.isEmpty()) {
            item.discard();
        }
    }
}
