/*
 * Runs the ModCommands and KnifeSkinStorageCommand commands with Steve as the source. It checks
 * their replies, the saved TOML files under dir/config, the ServerConfig values and what reaches
 * each client. host, dir, steve and alex come from TwoPlayerTest. The helpers read a config file,
 * the last chat line sent to a player, the newest packet of one type received under a player's
 * UUID, and the wararm_money score. Permission checks build a CommandSourceStack at level 0 for
 * Steve and expect a result of 0.
 */
package net.prirotix.wararmbise;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.neoforge.network.StandInNetwork;
import net.prirotix.wararmbise.client.gui.ClientLimiterState;
import net.prirotix.wararmbise.init.custom.ClientConfig;
import net.prirotix.wararmbise.init.custom.ServerConfig;
import net.prirotix.wararmbise.init.defalt.ModItems;
import net.prirotix.wararmbise.init.defalt.ModVariables;
import net.prirotix.wararmbise.network.PlayerVariablesSyncMessage;
import net.prirotix.wararmbise.network.SyncLimiterStatusMessage;
import net.prirotix.wararmbise.world.TrapPositionsData;
import org.junit.jupiter.api.Test;


// The commands of ModCommands and KnifeSkinStorageCommand, run as player Steve.
class CommandsTest extends TwoPlayerTest {

    private String config(String file) throws Exception {
        return Files.readString(dir.resolve("config").resolve(file));
    }

    /**
     * Throws if the player has had no messages, since index -1 is out of range.
     */
    private String last(ServerPlayer player) {
        List<String> messages = host.messages(player);
        return messages.get(messages.size() - 1);
    }

    private <T> T lastOf(ServerPlayer player, Class<T> type) {
        // Keeps only packets of the given type and takes the newest, so assertions see what the
        // latest sync carried; an empty list throws.
        List<?> got = StandInNetwork.received(player.getUUID()).stream().filter(type::isInstance).toList();
        return type.cast(got.get(got.size() - 1));
    }

    /**
     * Reads the player's score under the objective found by the name wararm_money.
     */
    private int money(ServerPlayer player) {
        var board = player.getScoreboard();
        return board.getOrCreatePlayerScore(player, board.getObjective("wararm_money")).get();
    }

    // Enable sets, saves and syncs; an unknown type fails.
    @Test
    void enable() throws Exception {
        // One command updates ServerConfig, writes it to wararmbise-server.toml and sends
        // PlayerVariablesSyncMessage to Alex. ModVariables.isEconomyEnabledClient shows the local
        // client applied it.
        assertEquals(1, host.command(steve, "/wararmbise enable economy true"));
        assertEquals("Economy enabled", last(steve));
        assertTrue(config("wararmbise-server.toml").contains("enableEconomy = true"));
        assertTrue(lastOf(alex, PlayerVariablesSyncMessage.class).economyEnabled());
        assertTrue(ModVariables.isEconomyEnabledClient);

        // The limiter syncs through its own packet, SyncLimiterStatusMessage, and
        // ClientLimiterState.
        assertEquals(1, host.command(steve, "/wararmbise enable limiter true"));
        assertTrue(lastOf(alex, SyncLimiterStatusMessage.class).enabled());
        assertTrue(ClientLimiterState.systemEnabled);

        // An unknown feature name returns 0 and the reply lists the accepted names.
        assertEquals(0, host.command(steve, "/wararmbise enable foo true"));
        assertEquals("Unknown type. Use medic, specnaz, economy, blocker, limiter or all", last(steve));

        // After restart, ServerConfig still holds both switches set above.
        host.restart();
        assertTrue(ServerConfig.ENABLE_ECONOMY.get());
        assertTrue(ServerConfig.ENABLE_SLOT_LIMITER.get());
    }

    // "all" switches every feature and syncs both; a non-op player is refused the whole tree.
    @Test
    void enableAllAndPermission() throws Exception {
        assertEquals(1, host.command(steve, "/wararmbise enable all false"));
        assertEquals("All features set to false", last(steve));
        assertTrue(config("wararmbise-server.toml").contains("enableMedicSet = false"));
        // Joined with ||, so both flags must be false.
        assertFalse(ServerConfig.ENABLE_SPECNAZ_GIVE.get() || ServerConfig.ENABLE_BLOCK_BREAK_BLOCKER.get());
        assertFalse(lastOf(alex, SyncLimiterStatusMessage.class).enabled());

        var server = host.server();
        // Level 0 with Steve as entity; enable, money, trapsreset and f5blocker must each return
        // 0, and the line is passed as the failure message.
        var nonOp = new CommandSourceStack(server, host.overworld(), steve, 0, "Steve");
        for (String line : List.of("/wararmbise enable medic true", "/wararmbise money set Steve 5", "/trapsreset", "/f5blocker true")) {
            assertEquals(0, server.getCommands().performPrefixedCommand(nonOp, line), line);
        }
        // Medic was left false by the enable all above, so the refused enable changed nothing.
        assertFalse(ServerConfig.ENABLE_MEDIC_GIVE.get());
    }

