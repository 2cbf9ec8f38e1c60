/*
 * Drives a booted host through the /f5blocker command, a restart and an edited config file that is
 * reloaded. After each step it checks that disableF5 is saved, that the client flag and the
 * F5SyncPacket values sent to players follow it, and that a camera set to third person is put back
 * to first person on the next tick only while the value is true. The two helpers read a player's
 * synced values in arrival order and measure the camera after one tick.
 */
package net.prirotix.wararmbise;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.CameraType;
import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.fml.loading.StandInLoader;
import net.neoforged.neoforge.network.StandInNetwork;
import net.prirotix.wararmbise.init.custom.F5BlockerConfig;
import net.prirotix.wararmbise.network.F5SyncPacket;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Host;

// /f5blocker saves disableF5, syncs every client, keeps the camera in first person.
class F5BlockerTest {
    @TempDir
    Path dir;

    /**
     * Keeps only the F5SyncPacket payloads from everything the player has received, in arrival
     * order, so assertions can compare the whole sequence of synced values.
     */
    private static List<Boolean> synced(ServerPlayer player) {
        return StandInNetwork.received(player.getUUID()).stream()
                .filter(F5SyncPacket.class::isInstance).map(p -> ((F5SyncPacket) p).disabled()).toList();
    }

    private static CameraType thirdPersonThenTick(Host host) {
        // Third person is set before the tick so the returned camera shows whether the tick
        // reverted it: FIRST_PERSON while blocked, THIRD_PERSON_BACK otherwise.
        Minecraft.getInstance().options.setCameraType(CameraType.THIRD_PERSON_BACK);
        host.tick();
        return Minecraft.getInstance().options.getCameraType();
    }

    @Test
    void f5Blocker() throws Exception {
        Host host = Host.boot(dir);
        ServerPlayer steve = host.login("Steve");
        ServerPlayer alex = host.login("Alex");
        // Alex logged in while the value was false, so his list holds exactly one false.
        assertEquals(List.of(false), synced(alex));
        Path file = dir.resolve("config/wararmbise-f5blocker-server.toml");

        assertEquals(1, host.command(steve, "/f5blocker true"));
        assertEquals(List.of("F5 blocker enabled: third-person view is disabled"), host.messages(steve));
        assertTrue(Files.readString(file).contains("disableF5 = true"));
        assertTrue(F5BlockerConfig.ClientHandler.clientF5Disabled);
        // Alex now has his login value followed by the command's true.
        assertEquals(List.of(false, true), synced(alex));
        assertEquals(CameraType.FIRST_PERSON, thirdPersonThenTick(host));

        // The value survives a restart and is sent to whoever logs in.
        host.restart();
        // Checked right after the restart and before any login, so the value can only come from
        // the saved file.
        assertTrue(F5BlockerConfig.isF5Disabled());
        steve = host.login("Steve");
        ServerPlayer bob = host.login("Bob");
        // Bob joined only after the restart, so the one value he was sent is the saved true.
        assertEquals(List.of(true), synced(bob));

        assertEquals(1, host.command(steve, "/f5blocker false"));
        assertEquals("F5 blocker disabled: third-person view is allowed", host.messages(steve).get(0));
        assertFalse(F5BlockerConfig.ClientHandler.clientF5Disabled);
        assertEquals(CameraType.THIRD_PERSON_BACK, thirdPersonThenTick(host));

        // A reload of the edited file re-syncs the online players.
        Files.writeString(file, Files.readString(file).replace("disableF5 = false", "disableF5 = true"));
        // Finds the loaded config whose spec is F5BlockerConfig.SPEC and reloads it from the
        // edited file; the next lines expect the new value to reach online players.
        StandInLoader.reloadConfig(StandInLoader.configs().stream().filter(c -> c.getSpec() == F5BlockerConfig.SPEC).findFirst().orElseThrow());
        assertTrue(F5BlockerConfig.ClientHandler.clientF5Disabled);
        // Bob's list now holds his login true, the command's false and the reload's true.
        assertEquals(List.of(true, false, true), synced(bob));
        assertEquals(CameraType.FIRST_PERSON, thirdPersonThenTick(host));
        host.stop();
    }
}
