/*
 * Drives the military knife's attack from a client mouse click to the server-side damage, and
 * checks tick by tick when the damage lands on Alex and how much. Every test starts from setUp's
 * arrangement on the steve, alex and host inherited from TwoPlayerTest. click feeds a button to
 * the client, and swings counts the ClientSwingPacket messages recorded under Steve's UUID since
 * setUp cleared that record. lastAnim reads which animation the knife's action controller last
 * triggered, and lost turns Alex's health into damage taken. The light or heavy variant is told
 * apart by that animation name, and the expected delay and damage follow from it.
 */
package net.prirotix.wararmbise;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;


import com.mojang.blaze3d.platform.InputConstants;
import net.minecraft.client.CameraType;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.neoforge.network.StandInNetwork;
import net.prirotix.wararmbise.init.defalt.ModItems;
import net.prirotix.wararmbise.item.MilitaryKnifeItem;
import net.prirotix.wararmbise.network.ClientSwingPacket;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import software.bernie.geckolib.animatable.GeoItem;


// The military knife's attack, from the client's mouse button to the delayed strike.
class KnifeAttackTest extends TwoPlayerTest {
    static final int LEFT = InputConstants.MOUSE_BUTTON_LEFT;
    static final int RIGHT = InputConstants.MOUSE_BUTTON_RIGHT;

    // Steve (the client) holds a knife looking along +z; Alex, with 100 health, stands 2 blocks ahead.
    @BeforeEach
    void setUp() {
        // Raises Alex's maximum health by 80 over the player default of 20, giving 100, so that
        // Alex survives a 40-point heavy strike and the exact loss can be read back.
        alex.getAttribute(Attributes.MAX_HEALTH).addTransientModifier(new AttributeModifier(
                ResourceLocation.fromNamespaceAndPath("wararmbise", "test"), 80, AttributeModifier.Operation.ADD_VALUE));
        // Must come after the modifier, because setHealth clamps to the current maximum; before
        // it, the 100 would be cut to 20.
        alex.setHealth(100);
        // The tests in this class move Alex to z 3.7 and 4.5 to place Alex out of reach.
        alex.setPos(0.5, 65, 2.5);
        steve.getInventory().setItem(0, new ItemStack(ModItems.MILITARY_KNIFE.get()));
        // One tick lets the knife placed in slot 0 reach the client's main hand before any click
        // reads it.
        host.tick();
        // First person is the baseline in which the client does not play its own swing; the
        // right-click test switches to third person to show the opposite.
        Minecraft.getInstance().options.setCameraType(CameraType.FIRST_PERSON);
        // Clearing here means swings counts only the packets caused by the test's own clicks.
        StandInNetwork.received(steve.getUUID()).clear();
    }

    /**
     * The result tells whether the client took the click; the last test shows it is false when the
     * hand is empty.
     */
    static boolean click(int button) {
        return Minecraft.getInstance().standInMouse(button);
    }

    long swings() {
        return StandInNetwork.received(steve.getUUID()).stream().filter(p -> p instanceof ClientSwingPacket).count();
    }

    float lost() {
        // 100 is the health set in setUp, so a health of 60 reads as 40 lost.
        return 100 - alex.getHealth();
    }

    static String lastAnim(ItemStack stack) {
        MilitaryKnifeItem knife = (MilitaryKnifeItem) stack.getItem();
        // Looks up the knife's animation manager by the stack's GeoItem id and returns the name
        // last triggered on the action controller, which is how the test learns which attack the
        // click chose.
        return knife.getAnimatableInstanceCache().getManagerForId(GeoItem.getId(stack)).getAnimationControllers()
                .get(MilitaryKnifeItem.CONTROLLER_ACTION).standInLastTriggered();
    }

