// Stand-in for the game's launcher: boots the mod, runs an integrated server and the one client in this JVM.
package standin;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.fml.loading.StandInLoader;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

public final class Host {
    private final Path gameDir;
    private MinecraftServer server;

    private Host(Path gameDir) {
        this.gameDir = gameDir;
    }

    // Loads the mod (once per JVM) and starts a server in gameDir, stopping one already running.
    public static Host boot(Path gameDir) {
        MinecraftServer running = ServerLifecycleHooks.getCurrentServer();
        if (running != null) {
            running.standInStop();
        }
        FMLPaths.setGameDir(gameDir);
        StandInLoader.load();
        Host host = new Host(gameDir);
        host.start();
        return host;
    }

    private void start() {
        server = new MinecraftServer(gameDir);
        server.standInStart();
    }

    public MinecraftServer server() {
        return server;
    }

    public ServerLevel overworld() {
        return server.overworld();
    }

    // Logs a player in at the overworld spawn (0.5, 65, 0.5).
    public ServerPlayer login(String name) {
        return server.getPlayerList().standInLogin(name);
    }

    public void logout(ServerPlayer player) {
        server.getPlayerList().remove(player);
        if (isLocal(player)) {
            Minecraft.getInstance().disconnect();
        }
    }

    // Stops the server, saving everything, and leaves the client.
    public void stop() {
        server.standInStop();
        Minecraft.getInstance().disconnect();
    }

    // Stops (saving everything) and starts again; players must log in again.
    public void restart() {
        stop();
        start();
    }

    // True for the player whose client runs in this JVM (the first one logged in).
    public boolean isLocal(ServerPlayer player) {
        LocalPlayer local = Minecraft.getInstance().player;
        return local != null && local.getUUID().equals(player.getUUID());
    }

    // A right click with the item in hand: on the player's client first, then on the server.
    public void useItem(ServerPlayer player, InteractionHand hand) {
        if (isLocal(player)) {
            LocalPlayer local = Minecraft.getInstance().player;
            local.getItemInHand(hand).use(local.level(), local, hand);
        }
        player.getItemInHand(hand).use(player.level(), player, hand);
    }

    // A right click on a block face: the held item's useOn, or the block's use with an empty hand.
    public void useItemOn(ServerPlayer player, BlockPos pos, Direction face) {
        BlockHitResult hit = new BlockHitResult(new Vec3(pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5), face, pos, false);
        if (isLocal(player)) {
            useOn(Minecraft.getInstance().player, hit);
        }
        useOn(player, hit);
    }

    private static void useOn(Player player, BlockHitResult hit) {
        ItemStack stack = player.getMainHandItem();
        if (!stack.isEmpty() && stack.useOn(new UseOnContext(player, InteractionHand.MAIN_HAND, hit)) != InteractionResult.PASS) {
            return;
        }
        player.level().getBlockState(hit.getBlockPos()).useWithoutItem(player.level(), player, hit);
    }

    // Letting go of the use button.
    public void releaseUse(ServerPlayer player) {
        if (isLocal(player)) {
            Minecraft.getInstance().player.releaseUsingItem();
        }
        player.releaseUsingItem();
    }

    // Respawns a dead player; the returned object replaces the old one.
    public ServerPlayer respawn(ServerPlayer player) {
        return server.getPlayerList().respawn(player, false);
    }

    public boolean breakBlock(ServerPlayer player, BlockPos pos) {
        return player.standInBreakBlock(pos);
    }

    // Runs "/..." as the player (permission 2).
    public int command(ServerPlayer player, String line) {
        return server.getCommands().performPrefixedCommand(player.createCommandSourceStack(), line);
    }

    // Runs a command as the server console (permission 4).
    public int console(String line) {
        return server.getCommands().performPrefixedCommand(server.createCommandSourceStack(), line);
    }

    // One server tick, then one client tick.
    public void tick() {
        server.tickServer();
        Minecraft.getInstance().tick();
    }

    public void tick(int n) {
        for (int i = 0; i < n; i++) {
            tick();
        }
    }

    // Plain text of everything the player was told.
    public List<String> messages(ServerPlayer player) {
        return player.standInMessages().stream().map(Component::getString).toList();
    }
}
