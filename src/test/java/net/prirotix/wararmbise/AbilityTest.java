/*
 * JUnit tests for the hameleon and spectr ability items, each run on a freshly booted Host. A test
 * logs players in, puts an ability item in hotbar slot 0, uses it with the main hand and advances
 * server ticks. It then checks effects, attributes, cooldowns, head slots and chat messages, and
 * stops the host at the end.
 */
package net.prirotix.wararmbise;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameType;
import net.prirotix.wararmbise.init.custom.Mas;
import net.prirotix.wararmbise.init.defalt.ModItems;
import net.prirotix.wararmbise.item.SpectrabilityItem;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Host;

// The hameleon and spectr abilities.
class AbilityTest {
    /**
     * JUnit gives each test a fresh directory, so tests share no saved world state.
     */
    @TempDir
    Path dir;

    /**
     * Gives 200 ticks of Glowing at level I, lets one server tick pass, then uses the main-hand
     * item.
     */
    private static void glow(Host host, ServerPlayer steve) {
        steve.addEffect(new MobEffectInstance(MobEffects.GLOWING, 200, 0));
        host.tick();
        host.useItem(steve, InteractionHand.MAIN_HAND);
    }

    // Glowing is removed and one of the two outcomes follows, each undone after 100
    // ticks; a 1200-tick cooldown outside creative, none in creative (where both outcomes are seen).
    @Test
    void hameleonHidesAGlowingPlayer() {
        Host host = Host.boot(dir);
        ServerPlayer steve = host.login("Steve");
        steve.getInventory().setItem(0, new ItemStack(ModItems.HAMELEON_ABILITY.get()));
        // Baseline values, checked again after each outcome wears off.
        double speed = steve.getAttribute(Attributes.MOVEMENT_SPEED).getValue();
        double jump = steve.getAttribute(Attributes.JUMP_STRENGTH).getValue();
        boolean slowed = false, frozen = false;
        // Creative sets no cooldown, so the ability can be used again on every loop pass.
        steve.setGameMode(GameType.CREATIVE);
        // Uses the ability up to 40 times until both outcomes have been seen; if one never shows,
        // the assertion after the loop fails.
        for (int i = 0; i < 40 && !(slowed && frozen); i++) {
            glow(host, steve);
            assertFalse(steve.hasEffect(MobEffects.GLOWING));
            assertFalse(steve.getCooldowns().isOnCooldown(ModItems.HAMELEON_ABILITY.get()));
            MobEffectInstance slow = steve.getEffect(MobEffects.MOVEMENT_SLOWDOWN);
            if (slow != null) {
                slowed = true;
                // Amplifier 1 is Slowness II, and it lasts exactly 100 ticks.
                assertEquals(1, slow.getAmplifier());
                assertEquals(100, slow.getDuration());
            } else {
                // With no Slowness, the other outcome must have happened: movement speed and jump
                // strength both read 0.
                frozen = true;
                assertEquals(0, steve.getAttribute(Attributes.MOVEMENT_SPEED).getValue());
                assertEquals(0, steve.getAttribute(Attributes.JUMP_STRENGTH).getValue());
            }
            // After 100 ticks, both outcomes are gone and the attributes equal the baseline again.
            host.tick(100);
            assertFalse(steve.hasEffect(MobEffects.MOVEMENT_SLOWDOWN));
            assertEquals(speed, steve.getAttribute(Attributes.MOVEMENT_SPEED).getValue());
            assertEquals(jump, steve.getAttribute(Attributes.JUMP_STRENGTH).getValue());
        }
        assertTrue(slowed && frozen);
        steve.setGameMode(GameType.SURVIVAL);
        glow(host, steve);
        // The cooldown starts at the use inside glow. It still holds at 1199 ticks and ends at
        // 1200.
        host.tick(1199);
        assertTrue(steve.getCooldowns().isOnCooldown(ModItems.HAMELEON_ABILITY.get()));
        host.tick();
        assertFalse(steve.getCooldowns().isOnCooldown(ModItems.HAMELEON_ABILITY.get()));
        host.stop();
    }

