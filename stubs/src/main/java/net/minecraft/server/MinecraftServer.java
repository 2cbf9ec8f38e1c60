// Stand-in for Minecraft's integrated server: two flat levels, players, commands and the tick loop.
package net.minecraft.server;

import java.nio.file.Path;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.Level;
import net.minecraft.world.scores.Scoreboard;
import net.neoforged.fml.loading.StandInLoader;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

public class MinecraftServer {
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final PlayerList playerList;
    private final Scoreboard scoreboard = new Scoreboard();
    private final Queue<Runnable> tasks = new ArrayDeque<>();
    private final List<String> console = new ArrayList<>();
    private Commands commands;
    private int tickCount;

    // The world is kept in <gameDir>/world: data/, DIM-1/data/ and playerdata/.
    public MinecraftServer(Path gameDir) {
        Path world = gameDir.resolve("world");
        levels.put(Level.OVERWORLD, new ServerLevel(this, Level.OVERWORLD, world.resolve("data")));
        levels.put(Level.NETHER, new ServerLevel(this, Level.NETHER, world.resolve("DIM-1").resolve("data")));
        playerList = new PlayerList(this, world.resolve("playerdata"));
    }

    // Stand-in: server start (current server, server configs, commands).
    public void standInStart() {
        ServerLifecycleHooks.setCurrentServer(this);
        StandInLoader.loadServerConfigs();
        commands = new Commands();
        NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(commands.getDispatcher()));
    }

    // Stand-in: server stop; players leave and everything is saved.
    public void standInStop() {
        playerList.saveAll();
        new ArrayList<>(playerList.getPlayers()).forEach(playerList::remove);
        levels.values().forEach(level -> level.getDataStorage().save());
        StandInLoader.unloadServerConfigs();
        ServerLifecycleHooks.setCurrentServer(null);
    }

    // One tick: ServerTickEvent.Pre, queued tasks, every level, ServerTickEvent.Post.
    public void tickServer() {
        tickCount++;
        NeoForge.EVENT_BUS.post(new ServerTickEvent.Pre(this));
        for (Runnable task = tasks.poll(); task != null; task = tasks.poll()) {
            task.run();
        }
        levels.values().forEach(ServerLevel::tick);
        NeoForge.EVENT_BUS.post(new ServerTickEvent.Post(this));
    }

    public void execute(Runnable task) {
        tasks.add(task);
    }

    public int getTickCount() {
        return tickCount;
    }

    public PlayerList getPlayerList() {
        return playerList;
    }

    public ServerLevel overworld() {
        return levels.get(Level.OVERWORLD);
    }

    public ServerLevel getLevel(ResourceKey<Level> dimension) {
        return levels.get(dimension);
    }

    public Iterable<ServerLevel> getAllLevels() {
        return levels.values();
    }

    public Scoreboard getScoreboard() {
        return scoreboard;
    }

    public Commands getCommands() {
        return commands;
    }

    // The server console's source, with permission level 4.
    public CommandSourceStack createCommandSourceStack() {
        return new CommandSourceStack(this, overworld(), null, 4, "Server");
    }

    // Stand-in: what the console was told.
    public List<String> standInConsole() {
        return console;
    }

    // Stand-in: a player's permission level, 2 as on an integrated server with cheats.
    public int standInPermission(ServerPlayer player) {
        return 2;
    }
}
