/*
 * Loads First Aid as an optional mod and checks that the server tags Steve with knock while the
 * damage model is unconscious, that the client's player sees the tag, and that waking removes it.
 */
package net.prirotix.wararmbise;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import ichttt.mods.firstaid.common.util.CommonUtils;
import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Host;

// With First Aid loaded, an unconscious player carries the `knock` tag until waking.
class KnockTagTest {
    static {
        // Set in the static initializer so it is in place before Host.boot runs.
        System.setProperty("standin.optionalMods", "firstaid");
    }

    @TempDir
    Path dir;

    @Test
    void unconsciousPlayersAreTaggedKnock() {
        Host host = Host.boot(dir);
        ServerPlayer steve = host.login("Steve");
        host.tick();
        assertFalse(steve.getTags().contains("knock"));
        CommonUtils.getExistingDamageModel(steve).setUnconscious(true);
        // Five ticks give the server time to add the tag and send it to the client.
        host.tick(5);
        assertTrue(steve.getTags().contains("knock"));
        assertTrue(Minecraft.getInstance().player.getTags().contains("knock"));
        CommonUtils.getExistingDamageModel(steve).setUnconscious(false);
        host.tick(5);
        // Five ticks after waking the tag is gone on the server.
        assertFalse(steve.getTags().contains("knock"));
        host.stop();
    }
}
