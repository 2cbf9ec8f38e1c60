/*
 * Chooses the knife's geometry, texture and animation files from its active skin, and only exists
 * on the client. Each resource getter calls getSkinName, which reads the current skin from the
 * MilitaryKnifeRenderer held by the item's render provider. The getter then looks that name up in
 * KnifeSkinLoader and uses the matching path from the spec. A missing name, or a name with no
 * spec, falls back to the kabar files. Animation is also gated by display context, as in the other
 * item models.
 */
package net.prirotix.wararmbise.client.model;

import net.prirotix.wararmbise.client.renderer.MilitaryKnifeRenderer;
import net.prirotix.wararmbise.init.custom.KnifeSkinLoader;
import net.prirotix.wararmbise.item.MilitaryKnifeItem;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemDisplayContext;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

import software.bernie.geckolib.animatable.client.GeoRenderProvider;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.model.GeoModel;

@OnlyIn(Dist.CLIENT)
public class MilitaryKnifeModel extends GeoModel<MilitaryKnifeItem> {

    @Override
    public ResourceLocation getModelResource(MilitaryKnifeItem animatable) {
        // Trace: if the provider holds no knife renderer, the name is "default". If
        // KnifeSkinLoader.get("default") returns null, the result is geo/kabar.geo.json.
        String skin = getSkinName(animatable);
        // The renderer can report null or an empty name; both skip the lookup and use the
        // fallback.
        if (skin != null && !skin.isEmpty()) {
            KnifeSkinLoader.SkinSpec spec = KnifeSkinLoader.get(skin);
            // Ids with no registered spec fall through to the kabar default rather than failing.
            if (spec != null) {
                return ResourceLocation.fromNamespaceAndPath("wararmbise", spec.modelPath());
            }
        }
        return ResourceLocation.fromNamespaceAndPath("wararmbise", "geo/kabar.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(MilitaryKnifeItem animatable) {
        // Uses the same lookup as the model getter, so model and texture change together when the
        // renderer's skin changes.
        String skin = getSkinName(animatable);
        if (skin != null && !skin.isEmpty()) {
            KnifeSkinLoader.SkinSpec spec = KnifeSkinLoader.get(skin);
            if (spec != null) {
                return ResourceLocation.fromNamespaceAndPath("wararmbise", spec.texturePath());
            }
        }
        return ResourceLocation.fromNamespaceAndPath("wararmbise", "textures/item/kabar/default.png");
    }

    @Override
    public ResourceLocation getAnimationResource(MilitaryKnifeItem animatable) {
        // Animation paths follow the same skin-then-fallback order as model and texture.
        String skin = getSkinName(animatable);
        if (skin != null && !skin.isEmpty()) {
            KnifeSkinLoader.SkinSpec spec = KnifeSkinLoader.get(skin);
            if (spec != null) {
                return ResourceLocation.fromNamespaceAndPath("wararmbise", spec.animationPath());
            }
        }
        return ResourceLocation.fromNamespaceAndPath("wararmbise", "animations/kabar.animation.json");
    }

    // Reads the active skin from the item's knife renderer, falling back to "default"
    private String getSkinName(MilitaryKnifeItem animatable) {
        Object provider = animatable.getRenderProvider();
        // The provider may not be a GeckoLib provider, or may hold another renderer type; both
        // cases give "default".
        if (provider instanceof GeoRenderProvider geoProvider) {
            BlockEntityWithoutLevelRenderer renderer = geoProvider.getGeoItemRenderer();
            if (renderer instanceof MilitaryKnifeRenderer knifeRenderer) {
                // The skin is read from the renderer's state, not from the item stack, so all
                // three getters see whatever the renderer last set.
                return knifeRenderer.getCurrentSkinName();
            }
        }
        return "default";
    }

    @Override
    public void handleAnimations(MilitaryKnifeItem animatable, long instanceId,
                                  AnimationState<MilitaryKnifeItem> animationState, float partialTick) {
        // Only animate outside GUI, third-person, ground and fixed displays
        ItemDisplayContext display = animationState.getData(DataTickets.ITEM_RENDER_PERSPECTIVE);
        // This branch skips animation for inventory, third-person, dropped and framed displays. A
        // null perspective matches nothing and animates.
        if (display == ItemDisplayContext.GUI
                || display == ItemDisplayContext.THIRD_PERSON_RIGHT_HAND
                || display == ItemDisplayContext.THIRD_PERSON_LEFT_HAND
                || display == ItemDisplayContext.GROUND
                || display == ItemDisplayContext.FIXED) {
            return;
        }
        super.handleAnimations(animatable, instanceId, animationState, partialTick);
    }
}
