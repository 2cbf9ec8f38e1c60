/*
 * Exercises the maskhalat armour's ground-following camouflage and the client armour models, each
 * test booting its own Host in the JUnit temporary directory and stopping it at the end.
 * camoFollowsTheGround changes the block at (0, 64, 0) and ticks. It then checks the CAMO_TYPE and
 * MASK_COLOR components and the texture path on the worn helmet, followed by the client's copy,
 * its model and the values after a restart. everyPieceHasItsArmourModel asks each armour item's
 * client extension for a humanoid model built from blank(), a root holding the seven humanoid part
 * names.
 */
package net.prirotix.wararmbise;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;

import com.mojang.blaze3d.vertex.PoseStack;

import java.nio.file.Path;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.neoforge.client.extensions.common.IClientItemExtensions;
import net.prirotix.wararmbise.init.custom.Mas;
import net.prirotix.wararmbise.init.defalt.ModItems;
import net.prirotix.wararmbise.item.MaskhalatItem;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Host;

// The maskhalat camouflage and the armour models.
class ArmourTest {
    /**
     * JUnit gives each test a fresh temporary directory, which Host.boot takes as the folder the
     * host runs in.
     */
    @TempDir
    Path dir;

    /**
     * The test treats the block at (0, 64, 0) as the one under the player. One tick lets the
     * server react to the new block. The closing assertion checks that the boots and the helmet
     * got the same CAMO_TYPE, so callers can read the camo through the helmet alone.
     */
    private static void standOn(Host host, ServerPlayer steve, Block block) {
        host.overworld().setBlock(new BlockPos(0, 64, 0), block.defaultBlockState(), 3);
        host.tick();
        ItemStack boots = steve.getItemBySlot(EquipmentSlot.FEET);
        assertEquals(boots.get(Mas.CAMO_TYPE.get()), steve.getItemBySlot(EquipmentSlot.HEAD).get(Mas.CAMO_TYPE.get()));
    }

    /**
     * Only the path of the resource location is compared, so expectations are plain strings such
     * as textures/entities/desert.png.
     */
    private static String texture(ItemStack stack) {
        return MaskhalatItem.getCamoTexture(stack).getPath();
    }

    // A worn piece takes the camo of the block underfoot and keeps it in the air; one
    // merely carried is left alone; the client's copy follows and its model draws.
    @Test
    void camoFollowsTheGround() {
        Host host = Host.boot(dir);
        ServerPlayer steve = host.login("Steve");
        steve.setItemSlot(EquipmentSlot.HEAD, new ItemStack(ModItems.MASKHALAT_HELMET.get()));
        steve.setItemSlot(EquipmentSlot.FEET, new ItemStack(ModItems.MASKHALAT_BOOTS.get()));
        // Inventory slot 3 is not an equipment slot, so this chestplate is carried, not worn; it
        // is expected to stay without CAMO_TYPE.
        steve.getInventory().setItem(3, new ItemStack(ModItems.MASKHALAT_CHESTPLATE.get()));
        // This reference is read again after later ticks, so the test relies on the worn stack
        // being changed in place rather than replaced.
        ItemStack helmet = steve.getItemBySlot(EquipmentSlot.HEAD);

        // Expected textures follow the camo number, not the block name: type 0 gives stone.png and
        // type 1 gives oak_guillie.png.
        standOn(host, steve, Blocks.GRASS_BLOCK);
        assertEquals(0, helmet.get(Mas.CAMO_TYPE.get()));
        assertEquals(0x91BD59, helmet.get(Mas.MASK_COLOR.get()));
        assertEquals("textures/entities/stone.png", texture(helmet));
        standOn(host, steve, Blocks.STONE);
        assertEquals(1, helmet.get(Mas.CAMO_TYPE.get()));
        // On stone the mask colour is expected to be -1, unlike the concrete value on grass.
        assertEquals(-1, helmet.get(Mas.MASK_COLOR.get()));
        assertEquals("textures/entities/oak_guillie.png", texture(helmet));
        standOn(host, steve, Blocks.SAND);
        assertEquals(2, helmet.get(Mas.CAMO_TYPE.get()));
        assertEquals("textures/entities/desert.png", texture(helmet));
        standOn(host, steve, Blocks.SNOW_BLOCK);
        assertEquals(3, helmet.get(Mas.CAMO_TYPE.get()));
        standOn(host, steve, Blocks.GRASS_BLOCK);
        // The player is lifted to y 70 and sand is put below, yet after a tick the helmet keeps
        // type 0 and the grass colour, so an airborne wearer keeps the last ground's camo.
        steve.setPos(0.5, 70, 0.5);
        host.overworld().setBlock(new BlockPos(0, 64, 0), Blocks.SAND.defaultBlockState(), 3);
        host.tick();
        assertEquals(0, helmet.get(Mas.CAMO_TYPE.get()));
        assertEquals(0x91BD59, helmet.get(Mas.MASK_COLOR.get()));
        assertFalse(steve.getInventory().getItem(3).has(Mas.CAMO_TYPE.get()));

        // This is the client-side player; its helmet shows the colour only once the server's
        // change has reached the client during the earlier ticks.
        ItemStack seen = Minecraft.getInstance().player.getItemBySlot(EquipmentSlot.HEAD);
        assertEquals(0x91BD59, seen.get(Mas.MASK_COLOR.get()));
        HumanoidModel<?> model = IClientItemExtensions.of(seen.getItem())
                .getHumanoidArmorModel(Minecraft.getInstance().player, seen, EquipmentSlot.HEAD, blank());
        // The test checks only that the model draws from an empty PoseStack without throwing.
        model.renderToBuffer(new PoseStack(), null, 0, 0, -1);

        // The camo is saved with the piece.
        host.restart();
        // After the restart the old ServerPlayer belongs to the stopped server, so Steve logs in
        // again and the reloaded helmet is read.
        steve = host.login("Steve");
        assertEquals(0, steve.getItemBySlot(EquipmentSlot.HEAD).get(Mas.CAMO_TYPE.get()));
        assertEquals(0x91BD59, steve.getItemBySlot(EquipmentSlot.HEAD).get(Mas.MASK_COLOR.get()));
        host.stop();
    }

