/*
 * Reads and writes a knife's skin name. Depending on the server's storage setting, the name lives
 * either on the item stack as a data component or per player. Per-player storage keeps it in the
 * player's attached variables and also in the server config, keyed by UUID. Client reads use the
 * cached copy of those variables, and missing or empty names resolve to "default".
 */
package net.prirotix.wararmbise.utils;

import net.prirotix.wararmbise.init.custom.ServerConfig;
import net.prirotix.wararmbise.init.defalt.ModDataComponents;
import net.prirotix.wararmbise.init.defalt.ModVariables;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class KnifeSkinHelper {

    public static String getKnifeSkin(Player player, ItemStack stack) {
        if (player == null || stack.isEmpty()) return "default";

        ServerConfig.SkinStorageType storageType = ServerConfig.SKIN_STORAGE_TYPE.get();

        if (storageType == ServerConfig.SkinStorageType.ITEM) {
            String skin = stack.get(ModDataComponents.KNIFE_SKIN.get());
            return (skin == null || skin.isEmpty()) ? "default" : skin;
        }

        // In per-player mode the server reads the attached variables and the client reads its
        // UUID-keyed cache. Only when neither has an entry does the lookup fall back to the
        // config's per-player record.
        if (!player.level().isClientSide()) {
            ModVariables.PlayerVariables vars = player.getData(ModVariables.getPlayerVariables());
            if (vars != null) {
                String skin = vars.knifeSkin;
                return (skin == null || skin.isEmpty()) ? "default" : skin;
            }
        } else {
            ModVariables.PlayerVariables vars = ModVariables.getClientPlayerData(player.getUUID());
            if (vars != null) {
                String skin = vars.knifeSkin;
                return (skin == null || skin.isEmpty()) ? "default" : skin;
            }
        }

        return ServerConfig.getPlayerKnifeSkin(player.getUUID());
    }

    public static void setKnifeSkin(Player player, ItemStack stack, String skinName) {
        if (player == null || stack.isEmpty()) return;

        if (skinName == null || skinName.isEmpty()) {
            skinName = "default";
        }

        ServerConfig.SkinStorageType storageType = ServerConfig.SKIN_STORAGE_TYPE.get();

        if (storageType == ServerConfig.SkinStorageType.ITEM) {
            stack.set(ModDataComponents.KNIFE_SKIN.get(), skinName);
        } else {
            // Writes happen only for a server player, so a client-side call in per-player mode
            // changes nothing. The config record is updated even when the variables are absent.
            if (player instanceof ServerPlayer serverPlayer) {
                ModVariables.PlayerVariables vars = serverPlayer.getData(ModVariables.getPlayerVariables());
                if (vars != null) {
                    vars.knifeSkin = skinName;
                    vars.syncDirty = true;
                }
                ServerConfig.setPlayerKnifeSkin(serverPlayer.getUUID(), skinName);
            }
        }
    }
}
