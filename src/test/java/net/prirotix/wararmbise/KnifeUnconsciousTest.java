/*
 * Loads First Aid as an optional mod and checks that a right click with the knife does nothing
 * while Steve's First Aid damage model is unconscious, and takes all of Alex's health once it is
 * not.
 */
package net.prirotix.wararmbise;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;

import com.mojang.blaze3d.platform.InputConstants;
import ichttt.mods.firstaid.common.util.CommonUtils;
import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.prirotix.wararmbise.init.defalt.ModItems;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Host;

// The knife with First Aid loaded: an unconscious player's knife does not strike; awake again, it does.
class KnifeUnconsciousTest {
    static {
        // Set in the static initializer so it is in place before Host.boot runs in the test.
        System.setProperty("standin.optionalMods", "firstaid");
    }

    @TempDir
    Path dir;

    @Test
    void unconsciousPlayerCannotAttack() {
        Host host = Host.boot(dir);
        ServerPlayer steve = host.login("Steve");
        ServerPlayer alex = host.login("Alex");
        alex.setPos(0.5, 65, 2.5);
        steve.getInventory().setItem(0, new ItemStack(ModItems.MILITARY_KNIFE.get()));
        CommonUtils.getExistingDamageModel(steve).setUnconscious(true);
        host.tick();
        Minecraft.getInstance().standInMouse(InputConstants.MOUSE_BUTTON_RIGHT);
        host.tick(4);
        // Alex keeps the full default 20 health after the four ticks in which a strike would have
        // landed.
        assertEquals(20, alex.getHealth());

        CommonUtils.getExistingDamageModel(steve).setUnconscious(false);
        Minecraft.getInstance().standInMouse(InputConstants.MOUSE_BUTTON_RIGHT);
        host.tick(4);
        // The 40-point heavy strike takes Alex's 20 health to 0.
        assertEquals(0, alex.getHealth());
        host.stop();
    }
}
