/*
 * Boots a host per test and checks the medic and specnaz kits and the medkit. Wearing a kit's
 * helmet and chestplate tags the player and runs a 600-tick timer that gives one gift item while
 * none is carried. The medic test also shows that a carried medkit pauses the count, a removed
 * piece restarts it and a full inventory gets the gift dropped. A command turns a kit type off.
 * The medkit heals after 60 ticks of use, is used up, starts a cooldown and plays a sound, while
 * an early release or a slot change leaves health and item unchanged.
 */
package net.prirotix.wararmbise;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.prirotix.wararmbise.init.defalt.ModDataComponents;
import net.prirotix.wararmbise.init.defalt.ModItems;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Host;

// The medic and specnaz kits and the medkit.
class KitTest {
    @TempDir
    Path dir;

    /**
     * Adds up the stack counts of the item over the 36 main inventory slots; armour and offhand
     * slots are not counted.
     */
    private static int count(ServerPlayer player, Item item) {
        int n = 0;
        for (int i = 0; i < 36; i++) {
            n += player.getInventory().getItem(i).is(item) ? player.getInventory().getItem(i).getCount() : 0;
        }
        return n;
    }

    // Wearing both pieces keeps the tag and gives one gift per 600 ticks while none is carried;
    // one piece off drops the tag; the feature turned off gives nothing.
    private void kit(Supplier<Item> helmet0, Supplier<Item> chest0, String tag, Supplier<Item> gift0, String type) {
        Host host = Host.boot(dir);
        Item helmet = helmet0.get(), chest = chest0.get(), gift = gift0.get();
        ServerPlayer steve = host.login("Steve");
        steve.setItemSlot(EquipmentSlot.HEAD, new ItemStack(helmet));
        steve.setItemSlot(EquipmentSlot.CHEST, new ItemStack(chest));
        // One tick with both pieces on is enough for the tag.
        host.tick();
        assertTrue(steve.getTags().contains(tag));
        // 1 + 598 = 599 ticks give nothing; the 600th tick gives the gift.
        host.tick(598);
        assertEquals(0, count(steve, gift));
        host.tick();
        assertEquals(1, count(steve, gift));
        // 1300 more ticks, more than two further periods, add nothing while the gift is carried.
        host.tick(1300);
        assertEquals(1, count(steve, gift));
        steve.setItemSlot(EquipmentSlot.CHEST, ItemStack.EMPTY);
        host.tick();
        assertFalse(steve.getTags().contains(tag));

        // Kit type names differ from the tags: "specnaz" turns off the kit tagged "spec".
        assertEquals(1, host.command(steve, "/wararmbise enable " + type + " false"));
        steve.setItemSlot(EquipmentSlot.CHEST, new ItemStack(chest));
        // The inventory is emptied so a missing gift cannot come from already carrying one; 700
        // ticks is over a full period.
        for (int i = 0; i < 36; i++) {
            steve.getInventory().setItem(i, ItemStack.EMPTY);
        }
        host.tick(700);
        assertFalse(steve.getTags().contains(tag));
        assertEquals(0, count(steve, gift));
        host.stop();
    }

    @Test
    void medicKitGivesMedkits() {
        kit(ModItems.MED_HELMET::get, ModItems.MED_CHESTPLATE::get, "medic", ModItems.MEDKIT::get, "medic");
    }

    @Test
    void specnazKitGivesFlashbangs() {
        kit(ModItems.SPECNAZ_HELMET::get, ModItems.SPECNAZ_CHESTPLATE::get, "spec", ModItems.FLASHBANG_GRENADE::get, "specnaz");
    }