    /**
     * HumanoidModel's constructor looks these seven children up by name, so each must be present;
     * every one is an empty part with no cubes or children.
     */
    private static HumanoidModel<?> blank() {
        Map<String, ModelPart> parts = new HashMap<>();
        for (String key : List.of("head", "hat", "body", "right_arm", "left_arm", "right_leg", "left_leg")) {
            parts.put(key, new ModelPart(Collections.emptyList(), Collections.emptyMap()));
        }
        return new HumanoidModel<>(new ModelPart(Collections.emptyList(), parts));
    }

    // Every armour piece, on the client, gives its own humanoid model posed like the default.
    @Test
    void everyPieceHasItsArmourModel() {
        Host host = Host.boot(dir);
        host.login("Steve");
        host.tick();
        // Ten pieces from four sets; each is cast to ArmorItem to learn its slot, so a non-armour
        // entry would fail with ClassCastException.
        List<Item> pieces = List.of(ModItems.MED_HELMET.get(), ModItems.MED_CHESTPLATE.get(),
                ModItems.SPECNAZ_HELMET.get(), ModItems.SPECNAZ_CHESTPLATE.get(), ModItems.GRAJDAN_CHESTPLATE.get(),
                ModItems.GRAJDAN_LEGGINGS.get(), ModItems.MASKHALAT_HELMET.get(), ModItems.MASKHALAT_CHESTPLATE.get(),
                ModItems.MASKHALAT_LEGGINGS.get(), ModItems.MASKHALAT_BOOTS.get());
        for (Item item : pieces) {
            EquipmentSlot slot = ((ArmorItem) item).getEquipmentSlot();
            HumanoidModel<?> original = blank();
            // A marker rotation of 0.5 on the default's right leg; finding it on the returned
            // model shows the default's pose was copied over.
            original.rightLeg.xRot = 0.5F;
            HumanoidModel<?> model = IClientItemExtensions.of(item)
                    .getHumanoidArmorModel(Minecraft.getInstance().player, new ItemStack(item), slot, original);
            // The piece must return a model of its own, not hand back the default it was given.
            assertNotSame(original, model);
            assertEquals(0.5F, model.rightLeg.xRot);
            model.renderToBuffer(new PoseStack(), null, 0, 0, -1);
        }
        host.stop();
    }
}
