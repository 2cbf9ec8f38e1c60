/*
 * Renders the bomb item through GeckoLib. In first person it draws the player's own arms where the
 * model has placeholder bones. renderByItem stores the display context in transformType.
 * renderRecursively reads that field for every bone, so renderByItem must run first in each frame.
 * Bones "l" and "r" are hidden. In first person they are replaced by the player model's arm and
 * sleeve parts, positioned with the bone's transform and drawn with the player's skin texture.
 * Normal GeckoLib recursion then continues.
 */
package net.prirotix.wararmbise.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.prirotix.wararmbise.client.model.BombItemModel;
import net.prirotix.wararmbise.item.BombBlockItem;
import net.prirotix.wararmbise.utils.AnimUtils;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.renderer.GeoItemRenderer;
import software.bernie.geckolib.util.RenderUtil;

public class BombItemRenderer extends GeoItemRenderer<BombBlockItem> {
    /**
     * One model pixel in block units: 1/16 = 0.0625.
     */
    private static final float SCALE_RECIPROCAL = 1.0F / 16.0F;
    /**
     * Shared between renderByItem and renderRecursively; it holds the context of the most recent
     * renderByItem call.
     */
    public ItemDisplayContext transformType;

    public BombItemRenderer() {
        super(new BombItemModel());
    }

    @Override
    public void renderByItem(ItemStack stack, ItemDisplayContext transformType, PoseStack matrixStack,
                             MultiBufferSource bufferIn, int combinedLightIn, int packedOverlayIn) {
        this.transformType = transformType;
        // GeckoLib's own perspective field is set to the same context as transformType.
        this.renderPerspective = transformType;
        super.renderByItem(stack, transformType, matrixStack, bufferIn, combinedLightIn, packedOverlayIn);
    }

    @Override
    public void renderRecursively(PoseStack stack, BombBlockItem animatable, GeoBone bone, RenderType type,
                                  MultiBufferSource buffer, VertexConsumer bufferIn, boolean isReRender,
                                  float partialTick, int packedLightIn, int packedOverlayIn, int colour) {
        Minecraft mc = Minecraft.getInstance();
        String name = bone.getName();
        boolean renderingArms = false;
        // A null context counts as not first person, so no arms are drawn.
        boolean isFirstPerson = transformType != null && transformType.firstPerson();

        // The "l" and "r" bones are placeholders for the player's arms
        if (name.equals("l") || name.equals("r")) {
            // The hidden flag stays on the bone between renders, so every other bone is explicitly
            // made visible again.
            bone.setHidden(true);
            renderingArms = true;
        } else {
            bone.setHidden(false);
        }

        if (isFirstPerson && renderingArms) {
            AbstractClientPlayer player = mc.player;
            // There may be no local player, for example outside a world; the arm drawing is then
            // skipped and only the model renders.
            if (player != null && buffer != null) {
                // The cast assumes the dispatcher returns a PlayerRenderer for the local player.
                PlayerRenderer playerRenderer = (PlayerRenderer) mc.getEntityRenderDispatcher().getRenderer(player);
                PlayerModel<AbstractClientPlayer> model = playerRenderer.getModel();
                // Pushing the pose keeps the bone transform and offset from leaking into sibling
                // bones; popPose below restores it.
                stack.pushPose();
                // These five calls apply the bone's position, pivot, rotation and scale, in that
                // order, so the arm follows the animated placeholder.
                RenderUtil.translateMatrixToBone(stack, bone);
                RenderUtil.translateToPivotPoint(stack, bone);
                RenderUtil.rotateMatrixAroundBone(stack, bone);
                RenderUtil.scaleMatrixForBone(stack, bone);
                RenderUtil.translateAwayFromPivotPoint(stack, bone);
                ResourceLocation loc = player.getSkin().texture();

                // Shifts the arm one model pixel left and two up: -0.0625, 0.125, 0.
                stack.translate(-SCALE_RECIPROCAL, SCALE_RECIPROCAL * 2f, 0);

                // Invisible players get no arms, and bufferIn is left as passed in.
                if (!player.isInvisible()) {
                    // Arms are drawn cut out. Sleeves use a translucent type so the skin's partly
                    // transparent overlay layer blends.
                    RenderType baseRenderType = RenderType.entityCutoutNoCull(loc);
                    RenderType sleeveRenderType = RenderType.entityTranslucent(loc);

                    if (name.equals("l")) {
                        AnimUtils.renderPartOverBone(model.leftArm, bone, stack,
                                buffer.getBuffer(baseRenderType), packedLightIn, packedOverlayIn);
                        AnimUtils.renderPartOverBone(model.leftSleeve, bone, stack,
                                buffer.getBuffer(sleeveRenderType), packedLightIn, packedOverlayIn);
                    } else if (name.equals("r")) {
                        AnimUtils.renderPartOverBone(model.rightArm, bone, stack,
                                buffer.getBuffer(baseRenderType), packedLightIn, packedOverlayIn);
                        AnimUtils.renderPartOverBone(model.rightSleeve, bone, stack,
                                buffer.getBuffer(sleeveRenderType), packedLightIn, packedOverlayIn);
                    }
                    // Fetching the arm and sleeve buffers ended the model's own, so the bones
                    // still to come are written to it fetched anew.
                    bufferIn = buffer.getBuffer(type);
                }
                stack.popPose();
            }
        }
        // Called for every bone, the arm placeholders included, so recursion continues through the
        // rest of the bone tree.
        super.renderRecursively(stack, animatable, bone, type, buffer, bufferIn, isReRender,
                partialTick, packedLightIn, packedOverlayIn, colour);
    }
}
