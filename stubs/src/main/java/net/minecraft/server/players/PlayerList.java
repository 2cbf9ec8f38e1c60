// Stand-in for Minecraft's PlayerList: online players, their saved data by UUID, login and respawn.
package net.minecraft.server.players;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import com.mojang.authlib.GameProfile;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.network.chat.Component;
import net.minecraft.client.Minecraft;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

public class PlayerList {
    private final MinecraftServer server;
    private final Path playerDataDir;
    private final List<ServerPlayer> players = new ArrayList<>();
    private final Map<UUID, CompoundTag> savedData = new HashMap<>();
    private final Map<UUID, List<Component>> messages = new HashMap<>();

    public PlayerList(MinecraftServer server, Path playerDataDir) {
        this.server = server;
        this.playerDataDir = playerDataDir;
    }

    public List<ServerPlayer> getPlayers() {
        return players;
    }

    public ServerPlayer getPlayer(UUID uuid) {
        for (ServerPlayer player : players) {
            if (player.getUUID().equals(uuid)) {
                return player;
            }
        }
        return null;
    }

    public ServerPlayer getPlayerByName(String name) {
        for (ServerPlayer player : players) {
            if (player.getScoreboardName().equalsIgnoreCase(name)) {
                return player;
            }
        }
        return null;
    }

    // Stand-in: an offline-mode login at the overworld spawn, with the player's saved data restored.
    public ServerPlayer standInLogin(String name) {
        UUID uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        ServerPlayer player = new ServerPlayer(server, server.overworld(), new GameProfile(uuid, name));
        CompoundTag saved = savedData.containsKey(uuid) ? savedData.get(uuid) : read(uuid);
        if (saved != null) {
            player.load(saved);
        }
        players.add(player);
        player.serverLevel().addFreshEntity(player);
        // The first player in is the one client of this JVM; it joins before the login packets arrive.
        if (Minecraft.getInstance().player == null) {
            Minecraft.getInstance().connect(player);
        }
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        return player;
    }

    // Logout: the player's data is kept for the next login.
    public void remove(ServerPlayer player) {
        savedData.put(player.getUUID(), player.saveWithoutId(new CompoundTag()));
        player.serverLevel().removePlayerImmediately(player);
        players.remove(player);
    }

    // A new player object for a dead one, at the overworld spawn: Clone (wasDeath) then PlayerRespawnEvent.
    public ServerPlayer respawn(ServerPlayer old, boolean keepAllPlayerData) {
        remove(old);
        ServerLevel level = server.getLevel(old.getRespawnDimension());
        ServerPlayer player = new ServerPlayer(server, level, old.getGameProfile());
        player.restoreFrom(old, keepAllPlayerData);
        players.add(player);
        level.addFreshEntity(player);
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(player, false));
        return player;
    }

    // Stand-in: what the player with this UUID has been told.
    public List<Component> standInMessages(UUID uuid) {
        return messages.computeIfAbsent(uuid, u -> new ArrayList<>());
    }

    // Writes every player's data to <world>/playerdata/<uuid>.dat.
    public void saveAll() {
        players.forEach(p -> savedData.put(p.getUUID(), p.saveWithoutId(new CompoundTag())));
        savedData.forEach((uuid, tag) -> {
            try {
                NbtIo.write(tag, playerDataDir.resolve(uuid + ".dat"));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
    }

    private CompoundTag read(UUID uuid) {
        try {
            return NbtIo.read(playerDataDir.resolve(uuid + ".dat"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
