// Stand-in for FML's mod loading: finds the mod and its subscribers on the classpath, fires the
// registration and setup events and loads the configs.
package net.neoforged.fml.loading;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterClientReloadListenersEvent;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.client.extensions.common.RegisterClientExtensionsEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.RegisterEvent;
import standin.Classpath;

/**
 * Unlike FML, only a single mod is built, and each registration and setup event is posted once, in
 * this fixed order, on the calling thread; repeated load calls do nothing.
 */
public class StandInLoader {
    private static final List<ModConfig> CONFIGS = new ArrayList<>();
    private static final Set<ModConfig> LOADED = new HashSet<>();
    private static IEventBus modBus;

    public static List<ModConfig> configs() {
        return CONFIGS;
    }

    public static IEventBus modBus() {
        return modBus;
    }

    public static synchronized void load() {
        if (modBus != null) {
            return;
        }
        modBus = BusBuilder.builder().build();
        Class<?> modClass = null;
        // If several classes carry @Mod, the last one scanned is used.
        for (Class<?> c : scan("net/prirotix/")) {
            if (c.isAnnotationPresent(Mod.class)) {
                modClass = c;
            }
            EventBusSubscriber subscriber = c.getAnnotation(EventBusSubscriber.class);
            if (subscriber != null && Arrays.asList(subscriber.value()).contains(FMLEnvironment.dist)) {
                subscribe(c);
            }
        }
        if (modClass == null) {
            throw new IllegalStateException("No @Mod class under net.prirotix on the classpath");
        }
        Class<?> mod = modClass;
        ModContainer container = new ModContainer(mod.getAnnotation(Mod.class).value());
        call(() -> mod.getConstructor(IEventBus.class, ModContainer.class).newInstance(modBus, container));
        // Posted once for all registries, not once per registry as in NeoForge.
        modBus.post(new RegisterEvent());
        modBus.post(new RegisterPayloadHandlersEvent());
        modBus.post(new RegisterCapabilitiesEvent());
        modBus.post(new FMLCommonSetupEvent());
        if (FMLEnvironment.dist.isClient()) {
            modBus.post(new RegisterKeyMappingsEvent());
            modBus.post(new EntityRenderersEvent.RegisterLayerDefinitions());
            modBus.post(new EntityRenderersEvent.RegisterRenderers());
            modBus.post(new RegisterMenuScreensEvent());
            modBus.post(new RegisterGuiLayersEvent());
            modBus.post(new RegisterClientExtensionsEvent());
            modBus.post(new RegisterClientReloadListenersEvent());
            Minecraft.standInReloadResources();
            modBus.post(new FMLClientSetupEvent());
        }
        for (ModConfig config : CONFIGS) {
            if (config.getType() != ModConfig.Type.SERVER) {
                load(config);
            }
        }
    }

    /**
     * Server configs load only when the host calls this, and from the config directory rather than
     * a world's serverconfig folder.
     */
    public static void loadServerConfigs() {
        for (ModConfig config : CONFIGS) {
            if (config.getType() == ModConfig.Type.SERVER) {
                load(config);
            }
        }
    }

    /**
     * No Unloading event is posted; forgetting the config only makes its next load post Loading
     * again.
     */
    public static void unloadServerConfigs() {
        LOADED.removeIf(config -> config.getType() == ModConfig.Type.SERVER);
    }

    public static void reloadConfig(ModConfig config) {
        config.getSpec().standInLoad();
        modBus.post(new ModConfigEvent.Reloading(config));
    }

    private static void load(ModConfig config) {
        config.getSpec().standInLoad();
        modBus.post(LOADED.add(config) ? new ModConfigEvent.Loading(config) : new ModConfigEvent.Reloading(config));
    }

    // Every class under the prefix in the directories and jars the class loader sees, by name.
    private static List<Class<?>> scan(String prefix) {
        List<Class<?>> classes = new ArrayList<>();
        for (String name : Classpath.names(prefix)) {
            if (name.endsWith(".class")) {
                String className = name.substring(0, name.length() - 6).replace('/', '.');
                classes.add((Class<?>) call(() -> Class.forName(className, false, StandInLoader.class.getClassLoader())));
            }
        }
        return classes;
    }

    // Each static @SubscribeEvent method goes to the mod bus for IModBusEvents, else to the game bus.
    private static void subscribe(Class<?> c) {
        for (Method method : c.getDeclaredMethods()) {
            SubscribeEvent annotation = method.getAnnotation(SubscribeEvent.class);
            if (annotation != null && Modifier.isStatic(method.getModifiers())) {
                Class<? extends Event> type = method.getParameterTypes()[0].asSubclass(Event.class);
                method.setAccessible(true);
                listen(IModBusEvent.class.isAssignableFrom(type) ? modBus : NeoForge.EVENT_BUS, annotation, type, method);
            }
        }
    }

    private static <T extends Event> void listen(IEventBus bus, SubscribeEvent annotation, Class<T> type, Method method) {
        bus.addListener(annotation.priority(), annotation.receiveCanceled(), type, event -> call(() -> method.invoke(null, event)));
    }

    private interface Call {
        Object run() throws Exception;
    }

    // Runs reflective work, rethrowing what the called code threw.
    private static Object call(Call call) {
        try {
            return call.run();
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof RuntimeException r) {
                throw r;
            }
            if (e.getCause() instanceof Error r) {
                throw r;
            }
            throw new RuntimeException(e.getCause());
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
