/*
 * Drives the block-break blocker through the enable blocker command. While it is on, a player
 * logging in for the first time gets the newplayer tag, and breaks fail for them outside creative.
 * The second test checks that earlier joiners are not tagged and that turning the blocker off
 * frees tagged players.
 */
package net.prirotix.wararmbise;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.GameType;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Host;

// While the blocker is on, first-time joiners are tagged `newplayer` and cannot break blocks.
class BlockBlockerTest {
    @TempDir
    Path dir;

    /**
     * Shows whether the block really went, apart from the boolean breakBlock returns.
     */
    private static boolean isAir(Host host, BlockPos pos) {
        return host.overworld().getBlockState(pos).isAir();
    }

    @Test
    void newPlayersCannotBreakBlocks() {
        Host host = Host.boot(dir);
        ServerPlayer steve = host.login("Steve");
        assertEquals(1, host.command(steve, "/wararmbise enable blocker true"));
        ServerPlayer alex = host.login("Alex");
        assertTrue(alex.getTags().contains("newplayer"));

        BlockPos pos = new BlockPos(3, 64, 3);
        assertFalse(host.breakBlock(alex, pos));
        assertFalse(isAir(host, pos));
        // The refusal is reported to the player as exactly one chat line.
        assertEquals(List.of("New players cannot break blocks"), host.messages(alex));

        // Creative mode lets the same break through.
        alex.setGameMode(GameType.CREATIVE);
        assertTrue(host.breakBlock(alex, pos));
        assertTrue(isAir(host, pos));
        host.stop();
    }

    @Test
    void onlyFirstJoinsWhileOnAreBlocked() {
        Host host = Host.boot(dir);
        ServerPlayer carl = host.login("Carl");
        ServerPlayer dana = host.login("Dana");
        host.tick();
        host.command(carl, "/wararmbise enable blocker true");
        // Dana joined before (while it was off): she is not tagged on her next login and breaks blocks.
        host.logout(dana);
        // Dana logs in again so her join happens while the blocker is on.
        dana = host.login("Dana");
        assertFalse(dana.getTags().contains("newplayer"));
        assertTrue(host.breakBlock(dana, new BlockPos(1, 64, 1)));

        // With the blocker off again, a tagged player breaks blocks.
        ServerPlayer eve = host.login("Eve");
        // Eve was tagged on her first join; switching off keeps the tag but no longer blocks her.
        host.command(carl, "/wararmbise enable blocker false");
        assertTrue(eve.getTags().contains("newplayer"));
        assertTrue(host.breakBlock(eve, new BlockPos(2, 64, 2)));
        host.stop();
    }
}
