// Stand-in for GeckoLib's GeoBlockRenderer: runs the animations and bakes the model; nothing is drawn.
package software.bernie.geckolib.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.world.level.block.entity.BlockEntity;
import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;

public class GeoBlockRenderer<T extends BlockEntity & GeoAnimatable> implements BlockEntityRenderer<T> {
    private final GeoModel<T> model;

    public GeoBlockRenderer(GeoModel<T> model) {
        this.model = model;
    }

    /**
     * Draws nothing, ignoring the pose stack, buffers, light and overlay, which GeckoLib's
     * renderer draws the model with.
     */
    @Override
    public void render(T animatable, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, int packedOverlay) {
        model.handleAnimations(animatable, animatable.getBlockPos().hashCode(), new AnimationState<>(), partialTick);
        model.getBakedModel(model.getModelResource(animatable));
    }
}
