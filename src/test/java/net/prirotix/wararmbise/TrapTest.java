/*
 * Drives the mod's three trap blocks and its /trapsreset command on a booted host with two
 * logged-in players, checking block states, potion effects, attributes, inventory slots and the
 * positions kept in TrapPositionsData. Each test starts from a fresh server through TwoPlayerTest,
 * with Alex moved off the trap row by moveAlexAway. Steve places traps through place(), which
 * always uses hotbar slot 2, and players spring them through walkInto(). Timing rests on host
 * ticks: place() and walkInto() each advance one tick, and several checks count those ticks. One
 * test stops and reboots the host to check the return data saved in the world folder.
 */
package net.prirotix.wararmbise;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.prirotix.wararmbise.init.defalt.ModBlocks;
import net.prirotix.wararmbise.init.defalt.ModItems;
import net.prirotix.wararmbise.world.TrapPositionsData;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.Host;


// Traps and /trapsreset.
class TrapTest extends TwoPlayerTest {
    @BeforeEach
    void moveAlexAway() {
        // Runs after TwoPlayerTest.startServer, since JUnit calls a superclass's @BeforeEach
        // first, and puts Alex away from the row the tests place traps in (z = 0, x from 4 to 24),
        // so she springs nothing until walkInto moves her.
        alex.setPos(30.5, 65, 30.5);
        host.tick();
    }

    // Steve places the item from hotbar slot 2 on the grass at (x, 64, 0); the trap stands at (x, 65, 0).
    private BlockPos place(Item item, int x) {
        // Selecting slot 2 before filling it makes the trap the held item that useItemOn places.
        steve.getInventory().selected = 2;
        steve.getInventory().setItem(2, new ItemStack(item));
        host.tick();
        host.useItemOn(steve, new BlockPos(x, 64, 0), Direction.UP);
        return new BlockPos(x, 65, 0);
    }

    private Block block(BlockPos pos) {
        return host.overworld().getBlockState(pos).getBlock();
    }

    /**
     * Checks the overworld's saved trap positions, the list the tests expect to lose a position
     * when its trap is sprung, disarmed or reset.
     */
    private boolean recorded(BlockPos pos) {
        return TrapPositionsData.get(host.overworld()).getPositions().contains(pos);
    }

    private void walkInto(ServerPlayer player, BlockPos pos) {
        // Centres the player on the trap's block at the trap's own height, then ticks once; the
        // assertions right after each call show one tick is enough to spring it.
        player.setPos(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5);
        host.tick();
    }

