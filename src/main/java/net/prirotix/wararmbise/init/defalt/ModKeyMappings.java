package net.prirotix.wararmbise.init.defalt;

import net.prirotix.wararmbise.network.F9Message;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * Key codes are GLFW codes; players can rebind them in the controls screen.
 */
@EventBusSubscriber(modid = "wararmbise", value = Dist.CLIENT)
public class ModKeyMappings {
    private static final String CATEGORY = "key.categories.wararmbise";

    // Read by ClientInputHandler while a knife is held.
    public static final KeyMapping KEY_INSPECT_KNIFE = new KeyMapping("key.wararmbise.inspect_knife", 86, CATEGORY); // V
    public static final KeyMapping KEY_OPEN_SKIN_MENU = new KeyMapping("key.wararmbise.open_skins", 75, CATEGORY); // K
    // Opens the wardrobe.
    public static final KeyMapping F_9 = new KeyMapping("key.wararmbise.f_9", 298, CATEGORY); // F9

    @SubscribeEvent
    public static void registerKeyMappings(RegisterKeyMappingsEvent event) {
        event.register(KEY_INSPECT_KNIFE);
        event.register(KEY_OPEN_SKIN_MENU);
        event.register(F_9);
    }

    @SubscribeEvent
    public static void onClientTick(ClientTickEvent.Post event) {
        // Only in the world view; the server opens the menu and the screen follows.
        if (Minecraft.getInstance().screen == null && F_9.consumeClick()) {
            PacketDistributor.sendToServer(new F9Message());
        }
    }
}
