/*
 * Supplies GeckoLib with fixed geometry, texture and animation paths for the medkit item. It also
 * limits animation by display context. handleAnimations reads the render perspective from the
 * animation state. For inventory, third-person, dropped and framed displays it returns early, so
 * only the other contexts, such as first person, pass through to super.handleAnimations.
 */
package net.prirotix.wararmbise.client.model;

import net.prirotix.wararmbise.item.MedkitItem;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemDisplayContext;

import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.model.GeoModel;

public class MedkitItemModel extends GeoModel<MedkitItem> {

    @Override
    public ResourceLocation getModelResource(MedkitItem animatable) {
        return ResourceLocation.fromNamespaceAndPath("wararmbise", "geo/medkit.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(MedkitItem animatable) {
        return ResourceLocation.fromNamespaceAndPath("wararmbise", "textures/item/medkit.png");
    }

    @Override
    public ResourceLocation getAnimationResource(MedkitItem animatable) {
        return ResourceLocation.fromNamespaceAndPath("wararmbise", "animations/medkit.animation.json");
    }

    @Override
    public void handleAnimations(MedkitItem animatable, long instanceId,
                                 AnimationState<MedkitItem> animationState, float partialTick) {
        // Only animate outside GUI, third-person, ground and fixed displays
        ItemDisplayContext display = animationState.getData(DataTickets.ITEM_RENDER_PERSPECTIVE);
        // A null perspective matches none of these cases, so it falls through and animates.
        if (display == ItemDisplayContext.GUI
                || display == ItemDisplayContext.THIRD_PERSON_RIGHT_HAND
                || display == ItemDisplayContext.THIRD_PERSON_LEFT_HAND
                || display == ItemDisplayContext.GROUND
                || display == ItemDisplayContext.FIXED) {
            // Skipping super leaves animations unprocessed for this render.
            return;
        }
        super.handleAnimations(animatable, instanceId, animationState, partialTick);
    }
}
