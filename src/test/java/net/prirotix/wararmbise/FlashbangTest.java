/*
 * Boots a host per test and checks the flashbang grenade and its explosion procedure. A throw
 * holds use, releases it and spawns a grenade, which goes off on impact. The blast gives players
 * the oslep effect and a FlashbangSoundPacket. Effect length and amplifier fall with distance and
 * with the angle between the player's view and the blast, and a block in between cancels it. On
 * the client, a full-screen fill takes its alpha from the amplifier and its RGB from the player's
 * flashcolor setting. The helpers place players and read effects, packets, the fill colour and
 * grenades.
 */
package net.prirotix.wararmbise;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.network.StandInNetwork;
import net.prirotix.wararmbise.entity.FlashbangEntity;
import net.prirotix.wararmbise.init.defalt.ModItems;
import net.prirotix.wararmbise.init.defalt.ModMobEffects;
import net.prirotix.wararmbise.network.FlashbangSoundPacket;
import net.prirotix.wararmbise.procedures.FlashbangExplotionProcedure;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Host;

// The flashbang grenade and its explosion procedure.
class FlashbangTest {
    @TempDir
    Path dir;

    /**
     * Logs a player in and sets feet position and yaw; feet at 64.38 put the 1.62-high eyes at 66,
     * the blast height the tests name.
     */
    private static ServerPlayer at(Host host, String name, double x, double y, double z, float yRot) {
        ServerPlayer player = host.login(name);
        player.setPos(x, y, z);
        player.setYRot(yRot);
        return player;
    }

    /**
     * True if any FlashbangSoundPacket reached the player; the tests check it alongside the
     * effect.
     */
    private static boolean heard(ServerPlayer player) {
        return StandInNetwork.received(player.getUUID()).stream().anyMatch(p -> p instanceof FlashbangSoundPacket);
    }

    // Duration and amplifier of the player's oslep effect, or null.
    private static List<Integer> oslep(ServerPlayer player) {
        MobEffectInstance effect = player.getEffect(ModMobEffects.OSLEP);
        return effect == null ? null : List.of(effect.getDuration(), effect.getAmplifier());
    }

    /**
     * Renders one client frame and returns the colour of the first fill as large as the GUI;
     * orElseThrow fails the test when no such overlay was drawn.
     */
    private static int fullScreenFill() {
        GuiGraphics frame = Minecraft.getInstance().renderFrame();
        return frame.drawn().stream().filter(d -> d.kind().equals("fill") && d.width() == frame.guiWidth()
                && d.height() == frame.guiHeight()).findFirst().orElseThrow().colour();
    }

    private static List<FlashbangEntity> grenades(Host host) {
        // Looks for grenades only within 60 blocks of the origin horizontally and between heights
        // 0 and 120, which covers every throw in these tests.
        return host.overworld().getEntitiesOfClass(FlashbangEntity.class, new AABB(-60, 0, -60, 60, 120, 60));
    }