    // Not glowing, the ability fails with its message and sets no cooldown.
    @Test
    void hameleonWithoutGlowingFails() {
        Host host = Host.boot(dir);
        ServerPlayer steve = host.login("Steve");
        steve.getInventory().setItem(0, new ItemStack(ModItems.HAMELEON_ABILITY.get()));
        host.tick();
        host.useItem(steve, InteractionHand.MAIN_HAND);
        // Exactly one message arrives, and no cooldown or Slowness follows.
        assertEquals(List.of("This ability works only while you are glowing"), host.messages(steve));
        assertFalse(steve.getCooldowns().isOnCooldown(ModItems.HAMELEON_ABILITY.get()));
        assertFalse(steve.hasEffect(MobEffects.MOVEMENT_SLOWDOWN));
        host.stop();
    }

    // Every hamek player wears a player head for 100 ticks and is told; the helmet (with
    // its components) or the empty slot is given back; untagged players are left alone.
    @Test
    void spectrRevealsHamekPlayers() {
        Host host = Host.boot(dir);
        ServerPlayer steve = host.login("Steve");
        ServerPlayer alex = host.login("Alex");
        ServerPlayer bob = host.login("Bob");
        ServerPlayer carl = host.login("Carl");
        // Alex is tagged and wears a specnaz helmet with CAMO_TYPE 2. Carl is tagged with an empty
        // head slot. Bob is untagged and wears a med helmet.
        ItemStack helmet = new ItemStack(ModItems.SPECNAZ_HELMET.get());
        helmet.set(Mas.CAMO_TYPE.get(), 2);
        alex.setItemSlot(EquipmentSlot.HEAD, helmet);
        alex.addTag("hamek");
        carl.addTag("hamek");
        bob.setItemSlot(EquipmentSlot.HEAD, new ItemStack(ModItems.MED_HELMET.get()));
        Item spectr = ModItems.SPECTR_ABILITY.get();
        assertTrue(spectr instanceof SpectrabilityItem);
        steve.getInventory().setItem(0, new ItemStack(spectr));
        host.tick();

        host.useItem(steve, InteractionHand.MAIN_HAND);
        // Only Steve gets the cooldown, so Bob can still use his own copy later.
        assertTrue(steve.getCooldowns().isOnCooldown(spectr));
        for (ServerPlayer tagged : List.of(alex, carl)) {
            assertTrue(tagged.getItemBySlot(EquipmentSlot.HEAD).is(Items.PLAYER_HEAD));
            assertEquals(List.of("A Spectre revealed you: you wear a player head for 5 seconds"), host.messages(tagged));
        }
        assertTrue(bob.getItemBySlot(EquipmentSlot.HEAD).is(ModItems.MED_HELMET.get()));
        assertTrue(host.messages(bob).isEmpty());

        // Bob's use while the skulls are on keeps them for 100 ticks more and the helmets saved.
        host.tick(50);
        // Fifty ticks after Steve's use, Bob uses his own copy, which restarts the 100-tick
        // reveal.
        bob.getInventory().setItem(0, new ItemStack(spectr));
        host.useItem(bob, InteractionHand.MAIN_HAND);
        // At 149 ticks after Steve's use, past his original 100, the head is still on; it comes
        // off at 150, which is 100 ticks after Bob's use.
        host.tick(99);
        assertTrue(alex.getItemBySlot(EquipmentSlot.HEAD).is(Items.PLAYER_HEAD));
        host.tick();
        assertTrue(alex.getItemBySlot(EquipmentSlot.HEAD).is(ModItems.SPECNAZ_HELMET.get()));
        // The helmet comes back with its component value of 2, not as a fresh stack.
        assertEquals(2, alex.getItemBySlot(EquipmentSlot.HEAD).get(Mas.CAMO_TYPE.get()));
        // Carl's slot was empty before the reveal and is empty again.
        assertTrue(carl.getItemBySlot(EquipmentSlot.HEAD).isEmpty());
        assertTrue(bob.getItemBySlot(EquipmentSlot.HEAD).is(ModItems.MED_HELMET.get()));

        host.stop();
    }
}
