/*
 * Holds the server setting that keeps players in first-person view and sends its value to clients.
 * The server keeps the config value cached in a static field. The cache is refreshed when the
 * server config loads or reloads and when setDisableF5 is called. The value goes out as an
 * F5SyncPacket to every player on a change or reload, and to each player as they log in. On the
 * client, ClientHandler reads clientF5Disabled on every tick and switches any other camera mode
 * back to first person. register must get the mod event bus for the load and reload listeners to
 * run.
 */
package net.prirotix.wararmbise.init.custom;

import net.prirotix.wararmbise.network.F5SyncPacket;
import net.minecraft.client.CameraType;
import net.minecraft.client.Minecraft;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.common.ModConfigSpec;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

/**
 * F5 Blocker Configuration — F5 Camera Toggle feature.
 *
 * Server config:  disableF5 — controls whether F5 toggle is active.
 * Client sync:    server sends F5SyncPacket to each player.
 * Client side:    ClientHandler keeps the camera in first person while clientF5Disabled is set.
 *
 * REGISTRATION (mod event bus):
 *   F5BlockerConfig.register(modEventBus);
 */
public class F5BlockerConfig {

    public static final ModConfigSpec SPEC;

    /**
     * The stored option is copied into the cache on load and reload, and written by setDisableF5.
     */
    public static final ModConfigSpec.BooleanValue DISABLE_F5;

    // Server-side cache. Updated when the config loads or reloads and by setDisableF5.
    private static boolean disableF5;

    static {
        ModConfigSpec.Builder builder = new ModConfigSpec.Builder();
        builder.push("f5_blocker");
        DISABLE_F5 = builder.translation("config.wararmbise.disable_f5")
            .define("disableF5", false);
        builder.pop();
        SPEC = builder.build();

        // The cache stays false until the server config's loading event copies the stored value
        // into it.
        disableF5 = false;
    }

    /**
     * Returns the cache rather than DISABLE_F5, so the result reflects the last load, reload or
     * setDisableF5 call.
     */
    public static boolean isF5Disabled() {
        return disableF5;
    }

    /**
     * Order: updates the cache, writes the option, saves the spec to disk, then broadcasts the new
     * value to all connected players.
     */
    public static void setDisableF5(boolean value) {
        disableF5 = value;
        DISABLE_F5.set(value);
        SPEC.save();
        // Sync to all connected players
        PacketDistributor.sendToAllPlayers(new F5SyncPacket(value));
    }

    public static void syncToPlayer(ServerPlayer player) {
        // Sends the cached value, so the player receives the same value that isF5Disabled reports.
        PacketDistributor.sendToPlayer(player, new F5SyncPacket(disableF5));
    }

    // ═════════════════════════════════════════════════════════════════════════
    // MOD EVENT BUS — config load and reload listeners
    // ═════════════════════════════════════════════════════════════════════════

    public static void register(IEventBus modEventBus) {
        modEventBus.addListener(F5BlockerConfig::onConfigLoad);
        modEventBus.addListener(F5BlockerConfig::onConfigReload);
    }

    public static void onConfigLoad(ModConfigEvent.Loading event) {
        // The same event also fires for other configs, including this mod's client config, so only
        // this mod's server config is acted on.
        if (event.getConfig().getType() == ModConfig.Type.SERVER &&
            event.getConfig().getModId().equals("wararmbise")) {
            disableF5 = DISABLE_F5.get();
        }
    }

    public static void onConfigReload(ModConfigEvent.Reloading event) {
        if (event.getConfig().getType() == ModConfig.Type.SERVER &&
            event.getConfig().getModId().equals("wararmbise")) {
            disableF5 = DISABLE_F5.get();

            // Sync new value to all online players
            MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
            // getCurrentServer can return null when no server is running. In that case the cache
            // is still updated, but no player is sent the value.
            if (server != null) {
                server.getPlayerList().getPlayers().forEach(F5BlockerConfig::syncToPlayer);
            }
        }
    }

    // ═════════════════════════════════════════════════════════════════════════
    // FORGE EVENT BUS — server-side player login
    // ═════════════════════════════════════════════════════════════════════════

    public static class ForgeHandlers {

        @SubscribeEvent
        public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
            if (event.getEntity() instanceof ServerPlayer serverPlayer) {
                // A joining player missed any earlier broadcasts, so each one is sent the current
                // value on login.
                syncToPlayer(serverPlayer);
            }
        }
    }

    // ═════════════════════════════════════════════════════════════════════════
    // CLIENT-SIDE HANDLER
    // ═════════════════════════════════════════════════════════════════════════

    public static class ClientHandler {

        /**
         * Client-side flag checked every tick; while it is true, the camera is held in first
         * person.
         */
        public static boolean clientF5Disabled = false;

        /**
         * The method is not static, so it runs only when an instance of ClientHandler is
         * registered on the game event bus.
         */
        @SubscribeEvent
        public void onClientTick(ClientTickEvent.Post event) {
            Minecraft mc = Minecraft.getInstance();
            if (mc.player != null && mc.options != null && clientF5Disabled) {
                // Any third-person mode is reset at the end of the tick, so pressing F5 has no
                // lasting effect while the flag is set.
                if (!mc.options.getCameraType().isFirstPerson()) {
                    mc.options.setCameraType(CameraType.FIRST_PERSON);
                }
            }
        }
    }
}
