/*
 * Boots its own host in a temporary directory and walks one knife through both skin storage modes,
 * checking where each choice lands. choose opens SkinSelectionScreen by key, checks it shows one
 * button per loaded skin and that the title is drawn after the last background fill, then presses
 * the labelled button and expects the screen to close. texture renders the held knife in the
 * first-person right hand and only then asks MilitaryKnifeModel for its texture, so the answer
 * reflects that render. The skin list is cleared and reloaded from resources before an extra skin
 * is added by hand, and a restart at the end checks that the item's own skin survives saving.
 */
package net.prirotix.wararmbise;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.StandInNetwork;
import net.prirotix.wararmbise.client.gui.SkinSelectionScreen;
import net.prirotix.wararmbise.client.model.MilitaryKnifeModel;
import net.prirotix.wararmbise.client.renderer.MilitaryKnifeRenderer;
import net.prirotix.wararmbise.init.custom.KnifeSkinLoader;
import net.prirotix.wararmbise.init.custom.ServerConfig;
import net.prirotix.wararmbise.init.defalt.ModDataComponents;
import net.prirotix.wararmbise.init.defalt.ModItems;
import net.prirotix.wararmbise.init.defalt.ModKeyMappings;
import net.prirotix.wararmbise.init.defalt.ModVariables;
import net.prirotix.wararmbise.item.MilitaryKnifeItem;
import net.prirotix.wararmbise.network.PlayerVariablesSyncMessage;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Host;

// Knife skins from knife_skins.json, chosen in SkinSelectionScreen, kept on the knife or the player.
class KnifeSkinTest {
    /**
     * JUnit supplies a fresh directory; the host keeps its config there, which is where
     * wararmbise-server.toml is read back from.
     */
    @TempDir
    Path dir;

    // Opens the skin menu with the key and presses the button labelled with the skin's name.
    static void choose(Host host, String label) {
        ModKeyMappings.KEY_OPEN_SKIN_MENU.standInPress();
        host.tick();
        Screen screen = assertInstanceOf(SkinSelectionScreen.class, Minecraft.getInstance().screen);
        // One renderable per entry in SKINS, so adding a skin adds a button.
        assertEquals(KnifeSkinLoader.SKINS.size(), screen.renderables.size());
        // The title is drawn over the one background, not under a second one.
        List<String> drawn = Minecraft.getInstance().renderFrame().drawn().stream().map(d -> d.kind() + ":" + d.text()).toList();
        // The last background fill must come before the first title string; a fill drawn after the
        // title would hide it.
        assertTrue(drawn.lastIndexOf("fill:null") < drawn.indexOf("string:Knife Skins"), drawn.toString());
        ((Button) screen.renderables.stream().filter(b -> b.getMessage().getString().equals(label)).findFirst().orElseThrow()).onPress();
        assertNull(Minecraft.getInstance().screen);
        // One tick carries the choice from the client to the server before the caller checks it.
        host.tick();
    }

    // The texture the knife's model uses after the client draws the held knife.
    static String texture() {
        MilitaryKnifeItem knife = (MilitaryKnifeItem) ModItems.MILITARY_KNIFE.get();
        ((MilitaryKnifeRenderer) knife.getRenderProvider().getGeoItemRenderer()).renderByItem(
                Minecraft.getInstance().player.getMainHandItem(), ItemDisplayContext.FIRST_PERSON_RIGHT_HAND, new PoseStack(), null, 0, 0);
        // A new model is built after renderByItem has drawn the player's held stack, so the
        // texture it reports is the one chosen for that render.
        return new MilitaryKnifeModel().getTextureResource(knife).toString();
    }

