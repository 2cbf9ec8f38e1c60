/*
 * Entry point NeoForge loads for the mod id wararmbise. Its constructor binds the mod's registries
 * and attachment types to the mod event bus, registers two server config specs and one client
 * spec, and hooks event listeners. Deferred registries only take part in registration if they are
 * bound here, during construction, before the registration events fire. Game-time handlers go on
 * NeoForge.EVENT_BUS and setup listeners go on modEventBus. The client-only branch keeps renderer
 * setup from running on a dedicated server.
 */
package net.prirotix.wararmbise;

import net.prirotix.wararmbise.init.custom.ClientConfig;
import net.prirotix.wararmbise.init.custom.F5BlockerConfig;
import net.prirotix.wararmbise.init.custom.Mas;
import net.prirotix.wararmbise.init.custom.ModCuriosCompat;
import net.prirotix.wararmbise.init.custom.ModCuriosRenderers;
import net.prirotix.wararmbise.init.custom.ServerConfig;
import net.prirotix.wararmbise.init.defalt.ModBlockEntities;
import net.prirotix.wararmbise.init.defalt.ModBlocks;
import net.prirotix.wararmbise.init.defalt.ModDataComponents;
import net.prirotix.wararmbise.init.defalt.ModEntities;
import net.prirotix.wararmbise.init.defalt.ModItems;
import net.prirotix.wararmbise.init.defalt.ModMenus;
import net.prirotix.wararmbise.init.defalt.ModMobEffects;
import net.prirotix.wararmbise.init.defalt.ModSounds;
import net.prirotix.wararmbise.init.defalt.ModTabs;
import net.prirotix.wararmbise.init.defalt.ModVariables;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.common.NeoForge;

@Mod("wararmbise")
public class WararmbiseMod {
    public WararmbiseMod(IEventBus modEventBus, ModContainer container) {
        // Blocks are registered before the items that refer to them.
        ModBlocks.REGISTRY.register(modEventBus);
        ModItems.REGISTRY.register(modEventBus);
        ModBlockEntities.REGISTRY.register(modEventBus);
        ModEntities.REGISTRY.register(modEventBus);
        ModMenus.REGISTRY.register(modEventBus);
        ModDataComponents.REGISTRY.register(modEventBus);
        ModSounds.REGISTRY.register(modEventBus);
        ModMobEffects.REGISTRY.register(modEventBus);
        ModTabs.REGISTRY.register(modEventBus);
        ModVariables.ATTACHMENT_TYPES.register(modEventBus);
        Mas.register(modEventBus);
        F5BlockerConfig.register(modEventBus);

        // Two SERVER configs, so the F5 blocker gets a file of its own.
        container.registerConfig(ModConfig.Type.SERVER, ServerConfig.SPEC);
        // The explicit file name gives this spec a file apart from the default server file that
        // ServerConfig.SPEC uses on the line above.
        container.registerConfig(ModConfig.Type.SERVER, F5BlockerConfig.SPEC, "wararmbise-f5blocker-server.toml");
        container.registerConfig(ModConfig.Type.CLIENT, ClientConfig.SPEC);

        // Registering the class rather than an instance means only its static @SubscribeEvent
        // methods are picked up.
        NeoForge.EVENT_BUS.register(F5BlockerConfig.ForgeHandlers.class);
        if (FMLEnvironment.dist.isClient()) {
            // ClientHandler listens with an instance method, so an instance is registered.
            NeoForge.EVENT_BUS.register(new F5BlockerConfig.ClientHandler());
            // Renderer registration reaches client-only classes, so it stays inside the dist
            // check.
            modEventBus.addListener(ModCuriosRenderers::registerRenderers);
        }
        // Capability registration runs on both sides, so it sits outside the client branch.
        modEventBus.addListener(ModCuriosCompat::registerCapabilities);
    }
}