    // Steve throws a grenade straight down at his feet; it goes off 1 block above (1.0, 66.22, 0.5).
    @Test
    void thrownGrenadeBlindsWhoSeesIt() {
        Host host = Host.boot(dir);
        // Alex faces -x (yaw 90) toward the blast; Carl at x -9 also faces -x, away from it; Bob
        // faces +z toward it but behind the wall; Steve stands at the blast looking straight down.
        ServerPlayer alex = at(host, "Alex", 11.0, 65, 0.5, 90);
        ServerPlayer steve = at(host, "Steve", 0.5, 65, 0.5, 0);
        ServerPlayer bob = at(host, "Bob", 1.0, 65, -9.5, 0);
        ServerPlayer carl = at(host, "Carl", -9.0, 65, 0.5, 90);
        // A 5 by 5 stone wall at z -5 spanning x -1..3 and y 65..69, between the blast and Bob.
        for (int x = -1; x <= 3; x++) {
            for (int y = 65; y <= 69; y++) {
                host.overworld().setBlock(new BlockPos(x, y, -5), Blocks.STONE.defaultBlockState(), 3);
            }
        }
        // Pitch 90 is straight down, so the throw has no horizontal speed.
        steve.setXRot(90);
        steve.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.FLASHBANG_GRENADE.get()));
        host.useItem(steve, InteractionHand.MAIN_HAND);
        host.tick(20);
        host.releaseUse(steve);
        host.tick(2);
        // Two ticks after release no grenade exists yet; it appears on the third.
        assertTrue(grenades(host).isEmpty());
        host.tick();
        FlashbangEntity grenade = grenades(host).get(0);
        // Spawn height is eye height 66.62 minus 0.5 plus 0.1, so 66.22, at x 1.0 instead of
        // Steve's 0.5.
        assertEquals(new Vec3(1.0, 65 + 1.62 - 0.5 + 0.1, 0.5).distanceToSqr(grenade.position()), 0, 1e-6);
        // Thrown straight down at 1.5 blocks per tick.
        assertEquals(new Vec3(0, -1.5, 0).distanceToSqr(grenade.getDeltaMovement()), 0, 1e-6);
        assertTrue(steve.getMainHandItem().isEmpty());
        host.tick();
        // It goes off and is removed one tick after spawning.
        assertTrue(grenade.isRemoved());
        // Alex: 10.24 blocks from the blast (factor 0.795) and looking at it (0.997): 95 ticks at
        // amplifier 2, one tick of which has run.
        assertEquals(List.of(94, 2), oslep(alex));
        assertTrue(heard(alex));
        for (ServerPlayer unseen : List.of(bob, carl, steve)) {
            assertNull(oslep(unseen), unseen.getScoreboardName());
            assertFalse(heard(unseen), unseen.getScoreboardName());
        }
        // Alex's client: amplifier 2 gives alpha 0.999 * 255.
        assertEquals(0xFEFFFFFF, fullScreenFill());
        // The flashcolor setting changes only the RGB; the alpha byte 0xFE stays.
        assertEquals(1, host.command(steve, "/wararmbise config Alex flashcolor BLACK"));
        assertEquals(0xFE000000, fullScreenFill());

        // In creative the grenade is thrown and kept.
        steve.setGameMode(GameType.CREATIVE);
        steve.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.FLASHBANG_GRENADE.get()));
        host.useItem(steve, InteractionHand.MAIN_HAND);
        host.tick(20);
        host.releaseUse(steve);
        // Three ticks after release rather than two, so the new grenade has spawned; the first is
        // already gone, hence a count of 1.
        host.tick(3);
        assertEquals(1, grenades(host).size());
        assertEquals(ModItems.FLASHBANG_GRENADE.get(), steve.getMainHandItem().getItem());
        host.stop();
    }

    // The blast at (0.5, 66, 0.5); victims' eyes at its height. Falloff is linear to 50 blocks,
    // effects under a total factor of 0.05 are dropped and short ones last 20 ticks.
    @Test
    void strengthFallsWithDistance() {
        Host host = Host.boot(dir);
        // All face the blast with eyes at its height: Near at 10 blocks, Half at 25, Far at 45,
        // TooFar at 48 and Corner at about 50.9 (36 times root 2, yaw 135 facing back to the
        // origin).
        ServerPlayer near = at(host, "Near", 10.5, 64.38, 0.5, 90);
        ServerPlayer half = at(host, "Half", 0.5, 64.38, 25.5, 180);
        ServerPlayer far = at(host, "Far", -44.5, 64.38, 0.5, -90);
        ServerPlayer tooFar = at(host, "TooFar", 0.5, 64.38, -47.5, 0);
        ServerPlayer corner = at(host, "Corner", 36.5, 64.38, 36.5, 135);
        // Called with y 65; the comment above puts the blast point at 66.
        FlashbangExplotionProcedure.execute(host.overworld(), 0.5, 65, 0.5, null);
        assertEquals(List.of(95, 2), oslep(near));
        // 25 blocks gives factor 0.5: 59 ticks at amplifier 1.
        assertEquals(List.of(59, 1), oslep(half));
        // 45 blocks gives factor 0.1, low enough for the 20-tick length at amplifier 0, and the
        // sound is still sent.
        assertEquals(List.of(20, 0), oslep(far));
        assertTrue(heard(far));
        // TooFar at 48 blocks has factor 0.04, under the 0.05 cut, so no effect.
        assertNull(oslep(tooFar));
        // Corner is past the 50-block falloff, so it gets neither the effect nor the sound.
        assertNull(oslep(corner));
        assertFalse(heard(corner));
        host.stop();
    }

    // 5.26 blocks away (factor 0.895); the view turned from the blast by 0, 70, 71 and 90 degrees.
    @Test
    void strengthFallsWithViewAngle() {
        Host host = Host.boot(dir);
        // All four stand at the same spot; yaw 90 looks along -x straight at the blast, yaw 160
        // and 19 turn the view 70 and 71 degrees away, and yaw 0 turns it 90.
        ServerPlayer straight = at(host, "Straight", 5.5, 64.38, 0.5, 90);
        ServerPlayer side70 = at(host, "Side70", 5.5, 64.38, 0.5, 160);
        ServerPlayer side71 = at(host, "Side71", 5.5, 64.38, 0.5, 19);
        ServerPlayer side90 = at(host, "Side90", 5.5, 64.38, 0.5, 0);
        FlashbangExplotionProcedure.execute(host.overworld(), 0.5, 65, 0.5, null);
        assertEquals(List.of(107, 2), oslep(straight));
        // At 70 degrees the effect still lands, cut down to the 20-tick length; at 71 degrees
        // there is none.
        assertEquals(List.of(20, 0), oslep(side70));
        assertNull(oslep(side71));
        assertNull(oslep(side90));
        host.stop();
    }

    // A wall between shields; a block within 1 block of the blast point does not.
    @Test
    void wallsShieldButNotABlockAtTheBlast() {
        Host host = Host.boot(dir);
        // Feet at 63.88 put eyes at 65.5, level with a blast at 65.5 given that execute is called
        // with 64.5.
        ServerPlayer shielded = at(host, "Shielded", 10.5, 63.88, 0.5, 90);
        ServerPlayer open = at(host, "Open", -9.5, 63.88, 0.5, -90);
        // This stone at x 5 sits on the straight line from the blast to Shielded's eyes.
        host.overworld().setBlock(new BlockPos(5, 65, 0), Blocks.STONE.defaultBlockState(), 3);
        // This stone at (0, 65, 0) encloses the blast point itself, yet Open, on the far side, is
        // still hit.
        host.overworld().setBlock(new BlockPos(0, 65, 0), Blocks.STONE.defaultBlockState(), 3);
        FlashbangExplotionProcedure.execute(host.overworld(), 0.5, 64.5, 0.5, null);
        assertNull(oslep(shielded));
        assertFalse(heard(shielded));
        // Open, 10 blocks away and facing the blast, gets the same 95 ticks as an unobstructed
        // player at that distance.
        assertEquals(95, oslep(open).get(0));
        assertTrue(heard(open));
        host.stop();
    }

    // A release after 2 ticks is too weak (power under 0.1): nothing is thrown.
    @Test
    void quickReleaseThrowsNothing() {
        Host host = Host.boot(dir);
        ServerPlayer steve = host.login("Steve");
        steve.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.FLASHBANG_GRENADE.get()));
        host.tick();
        host.useItem(steve, InteractionHand.MAIN_HAND);
        // Two ticks of drawing give too little power, so the release throws nothing and the stack
        // stays in hand.
        host.tick(2);
        host.releaseUse(steve);
        host.tick(5);
        assertTrue(grenades(host).isEmpty());
        assertEquals(ModItems.FLASHBANG_GRENADE.get(), steve.getMainHandItem().getItem());
        host.stop();
    }
}
