/*
 * Plants the S4 bomb by holding use on top of a stone block, then checks what the bomb does under
 * each mode set by command. The stone sits at (2, 64, 0) and the bomb goes in the block above it.
 * bombs() counts BombEntity instances in a box around that spot, and isS4 checks that block.
 * plant() is shared by the first two tests and pins the exact tick the S4 appears. The other tests
 * cover cancelling the plant by moving, and the server's checks on BombPlacePacket sent straight
 * from the client.
 */
package net.prirotix.wararmbise;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.neoforged.neoforge.network.PacketDistributor;
import net.prirotix.wararmbise.block.entity.BombEntity;
import net.prirotix.wararmbise.init.defalt.ModBlocks;
import net.prirotix.wararmbise.init.defalt.ModDataComponents;
import net.prirotix.wararmbise.init.defalt.ModItems;
import net.prirotix.wararmbise.network.BombPlacePacket;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Host;

// Planting the S4 bomb from the client and its fuse by bomb mode.
class BombTest {
    private static final BlockPos STONE = new BlockPos(2, 64, 0);
    /**
     * The block on the face targeted with Direction.UP, that is (2, 65, 0).
     */
    private static final BlockPos BOMB = STONE.above();

    @TempDir
    Path dir;

    private static List<BombEntity> bombs(Host host) {
        // The box spans -10 to 10 horizontally and 50 to 80 vertically, which holds BOMB with room
        // to spare.
        return host.overworld().getEntitiesOfClass(BombEntity.class, new AABB(-10, 50, -10, 10, 80, 10));
    }

    private static boolean isS4(Host host) {
        return host.overworld().getBlockState(BOMB).is(ModBlocks.S4.get());
    }

    // Steve (the local client) holds the S4 on the top of a stone block for 101 ticks.
    private static void plant(Host host, ServerPlayer steve) {
        // The stone is placed and a tick run before the use, so the use targets a real stone
        // block.
        host.overworld().setBlock(STONE, Blocks.STONE.defaultBlockState(), 3);
        host.tick();
        host.useItemOn(steve, STONE, Direction.UP);
        // Nothing is placed after 100 ticks; the 101st plants the S4 together with exactly one
        // BombEntity.
        host.tick(100);
        assertFalse(isS4(host));
        host.tick();
        assertTrue(isS4(host));
        assertEquals(1, bombs(host).size());
    }

