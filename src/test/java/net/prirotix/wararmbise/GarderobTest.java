/*
 * Exercises the wardrobe that F9 opens. Its buttons set a skin number and put the INASHIV patch
 * into the curios braslet slot or take it out. Each change has to reach the server's player data,
 * the client's copy, the other player through PlayerVariablesSyncMessage, and the server config
 * file as uuid:skin:patch. The tests also check that relog and respawn restore both values, that
 * the patch renderer picks the wearer's own skin texture, that unknown button ids change nothing,
 * and that using a placed safe opens its menu and screen. host, steve, alex and dir are inherited
 * from TwoPlayerTest.
 */
package net.prirotix.wararmbise;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.StandInNetwork;
import net.prirotix.wararmbise.client.gui.GarderobScreen;
import net.prirotix.wararmbise.client.gui.SafeinterfaceScreen;
import net.prirotix.wararmbise.init.defalt.ModBlocks;
import net.prirotix.wararmbise.init.defalt.ModItems;
import net.prirotix.wararmbise.init.defalt.ModKeyMappings;
import net.prirotix.wararmbise.init.defalt.ModVariables;
import net.prirotix.wararmbise.network.GarderobButtonMessage;
import net.prirotix.wararmbise.network.PlayerVariablesSyncMessage;
import net.prirotix.wararmbise.procedures.SetSkinProcedure;
import net.prirotix.wararmbise.world.inventory.GarderobMenu;
import net.prirotix.wararmbise.world.inventory.SafeinterfaceMenu;
import org.junit.jupiter.api.Test;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.CuriosCapability;
import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.client.CuriosRendererRegistry;

// The wardrobe and patches, and the safe.
class GarderobTest extends TwoPlayerTest {

    private static ItemStack braslet(LivingEntity entity) {
        // Reads slot 0 of the braslet curios handler; the get() calls fail if the entity has no
        // curios inventory or no braslet slot.
        return CuriosApi.getCuriosInventory(entity).get().getStacksHandler("braslet").get().getStacks().getStackInSlot(0);
    }

    private static ModVariables.PlayerVariables vars(Player player) {
        return player.getData(ModVariables.PLAYER_VARIABLES);
    }

    // F9, then a click on the wardrobe button (0 ON, 1 OFF, 2..11 skins 1..10) and a tick.
    private void press(int button) {
        // Opens the wardrobe only if it is not already showing, so consecutive presses reuse the
        // open screen; the button number is its index in renderables.
        if (!(Minecraft.getInstance().screen instanceof GarderobScreen)) {
            ModKeyMappings.F_9.standInPress();
            host.tick();
        }
        ((Button) Minecraft.getInstance().screen.renderables.get(button)).onPress();
        // The tick carries the button message to the server and lets the resulting sync come back.
        host.tick();
    }

