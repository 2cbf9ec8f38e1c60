/*
 * Builds a NeoForge config spec holding feature toggles (economy, armor set giving, bomb mode,
 * knife skin storage, block break blocker, slot limiter) and two string lists that store
 * per-player data. Two static maps mirror those lists: one holds a skin number and a patch flag
 * per UUID, the other a knife skin name per UUID. Getters and setters fill their map from the
 * config while it is empty, and each setter rewrites the whole list and saves the spec file. The
 * ServerPlayer helpers copy values between these maps and the player's attached variables, in
 * either direction.
 */
package net.prirotix.wararmbise.init.custom;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.prirotix.wararmbise.init.defalt.ModVariables;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.common.ModConfigSpec;

public class ServerConfig {
    public static final ModConfigSpec SPEC;

    /**
     * Each element has the form "uuid:skin:patch", written by saveToConfig and parsed by
     * loadFromConfig; the default is an empty list.
     */
    public static final ModConfigSpec.ConfigValue<List<String>> PLAYER_DATA;
    /**
     * Each element has the form "uuid:knifeSkinName"; the name may contain colons because the
     * loader splits only at the first one.
     */
    public static final ModConfigSpec.ConfigValue<List<String>> PLAYER_KNIFE_SKINS;

    public static final ModConfigSpec.BooleanValue ENABLE_MEDIC_GIVE;
    public static final ModConfigSpec.BooleanValue ENABLE_SPECNAZ_GIVE;

    public static final ModConfigSpec.EnumValue<BombMode> BOMB_MODE;

    public static final ModConfigSpec.EnumValue<SkinStorageType> SKIN_STORAGE_TYPE;

    public static final ModConfigSpec.BooleanValue ENABLE_ECONOMY;

    public static final ModConfigSpec.BooleanValue ENABLE_SLOT_LIMITER;
    public static final ModConfigSpec.BooleanValue ENABLE_BLOCK_BREAK_BLOCKER;

    public enum BombMode {
        WORK,
        NO_BREAK,
        DECOR
    }

    public enum SkinStorageType {
        ITEM,
        PLAYER
    }

    static {
        // Each push opens a named section and the matching pop closes it, so keys land as
        // section.key, e.g. snipers_economy.enableEconomy; a missing pop would nest every later
        // section inside the previous one.
        ModConfigSpec.Builder builder = new ModConfigSpec.Builder();

        builder.push("snipers_economy");
        ENABLE_ECONOMY = builder
                .translation("config.wararmbise.enable_economy")
                .define("enableEconomy", false);
        builder.pop();

        builder.push("player_skins");
        PLAYER_DATA = builder
                .translation("config.wararmbise.player_data")
                .define("data", new ArrayList<>());
        builder.pop();

        builder.push("armor_sets_giving");
        ENABLE_MEDIC_GIVE = builder
                .translation("config.wararmbise.enable_medic_give")
                .define("enableMedicSet", true);
        ENABLE_SPECNAZ_GIVE = builder
                .translation("config.wararmbise.enable_specnaz_give")
                .define("enableSpecnazSet", true);
        builder.pop();

        builder.push("bomb_settings");

        BOMB_MODE = builder
                .translation("config.wararmbise.bomb_mode")
                .defineEnum("bombMode", BombMode.WORK);

        builder.pop();

        builder.push("knife_skin_storage");
        SKIN_STORAGE_TYPE = builder
                .translation("config.wararmbise.skin_storage_type")
                .defineEnum("skinStorageType", SkinStorageType.ITEM);
        builder.pop();

        builder.push("player_knife_skins");
        PLAYER_KNIFE_SKINS = builder
                .translation("config.wararmbise.player_knife_skins")
                .define("knife_skins", new ArrayList<>());
        builder.pop();

        builder.push("block_blocker_settings");
        ENABLE_BLOCK_BREAK_BLOCKER = builder
                .translation("config.wararmbise.enable_block_break_blocker")
                .define("enableBlockBreakBlocker", false);
        builder.pop();

        builder.push("slot_limiter_settings");
        ENABLE_SLOT_LIMITER = builder
                .translation("config.wararmbise.enable_slot_limiter")
                .define("enableSlotLimiter", false);
        builder.pop();

        // Built last so that the spec contains every section defined above.
        SPEC = builder.build();
    }

    /**
     * Keyed by player UUID and refilled from PLAYER_DATA only while empty, so an empty stored list
     * causes a reload on each call until one entry is set.
     */
    private static final Map<UUID, PlayerData> cache = new HashMap<>();

    /**
     * True only when a skin entry has been stored for this UUID.
     */
    public static boolean hasJoinedBefore(UUID uuid) {
        // Если кэш пустой, загружаем данные из конфига
        if (cache.isEmpty()) loadFromConfig();
        return cache.containsKey(uuid);
    }

    private static class PlayerData {
        int skin;
        boolean patch;
        PlayerData(int skin, boolean patch) {
            this.skin = skin;
            this.patch = patch;
        }
    }

    /**
     * Serializes the whole cache, e.g. skin 3 with patch true becomes "<uuid>:3:true", replaces
     * the stored list and writes the config file; entry order follows the HashMap.
     */
    private static void saveToConfig() {
        List<String> list = new ArrayList<>();
        for (Map.Entry<UUID, PlayerData> entry : cache.entrySet()) {
            list.add(entry.getKey().toString() + ":" + entry.getValue().skin + ":" + entry.getValue().patch);
        }
        PLAYER_DATA.set(list);

        SPEC.save();
    }