    // The flash colour is set and saved on the target's own client only.
    @Test
    void flashColor() throws Exception {
        // For Steve, the local client's ClientConfig changes and is saved to
        // wararmbise-client.toml.
        assertEquals(1, host.command(steve, "/wararmbise config Steve flashcolor BLACK"));
        assertEquals("Flash colour of Steve set to BLACK", last(steve));
        assertEquals(ClientConfig.FlashColor.BLACK, ClientConfig.FLASH_COLOR.get());
        assertTrue(config("wararmbise-client.toml").contains("flashColor = \"BLACK\""));

        // Alex's client is elsewhere: only its inbox gets the message; an offline name fails.
        assertEquals(1, host.command(steve, "/wararmbise config Alex flashcolor WHITE"));
        assertEquals(ClientConfig.FlashColor.BLACK, ClientConfig.FLASH_COLOR.get());
        assertEquals(1, StandInNetwork.received(alex.getUUID()).stream().filter(p -> p.type().id().getPath().equals("change_flash_config")).count());
        assertEquals(0, host.command(steve, "/wararmbise config Notch flashcolor WHITE"));
        assertEquals("No player was found", last(steve));
    }

    // The bomb mode is set and saved; anything else fails.
    @Test
    void bombMode() throws Exception {
        assertEquals(1, host.command(steve, "/wararmbise bomb bomb mode NO_BREAK"));
        assertEquals("Bomb mode set to NO_BREAK", last(steve));
        assertTrue(config("wararmbise-server.toml").contains("bombMode = \"NO_BREAK\""));
        // BOOM is rejected and the mode stays NO_BREAK.
        assertEquals(0, host.command(steve, "/wararmbise bomb bomb mode BOOM"));
        assertEquals("Invalid bomb mode. Use WORK, NO_BREAK or DECOR", last(steve));
        assertEquals(ServerConfig.BombMode.NO_BREAK, ServerConfig.BOMB_MODE.get());
    }

    // Money give and set reach the variables, the scoreboard and (a tick later) every client.
    @Test
    void money() {
        // The attachment is fetched once and read after each command, so commands are expected to
        // change this same object.
        var vars = steve.getData(ModVariables.getPlayerVariables());
        assertEquals(1, host.command(steve, "/wararmbise money give Steve 500"));
        assertEquals("Gave Steve 500 money", last(steve));
        assertEquals(500, vars.money);
        assertEquals(500, money(steve));
        host.tick();
        // The client copy and Alex's sync show 500 only after a tick.
        assertEquals(500, ModVariables.getClientPlayerData(steve.getUUID()).money);
        assertEquals(500, lastOf(alex, PlayerVariablesSyncMessage.class).money());

        assertEquals(1, host.command(steve, "/wararmbise money set Steve 20"));
        assertEquals(20, vars.money);
        assertEquals(20, money(steve));
        // Right after set, the client copy still reads 500 until the next tick, so the sync
        // happens on tick rather than inside the command.
        assertEquals(500, ModVariables.getClientPlayerData(steve.getUUID()).money);
        host.tick();
        assertEquals(20, ModVariables.getClientPlayerData(steve.getUUID()).money);
        assertEquals(20, lastOf(alex, PlayerVariablesSyncMessage.class).money());

        // An offline name and an amount below the minimum fail and change nothing.
        assertEquals(0, host.command(steve, "/wararmbise money give Notch 5"));
        assertEquals("No player was found", last(steve));
        // give rejects 0 and set rejects -1, and money stays at 20.
        assertEquals(0, host.command(steve, "/wararmbise money give Steve 0"));
        assertEquals(0, host.command(steve, "/wararmbise money set Steve -1"));
        assertEquals(20, vars.money);
    }

