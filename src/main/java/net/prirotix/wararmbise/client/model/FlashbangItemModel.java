/*
 * Supplies GeckoLib with fixed geometry, texture and animation paths for the flashbang item. It
 * also filters animation processing by display context. handleAnimations reads the render
 * perspective that GeckoLib puts on the animation state. For inventory, third-person, dropped and
 * framed displays it returns before the base implementation runs. Only the remaining contexts,
 * such as first person, reach super.handleAnimations and advance the animations.
 */
package net.prirotix.wararmbise.client.model;

import net.prirotix.wararmbise.item.FlashbanggrenadeItem;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemDisplayContext;

import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.model.GeoModel;

public class FlashbangItemModel extends GeoModel<FlashbanggrenadeItem> {

    @Override
    public ResourceLocation getModelResource(FlashbanggrenadeItem animatable) {
        return ResourceLocation.fromNamespaceAndPath("wararmbise", "geo/flashbang.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(FlashbanggrenadeItem animatable) {
        return ResourceLocation.fromNamespaceAndPath("wararmbise", "textures/item/flashbang.png");
    }

    @Override
    public ResourceLocation getAnimationResource(FlashbanggrenadeItem animatable) {
        return ResourceLocation.fromNamespaceAndPath("wararmbise", "animations/flashbang.animation.json");
    }

    @Override
    public void handleAnimations(FlashbanggrenadeItem animatable, long instanceId, AnimationState<FlashbanggrenadeItem> animationState, float partialTick) {
        // Only animate outside GUI, third-person, ground and fixed displays
        ItemDisplayContext display = animationState.getData(DataTickets.ITEM_RENDER_PERSPECTIVE);
        // When no perspective is attached, display is null, none of these comparisons match, and
        // animation proceeds normally.
        if (display == ItemDisplayContext.GUI
                || display == ItemDisplayContext.THIRD_PERSON_RIGHT_HAND
                || display == ItemDisplayContext.THIRD_PERSON_LEFT_HAND
                || display == ItemDisplayContext.GROUND
                || display == ItemDisplayContext.FIXED) {
            // Returning before super means no animation processing happens for this render in
            // these contexts.
            return;
        }
        super.handleAnimations(animatable, instanceId, animationState, partialTick);
    }
}
