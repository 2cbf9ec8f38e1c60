// Stand-in for GeckoLib's GeoItem: an animatable item whose stacks carry an instance id.
package software.bernie.geckolib.animatable;

import java.util.function.Consumer;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import software.bernie.geckolib.animatable.client.GeoRenderProvider;

public interface GeoItem extends SingletonGeoAnimatable {
    static long getId(ItemStack stack) {
        Long id = stack.get(GeoStandIn.ID);
        return id == null ? Long.MAX_VALUE : id;
    }

    static long getOrAssignId(ItemStack stack, ServerLevel level) {
        Long id = stack.get(GeoStandIn.ID);
        if (id == null) {
            id = GeoStandIn.nextId++;
            stack.set(GeoStandIn.ID, id);
        }
        return id;
    }

    default boolean isPerspectiveAware() {
        return false;
    }

    default void createGeoRenderer(Consumer<GeoRenderProvider> consumer) {
    }

    // The provider this item hands to createGeoRenderer, asked for once; null if it hands none.
    default GeoRenderProvider getRenderProvider() {
        return GeoStandIn.PROVIDERS.computeIfAbsent(this, item -> {
            GeoRenderProvider[] provider = new GeoRenderProvider[1];
            createGeoRenderer(given -> provider[0] = given);
            return provider[0];
        });
    }
}
