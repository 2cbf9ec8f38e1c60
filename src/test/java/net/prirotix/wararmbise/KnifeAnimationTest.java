package net.prirotix.wararmbise;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.nio.file.Path;

import net.minecraft.client.CameraType;
import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.prirotix.wararmbise.init.defalt.ModItems;
import net.prirotix.wararmbise.init.defalt.ModKeyMappings;
import net.prirotix.wararmbise.item.MilitaryKnifeItem;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import software.bernie.geckolib.animatable.GeoItem;

import standin.Host;

// The knife's draw and inspect animations.
class KnifeAnimationTest {
    @TempDir
    Path dir;
    Host host;
    ServerPlayer steve;

    @BeforeEach
    void setUp() {
        host = Host.boot(dir);
        steve = host.login("Steve");
        host.tick();
    }

    @AfterEach
    void tearDown() {
        host.stop();
    }

    // A knife with an animation id in slot 0, selected.
    long giveKnife() {
        ItemStack stack = new ItemStack(ModItems.MILITARY_KNIFE.get());
        long id = GeoItem.getOrAssignId(stack, host.overworld());
        steve.getInventory().setItem(0, stack);
        return id;
    }

    static String last(long id) {
        MilitaryKnifeItem knife = (MilitaryKnifeItem) ModItems.MILITARY_KNIFE.get();
        return knife.getAnimatableInstanceCache().getManagerForId(id).getAnimationControllers()
                .get(MilitaryKnifeItem.CONTROLLER_ACTION).standInLastTriggered();
    }

    @Test
    void drawOnceThenInspectFromTheKey() {
        Minecraft.getInstance().options.setCameraType(CameraType.FIRST_PERSON);
        long id = giveKnife();
        host.tick();
        assertEquals(id, GeoItem.getId(Minecraft.getInstance().player.getMainHandItem()));
        assertEquals("draw_trigger", last(id));

        ModKeyMappings.KEY_INSPECT_KNIFE.standInPress();
        host.tick();
        assertEquals("inspect_trigger", last(id));
        // Held on (the server writes the owner into the stack): no second draw.
        host.tick(5);
        assertEquals("inspect_trigger", last(id));

        // Away and back into the hand: drawn again.
        steve.getInventory().selected = 1;
        host.tick();
        steve.getInventory().selected = 0;
        host.tick();
        assertEquals("draw_trigger", last(id));
    }

    // In third person a knife coming into the hand is not drawn, nor later in first person.
    @Test
    void thirdPersonSkipsTheDraw() {
        Minecraft.getInstance().options.setCameraType(CameraType.THIRD_PERSON_BACK);
        long id = giveKnife();
        host.tick();
        Minecraft.getInstance().options.setCameraType(CameraType.FIRST_PERSON);
        host.tick(2);
        assertNull(last(id));
    }
}
