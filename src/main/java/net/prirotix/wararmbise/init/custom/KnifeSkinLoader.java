/*
 * Reads knife skin definitions from the client resource wararmbise:knife_skins.json on every
 * resource reload and publishes them in a static map keyed by skin id. prepare parses the file
 * into a new map during the reload's preparation stage. apply then replaces the shared map's
 * contents with that map, and get looks up one id. Entries keep the file's key order. If no pack
 * supplies the file, a reload leaves the map empty.
 */
package net.prirotix.wararmbise.init.custom;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.mojang.logging.LogUtils;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.SimplePreparableReloadListener;
import net.minecraft.util.profiling.ProfilerFiller;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterClientReloadListenersEvent;

import org.slf4j.Logger;

/**
 * Self-loading knife skin registry using the client resource reload system.
 * Loads wararmbise:knife_skins.json whenever client resources are reloaded.
 */
@EventBusSubscriber(modid = "wararmbise", value = Dist.CLIENT)
public class KnifeSkinLoader extends SimplePreparableReloadListener<Map<String, KnifeSkinLoader.SkinSpec>> {

    /**
     * Each field holds the string from the matching JSON key: "name", "model", "texture" and
     * "animation".
     */
    public record SkinSpec(String displayName, String modelPath, String texturePath, String animationPath) {}

    // Current active skins (updated automatically on resource reload)
    public static final Map<String, SkinSpec> SKINS = new LinkedHashMap<>();
    private static final Gson GSON = new Gson();
    private static final Logger LOGGER = LogUtils.getLogger();

    @Override
    protected Map<String, SkinSpec> prepare(ResourceManager resourceManager, ProfilerFiller profiler) {
        Map<String, SkinSpec> map = new LinkedHashMap<>();
        // On the client resource manager this refers to assets/wararmbise/knife_skins.json inside
        // a resource pack.
        ResourceLocation loc = ResourceLocation.fromNamespaceAndPath("wararmbise", "knife_skins.json");

        try {
            // getResource returns only the highest-priority pack's copy, so one knife_skins.json
            // is read even when several packs provide it.
            Optional<Resource> resourceOpt = resourceManager.getResource(loc);
            if (resourceOpt.isPresent()) {
                try (Reader reader = new InputStreamReader(resourceOpt.get().open(), StandardCharsets.UTF_8)) {
                    // Expects an object that maps skin ids to objects with the four string fields.
                    // An empty file or a top level that is not an object ends in an exception,
                    // which the outer catch absorbs, leaving the map empty.
                    JsonObject json = GSON.fromJson(reader, JsonObject.class);
                    for (String key : json.keySet()) {
                        // A non-object value or a missing field skips this skin alone.
                        try {
                            JsonObject obj = json.getAsJsonObject(key);
                            map.put(key, new SkinSpec(
                                    obj.get("name").getAsString(),
                                    obj.get("model").getAsString(),
                                    obj.get("texture").getAsString(),
                                    obj.get("animation").getAsString()
                            ));
                        } catch (RuntimeException e) {
                            LOGGER.warn("Skipping knife skin {}: {}", key, e.toString());
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Read errors are ignored; skins parsed so far are kept
        }

        return map;
    }

    @Override
    protected void apply(Map<String, SkinSpec> object, ResourceManager resourceManager, ProfilerFiller profiler) {
        // Clearing first removes skins that are no longer in the file. The map is refilled in
        // place, so code holding a reference to SKINS sees the new entries.
        SKINS.clear();
        SKINS.putAll(object);
    }

    /** Register this listener automatically on client-side reload events */
    @SubscribeEvent
    public static void onRegisterReloadListener(RegisterClientReloadListenersEvent event) {
        // A new listener instance is registered each time this event fires, and it then runs on
        // every client resource reload.
        event.registerReloadListener(new KnifeSkinLoader());
    }

    /** Helper method to get a skin spec by ID */
    public static SkinSpec get(String id) {
        // A null or empty id returns null without a lookup, and an unknown id also yields null
        // from the map.
        if (id == null || id.isEmpty()) return null;
        return SKINS.get(id);
    }
}