    @Test
    void leftClickStrikesAlexAheadAfterItsDelay() {
        assertTrue(click(LEFT));
        assertEquals(1, swings());
        String anim = lastAnim(Minecraft.getInstance().player.getMainHandItem());
        // A left click may pick either variant, so the delays and the damage expected below branch
        // on this flag.
        boolean heavy = anim.equals("attack2_trigger");
        assertTrue(heavy || anim.equals("attack1_trigger"), anim);
        assertFalse(Minecraft.getInstance().player.swinging);
        // After one tick neither variant has struck yet.
        host.tick(1);
        assertEquals(0, lost());
        // Light lands on tick 2 (1 + 1) for 35, heavy on tick 3 (1 + 2) for 40.
        host.tick(heavy ? 2 : 1);
        assertEquals(heavy ? 40 : 35, lost());
        // Three further ticks leave the loss unchanged, so a pending strike is applied once and
        // not repeated.
        host.tick(3);
        assertEquals(heavy ? 40 : 35, lost());
        CustomData data = steve.getMainHandItem().get(DataComponents.CUSTOM_DATA);
        // The server writes the attacker's UUID into the knife's custom data under KnifeOwner.
        assertEquals(steve.getUUID(), data.copyTag().getUUID("KnifeOwner"));
    }

    // A right click is always heavy (40 after 3 ticks); a second click while it is pending is ignored;
    // in third person the client swings.
    @Test
    void rightClickIsHeavyAndASecondClickWhilePendingIsIgnored() {
        Minecraft.getInstance().options.setCameraType(CameraType.THIRD_PERSON_BACK);
        assertTrue(click(RIGHT));
        assertEquals("attack2_trigger", lastAnim(Minecraft.getInstance().player.getMainHandItem()));
        assertTrue(Minecraft.getInstance().player.swinging);
        host.tick();
        // Clicked one tick into the pending strike; the single swing packet below shows it was not
        // taken.
        click(RIGHT);
        assertEquals(1, swings());
        host.tick();
        // Two ticks in, nothing yet; the third tick brings the 40.
        assertEquals(0, lost());
        host.tick();
        assertEquals(40, lost());
        host.tick(4);
        assertEquals(40, lost());
    }

    // A wall between, Alex beyond the heavy reach (3.2 blocks) or 4 blocks away: no damage.
    @Test
    void wallOrDistanceSavesAlex() {
        // Stone at z 1 sits between Steve and Alex, one block up from the y 65 Alex stands on.
        BlockPos wall = new BlockPos(0, 66, 1);
        host.overworld().setBlock(wall, Blocks.STONE.defaultBlockState(), 3);
        click(RIGHT);
        host.tick(4);
        // The wall goes before the next two clicks, so only distance can stop them.
        host.overworld().setBlock(wall, Blocks.AIR.defaultBlockState(), 3);
        alex.setPos(0.5, 65, 3.7);
        click(RIGHT);
        host.tick(4);
        alex.setPos(0.5, 65, 4.5);
        click(LEFT);
        host.tick(4);
        // Each of the three clicks still sent a swing packet; only the damage was withheld.
        assertEquals(3, swings());
        assertEquals(0, lost());
    }

    // A spectator's strike is dropped by the server; the owner stays the first holder; an empty hand's
    // click is left to the game.
    @Test
    void spectatorCannotAttackAndOwnerIsKept() {
        // A tick after switching lets the new game mode take hold before the click.
        steve.setGameMode(GameType.SPECTATOR);
        host.tick();
        click(RIGHT);
        host.tick(4);
        // In spectator mode no swing packet is recorded at all, and no damage follows.
        assertEquals(0, swings());
        assertEquals(0, lost());

        ItemStack knife = steve.getMainHandItem();
        steve.getInventory().setItem(0, ItemStack.EMPTY);
        alex.getInventory().setItem(0, knife);
        // Two ticks give Alex's inventory time to process the moved knife, which keeps Steve as
        // KnifeOwner.
        host.tick(2);
        assertEquals(steve.getUUID(), alex.getMainHandItem().get(DataComponents.CUSTOM_DATA).copyTag().getUUID("KnifeOwner"));
        // Steve's hand is now empty, so the click is not taken.
        assertFalse(click(LEFT));
    }
}
