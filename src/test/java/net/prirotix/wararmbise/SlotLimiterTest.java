/*
 * Checks the slot limiter, which moves, drops or refuses diamond stacks according to boolean slot
 * tags in their custom data. The first test tags a held stack by command, enables the limiter and
 * follows one tick of sorting, with the overlay drawn only while it is on. The second checks that
 * pickup needs a free permitted slot, that creative and spectator players are left alone, and that
 * a player joining later gets a SyncLimiterStatusMessage. lying counts the dropped stacks near the
 * origin by their size, which is why every stack in a test has a different count.
 */
package net.prirotix.wararmbise;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import net.minecraft.client.Minecraft;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.GameType;
import net.minecraft.world.phys.AABB;
import net.neoforged.neoforge.network.StandInNetwork;
import net.prirotix.wararmbise.network.SyncLimiterStatusMessage;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Host;

// The slot limiter keeps items in the slots their tags allow; the client draws its overlay.
class SlotLimiterTest {
    @TempDir
    Path dir;

    /**
     * Renders a client frame and looks for anything drawn with the hotbar overlay texture.
     */
    private static boolean overlayDrawn() {
        return Minecraft.getInstance().renderFrame().drawn().stream()
                .anyMatch(d -> d.texture() != null && d.texture().getPath().equals("textures/gui/hotbar_overlay.png"));
    }

    /**
     * For example, tagged(3, "hotslot4") is three diamonds whose custom data holds hotslot4 =
     * true.
     */
    private static ItemStack tagged(int count, String slotTag) {
        ItemStack stack = new ItemStack(Items.DIAMOND, count);
        CompoundTag tag = new CompoundTag();
        tag.putBoolean(slotTag, true);
        stack.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));
        return stack;
    }

    /**
     * Counts item entities in the 20 by 20 by 20 box around the origin whose stack has exactly
     * this count.
     */
    private static int lying(Host host, int count) {
        return host.overworld().getEntitiesOfClass(ItemEntity.class, new AABB(-10, 55, -10, 10, 75, 10)).stream()
                .filter(e -> e.getItem().getCount() == count).toList().size();
    }

    @Test
    void itemsStayInTheirTaggedSlots() {
        Host host = Host.boot(dir);
        ServerPlayer steve = host.login("Steve");
        host.tick();
        assertFalse(overlayDrawn());
        steve.getInventory().setItem(0, new ItemStack(Items.DIAMOND, 5));
        // Tags the stack Steve holds in slot 0 with slot5.
        assertEquals(1, host.command(steve, "/wararmbise itemtag slot5"));
        steve.getInventory().setItem(1, new ItemStack(Items.DIAMOND, 2));
        assertEquals(1, host.command(steve, "/wararmbise enable limiter true"));
        // The overlay shows as soon as the command returns, before any tick.
        assertTrue(overlayDrawn());

        host.tick();
        assertTrue(steve.getInventory().getItem(0).isEmpty());
        // After one tick the tagged stack of 5 sits at index 14 and slot 0 is empty.
        assertEquals(5, steve.getInventory().getItem(14).getCount());
        assertTrue(steve.getInventory().getItem(1).isEmpty());
        // The untagged stack of 2 is dropped as an entity and the player gets the message below.
        assertEquals(1, lying(host, 2));
        assertTrue(host.messages(steve).contains("This item is not allowed in any free slot, so it was dropped"));

        // Once its pickup delay is over, the untagged stack is still refused.
        host.tick(50);
        assertEquals(1, lying(host, 2));
        // After 50 ticks the dropped 2 is still on the ground and in no slot.
        assertFalse(steve.getInventory().contains(s -> s.getCount() == 2));

        // Creative players are left alone.
        steve.setGameMode(GameType.CREATIVE);
        steve.getInventory().setItem(3, new ItemStack(Items.DIAMOND, 7));
        host.tick();
        // In creative mode the untagged stack of 7 stays at index 3 after a tick.
        assertEquals(7, steve.getInventory().getItem(3).getCount());

        host.command(steve, "/wararmbise enable limiter false");
        // Turning the limiter off hides the overlay at once.
        assertFalse(overlayDrawn());
        host.stop();
    }

    @Test
    void pickupNeedsAFreePermittedSlotAndJoinersLearnTheState() {
        Host host = Host.boot(dir);
        ServerPlayer steve = host.login("Steve");
        host.command(steve, "/wararmbise enable limiter true");
        steve.getInventory().setItem(4, tagged(3, "hotslot4"));
        host.tick();
        // A hotslot4 stack at index 4 is where it is allowed, so it stays.
        assertEquals(3, steve.getInventory().getItem(4).getCount());

        // A stack whose only permitted slot is taken is refused; once the slot is free it is picked up.
        host.overworld().addFreshEntity(new ItemEntity(host.overworld(), 0.5, 65, 0.5, tagged(6, "hotslot4")));
        host.tick(3);
        // With index 4 taken, the 6 stays on the ground.
        assertEquals(1, lying(host, 6));
        steve.getInventory().setItem(4, ItemStack.EMPTY);
        host.tick(3);
        // Once index 4 is emptied, the 6 is picked up into it within three ticks.
        assertEquals(6, steve.getInventory().getItem(4).getCount());

        // Spectators are exempt too.
        steve.setGameMode(GameType.SPECTATOR);
        steve.getInventory().setItem(2, new ItemStack(Items.DIAMOND, 8));
        host.tick();
        assertEquals(8, steve.getInventory().getItem(2).getCount());

        // A player joining while the limiter is on is told so at login.
        ServerPlayer alex = host.login("Alex");
        // Only the login is needed for Alex to receive the limiter's true state.
        assertTrue(StandInNetwork.received(alex.getUUID()).contains(new SyncLimiterStatusMessage(true)));
        host.stop();
    }
}
