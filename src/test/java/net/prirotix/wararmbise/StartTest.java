/*
 * Boots the host and checks that the mod registered its blocks, items, block entities, entities,
 * menus, data components, sounds, effect, attachment and network payloads, and wrote both config
 * files. It then checks the client side: renderers, layer definitions, key mappings, the
 * hotbar_overlay GUI layer, the leggings' client extension and the default knife skin. Last, a
 * player logs in, becomes the client's player and runs one command.
 */
package net.prirotix.wararmbise;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.extensions.common.IClientItemExtensions;
import net.neoforged.neoforge.network.StandInNetwork;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import net.prirotix.wararmbise.init.custom.KnifeSkinLoader;
import net.prirotix.wararmbise.init.defalt.ModEntities;
import net.prirotix.wararmbise.init.defalt.ModItems;
import net.prirotix.wararmbise.init.defalt.ModBlockEntities;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Host;

// The host loads the mod and everything it registers is there.
class StartTest {
    @TempDir
    Path dir;

    /**
     * Fails with the missing path as message, so the first absent id is named.
     */
    private static void has(Registry<?> registry, String... paths) {
        for (String path : paths) {
            assertTrue(registry.containsKey(ResourceLocation.fromNamespaceAndPath("wararmbise", path)), path);
        }
    }

    @Test
    void bootRegistersEveryPart() {
        Host host = Host.boot(dir);
        has(BuiltInRegistries.BLOCK, "safe", "s4", "trap", "flashtrap", "webtrap");
        has(BuiltInRegistries.ITEM, "maskhalat_helmet", "maskhalat_chestplate", "maskhalat_leggings", "maskhalat_boots",
                "med_helmet", "med_chestplate", "safe", "trap", "webtrap", "flashtrap", "flashbang_grenade",
                "specnaz_helmet", "specnaz_chestplate", "grajdan_chestplate", "grajdan_leggings", "inashiv", "s4",
                "medkit", "military_knife", "spectr_ability", "hameleon_ability", "smoke_ability");
        // Exactly four block entity types are in the wararmbise namespace, counted rather than
        // named.
        assertEquals(4, BuiltInRegistries.BLOCK_ENTITY_TYPE.keySet().stream().filter(k -> k.getNamespace().equals("wararmbise")).count());
        has(BuiltInRegistries.ENTITY_TYPE, "flashbang", "bomb");
        has(BuiltInRegistries.MENU, "garderob", "safeinterface");
        has(BuiltInRegistries.DATA_COMPONENT_TYPE, "knife_skin", "is_using", "is_planting", "mask_color", "camo_type");
        has(BuiltInRegistries.SOUND_EVENT, "zvuk_oslep", "flash", "pashalka", "odinochestvo", "kalendar", "dobriden");
        has(BuiltInRegistries.MOB_EFFECT, "oslep");
        has(NeoForgeRegistries.ATTACHMENT_TYPES, "player_variables");
        for (String payload : List.of("change_flash_config", "bomb_place", "change_skin", "inspect_knife", "knife_attack",
                "client_swing", "f5_sync", "flashbang_sound", "sync_limiter_status", "player_variables_sync", "key_f_9",
                "garderob_buttons", "menustate_update")) {
            assertTrue(StandInNetwork.registered().contains(ResourceLocation.fromNamespaceAndPath("wararmbise", payload)), payload);
        }
        // Thirteen names are checked above and the total is 13, so no other payload is registered.
        assertEquals(13, StandInNetwork.registered().size());
        // Both config files are written during boot.
        assertTrue(Files.exists(dir.resolve("config/wararmbise-client.toml")));
        assertTrue(Files.exists(dir.resolve("config/wararmbise-server.toml")));

        // The client side: renderers, layers, key mappings, GUI layer, armour models and knife skins.
        assertNotNull(EntityRenderersEvent.RegisterRenderers.standInEntityRenderers().get(ModEntities.FLASHBANG.get()));
        assertNotNull(EntityRenderersEvent.RegisterRenderers.standInBlockEntityRenderers().get(ModBlockEntities.BOMB_BLOCK.get()));
        // Counts are exact, so adding a layer or key mapping changes them.
        assertEquals(6, EntityRenderersEvent.RegisterLayerDefinitions.standInLayers().size());
        assertEquals(3, RegisterKeyMappingsEvent.standInKeys().size());
        assertTrue(RegisterGuiLayersEvent.standInLayers().stream().anyMatch(l -> l.getKey().getPath().equals("hotbar_overlay")));
        assertNotNull(IClientItemExtensions.of(ModItems.GRAJDAN_LEGGINGS.get()));
        assertTrue(KnifeSkinLoader.SKINS.containsKey("kabar_default"));

        // A player logs in and is the client's player; a command runs.
        var steve = host.login("Steve");
        host.tick();
        // The client's player is the one just logged in.
        assertEquals(steve.getUUID(), Minecraft.getInstance().player.getUUID());
        assertEquals(1, host.command(steve, "/wararmbise bomb bomb mode DECOR"));
        // The command sends exactly this one chat line.
        assertEquals(List.of("Bomb mode set to DECOR"), host.messages(steve));
        host.stop();
    }
}