    @Test
    void trapsAreRecordedReturnedSprungDisarmedAndReset() {
        BlockPos trap = place(ModItems.TRAP.get(), 4);
        BlockPos flash = place(ModItems.FLASHTRAP.get(), 8);
        BlockPos web = place(ModItems.WEB_TRAP.get(), 12);
        assertEquals(ModBlocks.TRAP.get(), block(trap));
        assertEquals(ModBlocks.FLASHTRAP.get(), block(flash));
        assertEquals(ModBlocks.WEB_TRAP.get(), block(web));
        assertTrue(recorded(trap) && recorded(flash) && recorded(web));
        assertTrue(steve.getInventory().getItem(2).isEmpty());

        // 200 ticks after placing, the trap goes back to slot 2; the next two find slot 2 full.
        host.tick(197);
        assertTrue(steve.getInventory().getItem(2).isEmpty());
        host.tick();
        assertTrue(steve.getInventory().getItem(2).is(ModItems.TRAP.get()));
        // Two ticks later the flash and web traps, placed one and two ticks after the trap, reach
        // their own 200; slot 2 already holds the first return, so they go elsewhere and its count
        // stays 1.
        host.tick(2);
        assertEquals(1, steve.getInventory().getItem(2).getCount());
        assertTrue(steve.getInventory().contains(s -> s.is(ModItems.FLASHTRAP.get())));
        assertTrue(steve.getInventory().contains(s -> s.is(ModItems.WEB_TRAP.get())));

        walkInto(alex, trap);
        // Amplifier 2 is Slowness III, as Minecraft counts amplifiers from 0.
        assertEquals(2, alex.getEffect(MobEffects.MOVEMENT_SLOWDOWN).getAmplifier());
        assertTrue(alex.hasEffect(MobEffects.GLOWING));
        assertEquals(Blocks.AIR, block(trap));
        assertFalse(recorded(trap));

        walkInto(alex, flash);
        assertTrue(alex.hasEffect(MobEffects.BLINDNESS));
        assertEquals(Blocks.AIR, block(flash));

        walkInto(alex, web);
        // The web sets both attributes to 0, so Alex can neither walk nor jump until it clears.
        assertEquals(0.0, alex.getAttribute(Attributes.MOVEMENT_SPEED).getValue());
        assertEquals(0.0, alex.getAttribute(Attributes.JUMP_STRENGTH).getValue());
        assertEquals(Blocks.COBWEB, block(web));
        // After 300 ticks the cobweb is gone and both attributes are back at the player defaults,
        // 0.1 speed and 0.42 jump strength.
        host.tick(300);
        assertEquals(Blocks.AIR, block(web));
        assertEquals(0.1, alex.getAttribute(Attributes.MOVEMENT_SPEED).getValue(), 1e-9);
        assertEquals(0.42, alex.getAttribute(Attributes.JUMP_STRENGTH).getValue(), 1e-9);

        // A spectr player springs nothing.
        BlockPos spared = place(ModItems.TRAP.get(), 16);
        alex.addTag("spectr");
        walkInto(alex, spared);
        // Five more ticks show that no delayed spring follows.
        host.tick(5);
        assertEquals(ModBlocks.TRAP.get(), block(spared));
        assertFalse(alex.hasEffect(MobEffects.MOVEMENT_SLOWDOWN));

        // A sneaking hamek+razmin player beside it for 40 ticks disarms it.
        alex.addTag("hamek");
        alex.addTag("razmin");
        alex.setShiftKeyDown(true);
        // x 17.5 lies inside block 17, next to the trap at x 16 and not on it.
        alex.setPos(17.5, 65, 0.5);
        // After 39 ticks the trap still stands; the 40th removes it and drops it from the record.
        host.tick(39);
        assertEquals(ModBlocks.TRAP.get(), block(spared));
        host.tick();
        assertEquals(Blocks.AIR, block(spared));
        assertFalse(recorded(spared));

        // /trapsreset removes the traps left and reports their count.
        BlockPos left1 = place(ModItems.FLASHTRAP.get(), 20);
        BlockPos left2 = place(ModItems.WEB_TRAP.get(), 24);
        // Only these two still stand: the first three were sprung and the one at x 16 disarmed, so
        // the count is 2, while the command itself returns 1.
        assertEquals(1, host.command(steve, "/trapsreset"));
        assertEquals("Removed 2 traps", host.messages(steve).get(host.messages(steve).size() - 1));
        assertEquals(Blocks.AIR, block(left1));
        assertEquals(Blocks.AIR, block(left2));
        assertTrue(TrapPositionsData.get(host.overworld()).getPositions().isEmpty());
    }

    // Disarming needs unbroken sneaking and both tags; springing wins over disarming.
    @Test
    void disarmingNeedsBothTagsAndUnbrokenSneaking() {
        BlockPos trap = place(ModItems.FLASHTRAP.get(), 4);
        alex.addTag("hamek");
        alex.setShiftKeyDown(true);
        alex.setPos(5.5, 65, 0.5);
        // With only hamek, 60 ticks of sneaking beside the trap (Alex in block x 5, the trap at x
        // 4) do nothing.
        host.tick(60);
        assertEquals(ModBlocks.FLASHTRAP.get(), block(trap));

        alex.addTag("razmin");
        // Thirty sneaking ticks, one tick standing, then thirty more: 60 sneaking ticks in all but
        // never 40 in a row, so the trap stays.
        host.tick(30);
        alex.setShiftKeyDown(false);
        host.tick();
        alex.setShiftKeyDown(true);
        host.tick(30);
        assertEquals(ModBlocks.FLASHTRAP.get(), block(trap));

        // Standing on it, even a disarmer springs it.
        walkInto(alex, trap);
        assertTrue(alex.hasEffect(MobEffects.BLINDNESS));
        assertEquals(Blocks.AIR, block(trap));
    }

