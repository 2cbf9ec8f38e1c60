// Stand-in for GeckoLib's SingletonGeoAnimatable: one animatable (an item) with per-id managers.
package software.bernie.geckolib.animatable;

import net.minecraft.world.entity.Entity;

public interface SingletonGeoAnimatable extends GeoAnimatable {
    static void registerSyncedAnimatable(GeoAnimatable animatable) {
        GeoStandIn.SYNCED.add(animatable);
    }

    // Client and server share the cache, so a synced trigger from the server reaches the
    // client's manager at once.
    default void triggerAnim(Entity relatedEntity, long instanceId, String controllerName, String animName) {
        if (relatedEntity.level().isClientSide() || GeoStandIn.SYNCED.contains(this)) {
            getAnimatableInstanceCache().getManagerForId(instanceId).tryTriggerAnimation(controllerName, animName);
        }
    }
}
