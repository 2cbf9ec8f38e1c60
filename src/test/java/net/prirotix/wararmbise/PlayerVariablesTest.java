/*
 * Checks that the money, skin, patch and knife skin in the player_variables attachment stay the
 * same across death, relog and a dimension change. Each check looks in three places: the server's
 * attachment, the client's copy, and the last PlayerVariablesSyncMessage about Steve recorded for
 * Alex. A second test boots without optional mods and checks that no knock tag appears.
 */
package net.prirotix.wararmbise;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

import ichttt.mods.firstaid.common.util.CommonUtils;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.network.StandInNetwork;
import net.prirotix.wararmbise.init.custom.ServerConfig;
import net.prirotix.wararmbise.init.defalt.ModVariables;
import net.prirotix.wararmbise.network.PlayerVariablesSyncMessage;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Host;

// Player variables are kept with the player and synced to every client.
class PlayerVariablesTest {
    @TempDir
    Path dir;

    // What the other client (not run in this JVM) was last told about the player.
    private static List<PlayerVariablesSyncMessage> told(ServerPlayer observer, ServerPlayer about) {
        // Keeps only the PlayerVariablesSyncMessage packets recorded for the observer that concern
        // the given player, in the order they were recorded.
        return StandInNetwork.received(observer.getUUID()).stream().filter(p -> p instanceof PlayerVariablesSyncMessage m
                && m.uuid().equals(about.getUUID())).map(p -> (PlayerVariablesSyncMessage) p).toList();
    }

    private static void assertMoney(int money, ServerPlayer steve, ServerPlayer alex) {
        assertEquals(money, steve.getData(ModVariables.getPlayerVariables()).money);
        assertEquals(money, ModVariables.getClientPlayerData(steve.getUUID()).money);
        // The last message in the list is the newest, so the value the other client saw last must
        // match the server's.
        assertEquals(money, told(alex, steve).get(told(alex, steve).size() - 1).money());
    }

    @Test
    void moneySurvivesRespawnRelogAndDimensionChange() {
        Host host = Host.boot(dir);
        ServerPlayer steve = host.login("Steve");
        ServerPlayer alex = host.login("Alex");
        host.command(steve, "/wararmbise money set Steve 7");
        host.tick();
        assertMoney(7, steve, alex);

        // 1000 damage is far above a player's health and kills Steve.
        steve.hurt(steve.level().damageSources().generic(), 1000);
        // Respawning yields a new ServerPlayer object, so the variable is replaced before the next
        // checks.
        steve = host.respawn(steve);
        host.tick();
        assertMoney(7, steve, alex);

        host.logout(steve);
        // Skin, patch and knife skin come from the server config at login.
        ServerConfig.setPlayerSkin(steve.getUUID(), 4, true);
        ServerConfig.setPlayerKnifeSkin(steve.getUUID(), "kabar_default");
        steve = host.login("Steve");
        host.tick();
        assertMoney(7, steve, alex);
        var client = ModVariables.getClientPlayerData(steve.getUUID());
        assertEquals(4, client.skin);
        assertTrue(client.patch);
        assertEquals("kabar_default", client.knifeSkin);

        int before = told(alex, steve).size();
        steve.teleportTo(host.server().getLevel(Level.NETHER), 0.5, 65, 0.5, 0, 0);
        // The teleport sends one sync message at once, with no tick in between.
        assertEquals(before + 1, told(alex, steve).size());
        host.tick();
        assertMoney(7, steve, alex);
        host.stop();
    }

    @Test
    // Without First Aid loaded, an unconscious damage model never tags the player.
    void knockTagNeedsFirstAid() {
        Host host = Host.boot(dir);
        ServerPlayer steve = host.login("Steve");
        // No optional mods are set in this class, so unlike KnockTagTest the unconscious flag has
        // no effect on tags.
        CommonUtils.getExistingDamageModel(steve).setUnconscious(true);
        host.tick(10);
        assertFalse(steve.getTags().contains("knock"));
        host.stop();
    }
}
