/*
 * Gives GeckoLib fixed paths for the bomb item. They are the same geometry, texture and animation
 * files that BombBlockModel returns, so the held item and the placed block share one model. The
 * animatable argument is never consulted.
 */
package net.prirotix.wararmbise.client.model;

import net.prirotix.wararmbise.item.BombBlockItem;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class BombItemModel extends GeoModel<BombBlockItem> {
    @Override
    public ResourceLocation getModelResource(BombBlockItem animatable) {
        return ResourceLocation.fromNamespaceAndPath("wararmbise", "geo/bomb.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(BombBlockItem animatable) {
        return ResourceLocation.fromNamespaceAndPath("wararmbise", "textures/item/bomb.png");
    }

    @Override
    public ResourceLocation getAnimationResource(BombBlockItem animatable) {
        return ResourceLocation.fromNamespaceAndPath("wararmbise", "animations/bomb.animation.json");
    }
}