    // In WORK mode the planted bomb goes off 80 ticks later, breaking blocks and hurting Alex.
    @Test
    void plantedBombExplodes() {
        Host host = Host.boot(dir);
        ServerPlayer steve = host.login("Steve");
        ServerPlayer alex = host.login("Alex");
        alex.setPos(4.5, 65, 0.5);
        assertEquals(1, host.command(steve, "/wararmbise bomb bomb mode WORK"));
        // Two S4s are held, so consuming one shows as a count of 1 rather than an empty hand.
        steve.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.S4.get(), 2));
        plant(host, steve);
        assertEquals(1, steve.getMainHandItem().getCount());
        assertFalse(steve.getMainHandItem().get(ModDataComponents.IS_PLANTING.get()));
        // Tick 79 after planting still has the bomb, and Alex, two blocks east, is unhurt. Tick 80
        // removes it and clears the S4, the stone and the block under the stone.
        host.tick(79);
        assertEquals(1, bombs(host).size());
        assertEquals(alex.getMaxHealth(), alex.getHealth());
        host.tick();
        assertTrue(bombs(host).isEmpty());
        assertTrue(host.overworld().getBlockState(BOMB).isAir());
        assertTrue(host.overworld().getBlockState(STONE).isAir());
        assertTrue(host.overworld().getBlockState(STONE.below()).isAir());
        assertTrue(alex.getHealth() < alex.getMaxHealth());
        host.stop();
    }

    // NO_BREAK leaves the blocks but removes the S4; DECOR never goes off; creative keeps the S4.
    @Test
    void bombModesAndCreative() {
        Host host = Host.boot(dir);
        ServerPlayer steve = host.login("Steve");
        // In creative the S4 is not used up, so one stack plants twice in this test.
        steve.setGameMode(GameType.CREATIVE);
        steve.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.S4.get()));
        assertEquals(1, host.command(steve, "/wararmbise bomb bomb mode NO_BREAK"));
        plant(host, steve);
        assertEquals(1, steve.getMainHandItem().getCount());
        // Under NO_BREAK, 80 ticks remove the entity and the S4 block, while the stone and the
        // grass north of it remain.
        host.tick(80);
        assertTrue(bombs(host).isEmpty());
        assertTrue(host.overworld().getBlockState(BOMB).isAir());
        assertTrue(host.overworld().getBlockState(STONE).is(Blocks.STONE));
        assertTrue(host.overworld().getBlockState(STONE.relative(Direction.NORTH)).is(Blocks.GRASS_BLOCK));

        assertEquals(1, host.command(steve, "/wararmbise bomb bomb mode DECOR"));
        plant(host, steve);
        // Under DECOR, 300 ticks pass and both the S4 and its entity are still there.
        host.tick(300);
        assertTrue(isS4(host));
        assertEquals(1, bombs(host).size());
        host.stop();
    }

    // Moving while planting stops the use, clears IS_PLANTING on both sides and places nothing.
    @Test
    void movingCancelsPlanting() {
        Host host = Host.boot(dir);
        ServerPlayer steve = host.login("Steve");
        steve.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.S4.get()));
        host.overworld().setBlock(STONE, Blocks.STONE.defaultBlockState(), 3);
        host.tick();
        host.useItemOn(steve, STONE, Direction.UP);
        // Halfway through the hold, IS_PLANTING is set on the server stack and the client player
        // is using the item.
        host.tick(50);
        assertTrue(steve.getMainHandItem().get(ModDataComponents.IS_PLANTING.get()));
        assertTrue(Minecraft.getInstance().player.isUsingItem());
        // One tick with nonzero velocity cancels the use; velocity is reset so later ticks do not
        // move Steve.
        steve.setDeltaMovement(0.1, 0, 0);
        host.tick();
        steve.setDeltaMovement(0, 0, 0);
        assertFalse(steve.isUsingItem());
        assertFalse(Minecraft.getInstance().player.isUsingItem());
        assertFalse(steve.getMainHandItem().get(ModDataComponents.IS_PLANTING.get()));
        assertFalse(Minecraft.getInstance().player.getMainHandItem().get(ModDataComponents.IS_PLANTING.get()));
        // These ticks go well past the plant time, yet nothing is placed and the S4 is not used.
        host.tick(100);
        assertFalse(isS4(host));
        assertEquals(1, steve.getMainHandItem().getCount());
        host.stop();
    }

    // The server checks the place packet: an S4 in the off hand plants; no S4 in hand, a spot out
    // of reach or an occupied spot plants nothing.
    @Test
    void placePacketIsChecked() {
        Host host = Host.boot(dir);
        ServerPlayer steve = host.login("Steve");
        host.tick();
        BlockPos far = new BlockPos(20, 65, 0);
        // Each check follows its send with no tick between, so packets are expected to be handled
        // on sending. The hand is empty here, so this one is refused.
        PacketDistributor.sendToServer(new BombPlacePacket(BOMB, ModBlocks.S4.get()));
        steve.setItemInHand(InteractionHand.OFF_HAND, new ItemStack(ModItems.S4.get(), 3));
        // With S4s in the off hand, the spot 20 blocks away is out of reach, and STONE still holds
        // grass, so both are refused.
        PacketDistributor.sendToServer(new BombPlacePacket(far, ModBlocks.S4.get()));
        PacketDistributor.sendToServer(new BombPlacePacket(STONE, ModBlocks.S4.get()));
        assertFalse(isS4(host));
        assertTrue(host.overworld().getBlockState(far).isAir());
        assertTrue(host.overworld().getBlockState(STONE).is(Blocks.GRASS_BLOCK));
        assertEquals(3, steve.getOffhandItem().getCount());
        // The packet names the block to place; anything other than the S4 is refused even with S4s
        // in hand.
        PacketDistributor.sendToServer(new BombPlacePacket(BOMB, Blocks.STONE));
        assertTrue(host.overworld().getBlockState(BOMB).isAir());
        assertEquals(3, steve.getOffhandItem().getCount());
        // Only a valid packet plants, taking one S4 from the off hand, 3 to 2.
        PacketDistributor.sendToServer(new BombPlacePacket(BOMB, ModBlocks.S4.get()));
        assertTrue(isS4(host));
        assertEquals(2, steve.getOffhandItem().getCount());
        host.stop();
    }
}
