// Stand-in bookkeeping for GeckoLib's stack ids, synced singletons and item render providers.
package software.bernie.geckolib.animatable;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import software.bernie.geckolib.animatable.client.GeoRenderProvider;

final class GeoStandIn {
    static final DataComponentType<Long> ID = DataComponentType.<Long>builder().build();
    static final Set<GeoAnimatable> SYNCED = new HashSet<>();
    static final Map<GeoItem, GeoRenderProvider> PROVIDERS = new HashMap<>();
    /**
     * Starts at zero each run; GeckoLib keeps its next id in world save data.
     */
    static long nextId;

    static {
        BuiltInRegistries.DATA_COMPONENT_TYPE.register(ResourceLocation.fromNamespaceAndPath("geckolib", "stack_animatable_id"), ID);
    }
}