    // itemtag tags the held item, replaces an earlier slot tag, clears them; errors fail.
    @Test
    void itemTag() {
        assertEquals(0, host.command(steve, "/wararmbise itemtag hotslot3"));
        assertEquals("Hold an item in your main hand", last(steve));

        ItemStack held = new ItemStack(Items.DIAMOND);
        steve.getInventory().setItem(steve.getInventory().selected, held);
        // After slot26 then hotslot3, only hotslot3 remains in CUSTOM_DATA, so a new slot tag
        // replaces the old one.
        assertEquals(1, host.command(steve, "/wararmbise itemtag slot26"));
        assertEquals(1, host.command(steve, "/wararmbise itemtag hotslot3"));
        assertEquals("Held item tagged with hotslot3", last(steve));
        var tag = held.get(DataComponents.CUSTOM_DATA).copyTag();
        assertTrue(tag.getBoolean("hotslot3"));
        assertFalse(tag.contains("slot26"));

        // slot27 falls outside slot0-26 and is refused.
        assertEquals(0, host.command(steve, "/wararmbise itemtag slot27"));
        assertEquals("Invalid tag. Use hotslot0-8, slot0-26 or clear", last(steve));
        assertEquals(1, host.command(steve, "/wararmbise itemtag clear"));
        assertEquals("Slot tags cleared from the held item", last(steve));
        // clear removes the whole CUSTOM_DATA component rather than leaving an empty tag.
        assertEquals(null, held.get(DataComponents.CUSTOM_DATA));
    }

    // /trapsreset removes the recorded traps of the player's level; the console is refused.
    @Test
    void trapsReset() {
        var level = host.overworld();
        // Each trap is placed on a top face at y 64, so it sits at y 65, where the later checks
        // look.
        steve.getInventory().setItem(steve.getInventory().selected, new ItemStack(ModItems.TRAP.get(), 2));
        host.useItemOn(steve, new BlockPos(5, 64, 5), Direction.UP);
        host.useItemOn(steve, new BlockPos(8, 64, 5), Direction.UP);
        steve.getInventory().setItem(steve.getInventory().selected, new ItemStack(ModItems.FLASHTRAP.get()));
        host.useItemOn(steve, new BlockPos(5, 64, 8), Direction.UP);
        var data = TrapPositionsData.get(level);
        assertEquals(3, data.getPositions().size());
        // A recorded position that no longer holds a trap is forgotten but not counted.
        level.setBlock(new BlockPos(8, 65, 5), Blocks.STONE.defaultBlockState(), 3);

        // The console is refused before any change, and all three positions stay recorded.
        assertEquals(0, host.console("/trapsreset"));
        assertEquals("Only a player can run this command", host.server().standInConsole().get(0));
        assertEquals(3, data.getPositions().size());

        assertEquals(1, host.command(steve, "/trapsreset"));
        // The reply counts only the two real traps; the stone at the third spot is left in place.
        assertEquals("Removed 2 traps", last(steve));
        assertTrue(data.getPositions().isEmpty());
        assertTrue(level.getBlockState(new BlockPos(5, 65, 5)).isAir());
        assertTrue(level.getBlockState(new BlockPos(5, 65, 8)).isAir());
        assertTrue(level.getBlockState(new BlockPos(8, 65, 5)).is(Blocks.STONE));
    }

    // /knifeskin storage sets (op only) and reports where knife skins are kept.
    @Test
    void knifeSkinStorage() {
        // At level 0, changing storage fails but status works, and the default is ITEM.
        var nonOp = new CommandSourceStack(host.server(), host.overworld(), steve, 0, "Steve");
        assertEquals(0, host.server().getCommands().performPrefixedCommand(nonOp, "/knifeskin storage player"));
        assertEquals(1, host.server().getCommands().performPrefixedCommand(nonOp, "/knifeskin storage status"));
        assertEquals(ServerConfig.SkinStorageType.ITEM, ServerConfig.SKIN_STORAGE_TYPE.get());
        assertEquals(1, host.command(steve, "/knifeskin storage player"));
        assertEquals("Knife skins are now kept on the player", last(steve));
        assertEquals(1, host.command(steve, "/knifeskin storage status"));
        assertEquals("Knife skin storage: PLAYER", last(steve));
        assertEquals(1, host.command(steve, "/knifeskin storage item"));
        assertEquals(1, host.command(steve, "/knifeskin storage status"));
        assertEquals("Knife skin storage: ITEM", last(steve));
    }
}