    // An offline owner gets the item once back online; a full inventory drops it at the owner's feet.
    @Test
    void returnGoesToFreeSpaceOrIsDroppedOrWaits() {
        place(ModItems.TRAP.get(), 4);
        // Slots 0 to 35 are the whole hotbar and main inventory, so the returned trap has no free
        // slot.
        for (int i = 0; i < 36; i++) {
            steve.getInventory().setItem(i, new ItemStack(Items.DIAMOND, 64));
        }
        // Bob places his own web trap without place(), so no extra tick passes, and he logs out
        // before its return is due.
        ServerPlayer bob = host.login("Bob");
        bob.getInventory().selected = 2;
        bob.getInventory().setItem(2, new ItemStack(ModItems.WEB_TRAP.get()));
        host.useItemOn(bob, new BlockPos(8, 64, 0), Direction.UP);
        host.logout(bob);
        // 205 ticks pass the 200 counted from each placing, so both returns are due.
        host.tick(205);
        assertFalse(steve.getInventory().contains(s -> s.is(ModItems.TRAP.get())));
        List<?> drops = host.overworld().getEntitiesOfClass(net.minecraft.world.entity.item.ItemEntity.class,
                steve.getBoundingBox().inflate(3));
        // Exactly one dropped item entity lies within 3 blocks of Steve: his trap, dropped because
        // his inventory is full.
        assertEquals(1, drops.size());
        bob = host.login("Bob");
        // One tick after Bob logs back in, the web trap is in slot 2, the slot it was placed from.
        host.tick();
        assertTrue(bob.getInventory().getItem(2).is(ModItems.WEB_TRAP.get()));
    }

    // A waiting return whose item is no longer known loads as an empty stack and saves again.
    @Test
    void returnOfAnUnknownItemStillSaves() throws Exception {
        place(ModItems.TRAP.get(), 4);
        // Stopping the host writes the world data, so the return file can be read and edited.
        host.stop();
        Path file = dir.resolve("world/data/wararmbise_trap_returns.dat");
        CompoundTag saved = NbtIo.read(file);
        // List type 10 is the NBT compound type; the first pending return's stack id is changed to
        // an item no registry holds.
        saved.getCompound("data").getList("Pending", 10).getCompound(0).getCompound("Stack").putString("id", "wararmbise:gone");
        NbtIo.write(saved, file);
        // A new host and a new Steve, since the old player object belongs to the stopped server.
        host = Host.boot(dir);
        steve = host.login("Steve");
        place(ModItems.WEB_TRAP.get(), 8);
        host.stop();
        // Two entries: the unreadable return survived loading and was saved again beside the new
        // one.
        assertEquals(2, NbtIo.read(file).getCompound("data").getList("Pending", 10).size());
        // Booted again so that stopServer, run after the test, stops a running host.
        host = Host.boot(dir);
    }

    // /trapsreset from the console fails; positions of traps already gone are forgotten, not counted.
    @Test
    void trapsResetCountsOnlyStandingTrapsAndNeedsAPlayer() {
        BlockPos trap = place(ModItems.TRAP.get(), 4);
        place(ModItems.TRAP.get(), 8);
        // Stone replaces the first trap while its position stays recorded; flag 3 updates
        // neighbours and clients.
        host.overworld().setBlock(trap, Blocks.STONE.defaultBlockState(), 3);
        // From the console the command returns 0 and prints the error.
        assertEquals(0, host.console("/trapsreset"));
        assertTrue(host.server().standInConsole().contains("Only a player can run this command"));
        // Only the trap at x 8 is counted; the stone is left and its position forgotten.
        assertEquals(1, host.command(steve, "/trapsreset"));
        assertTrue(host.messages(steve).contains("Removed 1 traps"));
        assertEquals(Blocks.STONE, block(trap));
        assertTrue(TrapPositionsData.get(host.overworld()).getPositions().isEmpty());

        // A trap in a chunk that no player keeps loaded stays, and stays recorded for a later reset.
        BlockPos far = place(ModItems.TRAP.get(), 12);
        // Both players move 500 blocks away with no tick in between, so no player is near the trap
        // at x 12 when the command runs.
        steve.setPos(500.5, 65, 0.5);
        alex.setPos(500.5, 65, 0.5);
        assertEquals(1, host.command(steve, "/trapsreset"));
        assertTrue(host.messages(steve).contains("Removed 0 traps"));
        assertTrue(recorded(far));
        steve.setPos(0.5, 65, 0.5);
        // With Steve back near it, the next reset removes the trap.
        host.command(steve, "/trapsreset");
        assertEquals(Blocks.AIR, block(far));
        assertFalse(recorded(far));
    }
}
