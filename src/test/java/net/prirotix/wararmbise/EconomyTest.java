/*
 * Covers the economy feature with the switch on and off. When on, a picked-up diamond becomes 1000
 * money, and a death costs a fifth of the balance in the cases here, dropping one diamond per
 * whole 1000 lost. An armour stand named a yields diamonds, and the client draws a ranked money
 * board. Each test boots its own Host. money() reads the player's ModVariables attachment and
 * score() the wararm_money scoreboard, which the assertions expect to agree. The second test
 * covers rounding, the exact stand name and what changes with the economy off.
 */
package net.prirotix.wararmbise;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.AABB;
import net.prirotix.wararmbise.init.defalt.ModVariables;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Host;

// Economy: diamonds to money, death loss, the armour-stand diamond source and the money board.
class EconomyTest {
    @TempDir
    Path dir;

    private static int money(ServerPlayer player) {
        return player.getData(ModVariables.getPlayerVariables()).money;
    }

    private static int score(ServerPlayer player) {
        var board = player.getScoreboard();
        return board.getOrCreatePlayerScore(player, board.getObjective("wararm_money")).get();
    }

    // The diamonds lying in a 3-block box around (x, y, z).
    private static int diamondsAt(Host host, double x, double y, double z) {
        // The box reaches 3 blocks each way from the point, and counts are summed across stacks.
        return host.overworld().getEntitiesOfClass(ItemEntity.class, new AABB(x - 3, y - 3, z - 3, x + 3, y + 3, z + 3)).stream()
                .filter(e -> e.getItem().is(Items.DIAMOND)).mapToInt(e -> e.getItem().getCount()).sum();
    }

    private static void drop(Host host, ServerPlayer at, ItemStack stack) {
        // The stack is spawned as a loose item at the player's position, so the next ticks' pickup
        // handles it.
        host.overworld().addFreshEntity(new ItemEntity(host.overworld(), at.getX(), at.getY(), at.getZ(), stack));
    }

    private static void kill(ServerPlayer player) {
        // 1000 damage kills outright and triggers the death loss.
        player.hurt(player.level().damageSources().generic(), 1000);
    }

    private static void standNamed(Host host, String name) {
        ArmorStand stand = new ArmorStand(host.overworld(), 20.5, 65, 20.5);
        stand.setCustomName(Component.literal(name));
        host.overworld().addFreshEntity(stand);
    }

    @Test
    void economyTurnsDiamondsIntoMoney() {
        Host host = Host.boot(dir);
        ServerPlayer steve = host.login("Steve");
        host.login("Alex");
        assertEquals(1, host.command(steve, "/wararmbise enable economy true"));
        // Alex gets 500 so the board has a second line; the tick lets it reach the client.
        host.command(steve, "/wararmbise money set Alex 500");
        host.tick();

        drop(host, steve, new ItemStack(Items.DIAMOND, 3));
        // Two ticks let the pickup turn 3 diamonds into 3000 money, with none left in the
        // inventory.
        host.tick(2);
        assertEquals(3000, money(steve));
        assertEquals(3000, score(steve));
        assertTrue(host.messages(steve).contains("+3000 money (total: 3000)"));
        assertFalse(steve.getInventory().contains(s -> s.is(Items.DIAMOND)));

        // The board on the client: the title, then one line per online player, richest first.
        List<String> hud = Minecraft.getInstance().renderFrame().strings();
        // §e and §f are Minecraft formatting codes for yellow and white.
        assertEquals(List.of("Top Money", "1. §eSteve: 3000", "2. §fAlex: 500"), hud);
        // Five players at most.
        for (String name : List.of("Carl", "Dana", "Eve", "Fred")) {
            host.login(name);
        }
        // Six players are online, but six lines are drawn: the title plus five.
        assertEquals(6, Minecraft.getInstance().renderFrame().strings().size());

        standNamed(host, "a");
        // The stand drops 1 to 3 diamonds at once, with no tick in between.
        int fromStand = diamondsAt(host, 20.5, 65, 20.5);
        assertTrue(fromStand >= 1 && fromStand <= 3, "" + fromStand);

        host.command(steve, "/wararmbise money set Steve 12000");
        // 12000 loses 2400 and ends at 9600; 2400 holds two whole thousands, so 2 diamonds drop.
        kill(steve);
        assertEquals(9600, money(steve));
        assertEquals(9600, score(steve));
        assertEquals(2, diamondsAt(host, steve.getX(), steve.getY(), steve.getZ()));
        assertTrue(host.messages(steve).contains("You died and lost 2400 money; 2 diamonds were dropped"));
        host.stop();
    }

    @Test
    void deathLossRoundingAndEconomyOff() {
        Host host = Host.boot(dir);
        ServerPlayer steve = host.login("Steve");
        ServerPlayer alex = host.login("Alex");
        host.command(steve, "/wararmbise enable economy true");

        // A loss under 1000 drops no diamond (one is worth 1000); a loss of 0 drops none but is still told.
        host.command(steve, "/wararmbise money set Steve 4500");
        // 4500 loses 900 and ends at 3600; 900 holds no whole thousand, so none drop.
        kill(steve);
        assertEquals(3600, money(steve));
        assertEquals(0, diamondsAt(host, steve.getX(), steve.getY(), steve.getZ()));
        // Alex is moved away so his drops cannot land in Steve's count box.
        alex.setPos(-20.5, 65, -20.5);
        host.command(steve, "/wararmbise money set Alex 4");
        // A fifth of 4 rounds down to 0, so the balance stays at 4.
        kill(alex);
        assertEquals(4, money(alex));
        assertEquals(0, diamondsAt(host, alex.getX(), alex.getY(), alex.getZ()));
        assertTrue(host.messages(alex).contains("You died and lost 0 money; 0 diamonds were dropped"));
        // Only a stand named exactly "a" is a diamond source.
        standNamed(host, "ab");
        assertEquals(0, diamondsAt(host, 20.5, 65, 20.5));

        // Economy off: diamonds are picked up as items, death costs nothing, stands drop nothing, no board.
        steve = host.respawn(steve);
        host.command(steve, "/wararmbise enable economy false");
        host.command(steve, "/wararmbise money set Steve 12000");
        host.tick();
        drop(host, steve, new ItemStack(Items.DIAMOND, 3));
        host.tick(2);
        assertEquals(12000, money(steve));
        assertTrue(steve.getInventory().contains(s -> s.is(Items.DIAMOND) && s.getCount() == 3));
        // With the economy off, the client draws no board lines.
        assertEquals(List.of(), Minecraft.getInstance().renderFrame().strings());
        standNamed(host, "a");
        assertEquals(0, diamondsAt(host, 20.5, 65, 20.5));
        kill(steve);
        // Death costs nothing with the economy off.
        assertEquals(12000, money(steve));
        host.stop();
    }
}
