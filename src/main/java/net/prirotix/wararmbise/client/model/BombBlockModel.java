/*
 * Supplies GeckoLib with the geometry, texture and animation files for rendering the bomb block
 * entity. Each getter ignores the entity passed in and returns a fixed path in the wararmbise
 * namespace.
 */
package net.prirotix.wararmbise.client.model;

import net.prirotix.wararmbise.block.entity.BombBlockEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class BombBlockModel extends GeoModel<BombBlockEntity> {
    @Override
    public ResourceLocation getModelResource(BombBlockEntity animatable) {
        return ResourceLocation.fromNamespaceAndPath("wararmbise", "geo/bomb.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(BombBlockEntity animatable) {
        // The texture comes from the item texture folder, the same file BombItemModel uses.
        return ResourceLocation.fromNamespaceAndPath("wararmbise", "textures/item/bomb.png");
    }

    @Override
    public ResourceLocation getAnimationResource(BombBlockEntity animatable) {
        return ResourceLocation.fromNamespaceAndPath("wararmbise", "animations/bomb.animation.json");
    }
}