    @Test
    void skinMenuKeepsTheSkinOnTheKnifeOrOnThePlayer() throws Exception {
        Host host = Host.boot(dir);
        ServerPlayer steve = host.login("Steve");
        ServerPlayer alex = host.login("Alex");
        steve.getInventory().setItem(0, new ItemStack(ModItems.MILITARY_KNIFE.get()));
        // Clearing before the reload proves the map is refilled from resources, which hold only
        // kabar_default.
        KnifeSkinLoader.SKINS.clear();
        Minecraft.standInReloadResources();
        assertEquals(List.of("kabar_default"), List.copyOf(KnifeSkinLoader.SKINS.keySet()));
        // SkinSpec takes the display name, then geo, texture and animation paths relative to the
        // wararmbise namespace.
        assertEquals(new KnifeSkinLoader.SkinSpec("KA-BAR", "geo/kabar.geo.json", "textures/item/kabar/default.png",
                "animations/kabar.animation.json"), KnifeSkinLoader.SKINS.get("kabar_default"));
        // Its geo and animation files are test data in src/test/resources.
        KnifeSkinLoader.SKINS.put("night", new KnifeSkinLoader.SkinSpec("Night", "geo/night.geo.json",
                "textures/item/night.png", "animations/night.animation.json"));
        // A tick after adding the skin by hand, before the menu is opened.
        host.tick();

        // ITEM storage (the default): the skin goes on the knife; the model follows it.
        choose(host, "skin.wararmbise.night");
        // With ITEM storage the id is written to the knife's KNIFE_SKIN component, while the
        // player's variable keeps "default".
        assertEquals("night", steve.getMainHandItem().get(ModDataComponents.KNIFE_SKIN.get()));
        assertEquals("default", steve.getData(ModVariables.getPlayerVariables()).knifeSkin);
        // The model prefixes the spec's texture path with the wararmbise namespace.
        assertEquals("wararmbise:textures/item/night.png", texture());
        MilitaryKnifeItem knife = (MilitaryKnifeItem) ModItems.MILITARY_KNIFE.get();
        assertEquals("wararmbise:geo/night.geo.json", new MilitaryKnifeModel().getModelResource(knife).toString());
        assertEquals("wararmbise:animations/night.animation.json", new MilitaryKnifeModel().getAnimationResource(knife).toString());

        // PLAYER storage: the skin goes on Steve, the server config and every client; the knife keeps its own.
        assertEquals(1, host.command(steve, "/knifeskin storage player"));
        // Alex's record is cleared so that the sync check below sees only what this choice sent.
        StandInNetwork.received(alex.getUUID()).clear();
        // The built-in skin's button shows its display name, while the hand-added skin's button
        // showed the key skin.wararmbise.night.
        choose(host, "KA-BAR");
        assertEquals("night", steve.getMainHandItem().get(ModDataComponents.KNIFE_SKIN.get()));
        assertEquals("kabar_default", steve.getData(ModVariables.getPlayerVariables()).knifeSkin);
        // The choice is kept as "uuid:skinId", both in the loaded config list and in the file on
        // disk.
        assertTrue(ServerConfig.PLAYER_KNIFE_SKINS.get().contains(steve.getUUID() + ":kabar_default"));
        assertTrue(Files.readString(dir.resolve("config/wararmbise-server.toml")).contains(steve.getUUID() + ":kabar_default"));
        assertEquals("kabar_default", ModVariables.getClientPlayerData(steve.getUUID()).knifeSkin);
        assertTrue(StandInNetwork.received(alex.getUUID()).stream().anyMatch(p -> p instanceof PlayerVariablesSyncMessage m
                && m.uuid().equals(steve.getUUID()) && m.knifeSkin().equals("kabar_default")));
        // The knife still says night, yet the texture follows the player's kabar_default skin, so
        // in PLAYER storage the player's choice wins.
        assertEquals("wararmbise:textures/item/kabar/default.png", texture());

        // The knife's own skin is saved with it.
        host.restart();
        // After a restart the logged-in Steve's slot 0 still carries night, so the component is
        // saved with the item.
        assertEquals("night", host.login("Steve").getInventory().getItem(0).get(ModDataComponents.KNIFE_SKIN.get()));
        host.stop();
    }
}