    @Test
    void wardrobeSetsSkinAndPatchSyncsSavesAndRestoresThem() throws Exception {
        ModKeyMappings.F_9.standInPress();
        host.tick();
        assertInstanceOf(GarderobMenu.class, steve.containerMenu);
        GarderobScreen screen = assertInstanceOf(GarderobScreen.class, Minecraft.getInstance().screen);
        // Twelve buttons: ON, OFF and ten skins.
        assertEquals(12, screen.renderables.size());

        // Button 9 is skin 8 under the press mapping.
        press(9); // USA
        assertEquals(8, vars(steve).skin);
        assertEquals(8, ModVariables.getClientPlayerData(steve.getUUID()).skin);
        // Alex was sent Steve's skin 8 with the patch still off.
        assertTrue(StandInNetwork.received(alex.getUUID()).contains(
                new PlayerVariablesSyncMessage(steve.getUUID(), 8, false, "default", 0, false)));
        // The server config stores the entry as uuid:skin:patch.
        assertTrue(Files.readString(dir.resolve("config/wararmbise-server.toml")).contains(steve.getUUID() + ":8:false"));

        press(0); // ON
        ItemStack patch = braslet(steve);
        assertTrue(patch.is(ModItems.INASHIV.get()));
        assertTrue(vars(steve).patch);
        assertTrue(ModVariables.getClientPlayerData(steve.getUUID()).patch);
        // canUnequip is false, so the patch cannot be taken out of the slot by hand.
        assertFalse(patch.getCapability(CuriosCapability.ITEM).canUnequip(new SlotContext("braslet", steve, 0, false, true)));
        assertTrue(Files.readString(dir.resolve("config/wararmbise-server.toml")).contains(steve.getUUID() + ":8:true"));

        press(1); // OFF
        assertTrue(braslet(steve).isEmpty());
        assertFalse(vars(steve).patch);
        assertTrue(StandInNetwork.received(alex.getUUID()).contains(
                new PlayerVariablesSyncMessage(steve.getUUID(), 8, false, "default", 0, false)));
        // The patch is turned back on so the relog has both skin 8 and the patch to restore.
        press(0);

        // A relog keeps skin and patch.
        host.logout(steve);
        steve = host.login("Steve");
        // One tick after login lets the restore and the sync run.
        host.tick();
        assertEquals(8, vars(steve).skin);
        assertTrue(vars(steve).patch);
        assertTrue(braslet(steve).is(ModItems.INASHIV.get()));
        assertEquals(8, ModVariables.getClientPlayerData(steve.getUUID()).skin);

        // The patch is drawn on the wearer's right arm with the skin the server sent for the wearer:
        // USA on Steve after the relog, France once Alex picks it.
        SetSkinProcedure.execute(alex, 9);
        host.tick();
        // A HumanoidModel built from empty parts under the seven names its constructor looks up,
        // so the curios renderer can be called without a loaded model.
        ModelPart blank = new ModelPart(List.of(), Map.of());
        Map<String, ModelPart> parts = Map.of("head", blank, "hat", blank, "body", blank, "right_arm", blank,
                "left_arm", blank, "right_leg", blank, "left_leg", blank);
        HumanoidModel<LivingEntity> model = new HumanoidModel<>(new ModelPart(List.of(), parts));
        List<ResourceLocation> textures = new ArrayList<>();
        // Renders Steve's patch stack twice, with the slot context's wearer set first to the local
        // player and then to Alex's client entity. The buffer callback records each render type's
        // texture and returns a vertex consumer that keeps nothing.
        for (Player wearer : List.of(Minecraft.getInstance().player, Minecraft.getInstance().level.getPlayerByUUID(alex.getUUID()))) {
            CuriosRendererRegistry.getRenderer(ModItems.INASHIV.get()).get().render(braslet(steve),
                    new SlotContext("braslet", wearer, 0, false, true), new PoseStack(), () -> model,
                    type -> {
                        textures.add(type.texture());
                        return new VertexConsumer() {
                        };
                    }, 0, 0, 0, 0, 0, 0, 0);
        }
        // The texture follows the wearer given in the slot context, not the stack's owner: usa for
        // Steve, franc for Alex.
        assertEquals(List.of(ResourceLocation.parse("wararmbise:textures/entities/usa.png"),
                ResourceLocation.parse("wararmbise:textures/entities/franc.png")), textures);
    }

    // Respawning restores skin and patch from the server config; unknown buttons change nothing.
    @Test
    void respawnRestoresSkinAndPatchAndUnknownButtonsDoNothing() {
        // Button 4 is skin 3.
        press(4); // skin 3
        press(0);
        // Ids 11 and -2 go straight to the server; the checks below show skin 3 and the patch
        // unchanged.
        PacketDistributor.sendToServer(new GarderobButtonMessage(11, 0, 0, 0));
        PacketDistributor.sendToServer(new GarderobButtonMessage(-2, 0, 0, 0));
        host.tick();
        assertEquals(3, vars(steve).skin);
        assertTrue(vars(steve).patch);

        // 1000 generic damage kills Steve; respawn hands back the new player entity, which must
        // replace the old reference.
        steve.hurt(steve.level().damageSources().generic(), 1000);
        steve = host.respawn(steve);
        host.tick();
        assertEquals(3, vars(steve).skin);
        assertTrue(vars(steve).patch);
        assertTrue(braslet(steve).is(ModItems.INASHIV.get()));
        // After the respawn Alex is sent skin 3 with the patch on.
        assertTrue(StandInNetwork.received(alex.getUUID()).contains(
                new PlayerVariablesSyncMessage(steve.getUUID(), 3, true, "default", 0, false)));
    }

    @Test
    void usingTheSafeOpensItsScreen() {
        BlockPos pos = new BlockPos(2, 65, 0);
        host.overworld().setBlock(pos, ModBlocks.SAFE.get().defaultBlockState(), 3);
        // Uses the top face of the safe placed at (2, 65, 0).
        host.useItemOn(steve, pos, Direction.UP);
        assertInstanceOf(SafeinterfaceMenu.class, steve.containerMenu);
        assertInstanceOf(SafeinterfaceScreen.class, Minecraft.getInstance().screen);
    }
}