    /**
     * Clears first so entries removed from the file do not linger. A UUID string has hyphens but
     * no colons, so a valid entry splits into exactly three parts; lines with another count, a bad
     * UUID or a non-numeric skin are skipped silently. The patch part is true only for the text
     * true in any letter case; any other text yields false.
     */
    public static void loadFromConfig() {
        cache.clear();
        List<String> list = PLAYER_DATA.get();
        if (list != null) {
            for (String entry : list) {
                String[] parts = entry.split(":");
                if (parts.length == 3) {
                    try {
                        UUID uuid = UUID.fromString(parts[0]);
                        int skin = Integer.parseInt(parts[1]);
                        boolean patch = Boolean.parseBoolean(parts[2]);
                        cache.put(uuid, new PlayerData(skin, patch));
                    } catch (Exception ignored) {}
                }
            }
        }
    }

    /**
     * Loading before the put matters: otherwise the cache would hold only this entry and
     * saveToConfig would overwrite every stored player with it.
     */
    public static void setPlayerSkin(UUID uuid, int skin, boolean patch) {
        if (cache.isEmpty()) loadFromConfig();
        cache.put(uuid, new PlayerData(skin, patch));
        saveToConfig();
    }

    /**
     * Unknown UUIDs give skin 0 here and patch false in getPlayerPatch.
     */
    public static int getPlayerSkin(UUID uuid) {
        if (cache.isEmpty()) loadFromConfig();
        PlayerData data = cache.get(uuid);
        return data != null ? data.skin : 0;
    }

    public static boolean getPlayerPatch(UUID uuid) {
        if (cache.isEmpty()) loadFromConfig();
        PlayerData data = cache.get(uuid);
        return data != null ? data.patch : false;
    }

    /**
     * A player with no stored entry gets skin 0 and patch false; nothing happens when getData
     * returns null.
     */
    public static void loadToPlayer(ServerPlayer player) {
        ModVariables.PlayerVariables vars = player.getData(ModVariables.getPlayerVariables());
        if (vars != null) {
            vars.skin = getPlayerSkin(player.getUUID());
            vars.patch = getPlayerPatch(player.getUUID());
            vars.syncDirty = true;
        }
    }

    /**
     * Reverse of loadToPlayer: the player's current skin and patch go into the cache and the
     * config file is saved at once.
     */
    public static void saveFromPlayer(ServerPlayer player) {
        ModVariables.PlayerVariables vars = player.getData(ModVariables.getPlayerVariables());
        if (vars != null) {
            setPlayerSkin(player.getUUID(), vars.skin, vars.patch);
        }
    }

    /**
     * Follows the same load-while-empty rule as cache, but holds knife skin names, with default
     * used when nothing is stored.
     */
    private static final Map<UUID, String> knifeSkinCache = new HashMap<>();

    private static void saveKnifeSkinsToConfig() {
        List<String> list = new ArrayList<>();
        for (Map.Entry<UUID, String> entry : knifeSkinCache.entrySet()) {
            list.add(entry.getKey().toString() + ":" + entry.getValue());
        }
        PLAYER_KNIFE_SKINS.set(list);
        SPEC.save();
    }

    /**
     * The split limit of 2 keeps any colons in the name, e.g. "<uuid>:a:b" stores the name a:b;
     * only lines without a colon or with a malformed UUID are dropped.
     */
    private static void loadKnifeSkinsFromConfig() {
        knifeSkinCache.clear();
        List<String> list = PLAYER_KNIFE_SKINS.get();
        if (list != null) {
            for (String entry : list) {
                String[] parts = entry.split(":", 2);
                if (parts.length == 2) {
                    try {
                        UUID uuid = UUID.fromString(parts[0]);
                        knifeSkinCache.put(uuid, parts[1]);
                    } catch (Exception ignored) {}
                }
            }
        }
    }

    /**
     * A null name is stored as default; the cache is loaded before the put for the same reason as
     * in setPlayerSkin.
     */
    public static void setPlayerKnifeSkin(UUID uuid, String skinName) {
        if (knifeSkinCache.isEmpty()) loadKnifeSkinsFromConfig();
        knifeSkinCache.put(uuid, skinName != null ? skinName : "default");
        saveKnifeSkinsToConfig();
    }

    public static String getPlayerKnifeSkin(UUID uuid) {
        if (knifeSkinCache.isEmpty()) loadKnifeSkinsFromConfig();
        return knifeSkinCache.getOrDefault(uuid, "default");
    }

    /**
     * The stored name is read before the variables are fetched, so the knife cache is loaded even
     * when the player has no variables.
     */
    public static void loadKnifeSkinToPlayer(ServerPlayer player) {
        String skin = getPlayerKnifeSkin(player.getUUID());
        ModVariables.PlayerVariables vars = player.getData(ModVariables.getPlayerVariables());
        if (vars != null) {
            vars.knifeSkin = skin;
            vars.syncDirty = true;
        }
    }

    public static void saveKnifeSkinFromPlayer(ServerPlayer player) {
        ModVariables.PlayerVariables vars = player.getData(ModVariables.getPlayerVariables());
        if (vars != null) {
            setPlayerKnifeSkin(player.getUUID(), vars.knifeSkin);
        }
    }
}