    // A carried medkit pauses the count, a piece taken off restarts it; a full inventory
    // gets the medkit dropped at the feet.
    @Test
    void medicTimerPausesRestartsAndDrops() {
        Host host = Host.boot(dir);
        ServerPlayer steve = host.login("Steve");
        steve.setItemSlot(EquipmentSlot.HEAD, new ItemStack(ModItems.MED_HELMET.get()));
        steve.setItemSlot(EquipmentSlot.CHEST, new ItemStack(ModItems.MED_CHESTPLATE.get()));
        // 300 ticks are counted, then a medkit is carried for 500.
        host.tick(300);
        steve.getInventory().setItem(5, new ItemStack(ModItems.MEDKIT.get()));
        host.tick(500);
        steve.getInventory().setItem(5, ItemStack.EMPTY);
        host.tick(299);
        // 300 + 299 = 599 counted ticks, one short of 600, so the 500 ticks with a medkit carried
        // did not count.
        assertEquals(0, count(steve, ModItems.MEDKIT.get()));
        // One tick without the helmet restarts the count: 599 ticks after putting it back still
        // give nothing.
        steve.setItemSlot(EquipmentSlot.HEAD, ItemStack.EMPTY);
        host.tick();
        steve.setItemSlot(EquipmentSlot.HEAD, new ItemStack(ModItems.MED_HELMET.get()));
        host.tick(599);
        assertEquals(0, count(steve, ModItems.MEDKIT.get()));
        // All 36 slots filled with S4, so on the 600th tick the medkit has no room and is dropped
        // within 3 blocks of Steve.
        for (int i = 0; i < 36; i++) {
            steve.getInventory().setItem(i, new ItemStack(ModItems.S4.get()));
        }
        host.tick();
        assertEquals(0, count(steve, ModItems.MEDKIT.get()));
        assertTrue(host.overworld().getEntitiesOfClass(ItemEntity.class, steve.getBoundingBox().inflate(3))
                .stream().anyMatch(e -> e.getItem().is(ModItems.MEDKIT.get())));
        host.stop();
    }

    // 60 ticks of use heal, use the medkit up, put an 80-tick cooldown on it and sound
    // where the user stands; letting go after 30 ticks, or switching slots, changes nothing and
    // clears IS_USING.
    @Test
    void medkitHealsAfterSixtyTicks() {
        Host host = Host.boot(dir);
        ServerPlayer steve = host.login("Steve");
        steve.getInventory().setItem(0, new ItemStack(ModItems.MEDKIT.get()));
        // Health 5 makes the heal to 20 visible.
        steve.setHealth(5);
        steve.setPos(10.5, 65, 10.5);
        host.tick();

        host.useItem(steve, InteractionHand.MAIN_HAND);
        host.tick(10);
        // Switching to slot 1 mid-use clears IS_USING on the medkit left in slot 0.
        steve.getInventory().selected = 1;
        host.tick();
        assertFalse(steve.getInventory().getItem(0).get(ModDataComponents.IS_USING.get()));
        steve.getInventory().selected = 0;
        host.tick();

        host.useItem(steve, InteractionHand.MAIN_HAND);
        host.tick(30);
        assertTrue(steve.getMainHandItem().get(ModDataComponents.IS_USING.get()));
        // Releasing after 30 ticks leaves health and the medkit as they were and clears IS_USING.
        host.releaseUse(steve);
        host.tick(40);
        assertEquals(5, steve.getHealth());
        assertTrue(steve.getMainHandItem().is(ModItems.MEDKIT.get()));
        assertFalse(steve.getMainHandItem().get(ModDataComponents.IS_USING.get()));

        host.useItem(steve, InteractionHand.MAIN_HAND);
        // 59 ticks of use leave health at 5; the 60th tick heals to 20 and uses the medkit up.
        host.tick(59);
        assertEquals(5, steve.getHealth());
        host.tick();
        assertEquals(20, steve.getHealth());
        assertTrue(steve.getMainHandItem().isEmpty());
        assertTrue(steve.getCooldowns().isOnCooldown(ModItems.MEDKIT.get()));
        List<Level.StandInSound> sounds = host.overworld().standInSounds();
        Level.StandInSound sound = sounds.get(sounds.size() - 1);
        // The last sound played is in block (10, 65, 10), where Steve stands.
        assertEquals(new BlockPos(10, 65, 10), BlockPos.containing(sound.x(), sound.y(), sound.z()));
        // Still on cooldown 78 ticks after the heal, and off one tick later.
        host.tick(78);
        assertTrue(steve.getCooldowns().isOnCooldown(ModItems.MEDKIT.get()));
        host.tick();
        assertFalse(steve.getCooldowns().isOnCooldown(ModItems.MEDKIT.get()));
        host.stop();
    }
}
