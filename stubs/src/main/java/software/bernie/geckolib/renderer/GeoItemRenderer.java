// Stand-in for GeckoLib's GeoItemRenderer: runs the animations and the render hooks over the
// model's bones; nothing is drawn.
package software.bernie.geckolib.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.model.GeoModel;

public class GeoItemRenderer<T extends Item & GeoAnimatable> extends BlockEntityWithoutLevelRenderer {
    private final GeoModel<T> model;
    protected ItemDisplayContext renderPerspective;

    public GeoItemRenderer(GeoModel<T> model) {
        this.model = model;
    }

    /**
     * Every display context takes this one path; GeckoLib's renders the GUI context separately,
     * with its own lighting setup.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void renderByItem(ItemStack stack, ItemDisplayContext transformType, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, int packedOverlay) {
        T animatable = (T) stack.getItem();
        renderPerspective = transformType;
        AnimationState<T> state = new AnimationState<>();
        state.setData(DataTickets.ITEMSTACK, stack);
        if (animatable instanceof GeoItem item && item.isPerspectiveAware()) {
            state.setData(DataTickets.ITEM_RENDER_PERSPECTIVE, transformType);
        }
        model.handleAnimations(animatable, GeoItem.getId(stack), state, 0);

        BakedGeoModel bakedModel = model.getBakedModel(model.getModelResource(animatable));
        RenderType renderType = RenderType.entityCutoutNoCull(model.getTextureResource(animatable));
        VertexConsumer buffer = bufferSource == null ? null : bufferSource.getBuffer(renderType);
        poseStack.pushPose();
        preRender(poseStack, animatable, bakedModel, bufferSource, buffer, false, 0, packedLight, packedOverlay, -1);
        for (GeoBone bone : bakedModel.topLevelBones()) {
            renderRecursively(poseStack, animatable, bone, renderType, bufferSource, buffer, false, 0, packedLight, packedOverlay, -1);
        }
        poseStack.popPose();
    }

    /**
     * Empty here; GeckoLib's item renderer scales and translates the pose here before the bones
     * render.
     */
    public void preRender(PoseStack poseStack, T animatable, BakedGeoModel model, MultiBufferSource bufferSource, VertexConsumer buffer,
                          boolean isReRender, float partialTick, int packedLight, int packedOverlay, int colour) {
    }

    /**
     * Only walks child bones inside a pushed pose; GeckoLib's also moves the pose to each bone and
     * draws its cubes.
     */
    public void renderRecursively(PoseStack poseStack, T animatable, GeoBone bone, RenderType renderType, MultiBufferSource bufferSource,
                                  VertexConsumer buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, int colour) {
        poseStack.pushPose();
        for (GeoBone child : bone.getChildBones()) {
            renderRecursively(poseStack, animatable, child, renderType, bufferSource, buffer, isReRender, partialTick, packedLight, packedOverlay, colour);
        }
        poseStack.popPose();
    }
}
