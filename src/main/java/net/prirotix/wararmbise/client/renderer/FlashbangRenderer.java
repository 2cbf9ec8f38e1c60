/*
 * Draws a thrown FlashbangEntity with a baked entity-model layer and one fixed texture. The
 * constructor bakes the layer once per renderer. Each render call gets a buffer for that texture,
 * draws the whole model at the current pose, and then hands off to the base render.
 */
package net.prirotix.wararmbise.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.prirotix.wararmbise.client.model.Modelflashbang_grenade_Converted;
import net.prirotix.wararmbise.entity.FlashbangEntity;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

public class FlashbangRenderer extends EntityRenderer<FlashbangEntity> {
    private static final ResourceLocation TEXTURE = ResourceLocation.parse("wararmbise:textures/entities/flashbang.png");
    private final Modelflashbang_grenade_Converted<FlashbangEntity> model;

    public FlashbangRenderer(EntityRendererProvider.Context context) {
        super(context);
        this.model = new Modelflashbang_grenade_Converted<>(context.bakeLayer(Modelflashbang_grenade_Converted.LAYER_LOCATION));
    }

    @Override
    public void render(FlashbangEntity entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        // No-cull also draws back faces, so faces seen from behind are not dropped. Cutout
        // discards transparent texels instead of blending them.
        VertexConsumer vertexConsumer = bufferSource.getBuffer(RenderType.entityCutoutNoCull(this.getTextureLocation(entity)));
        // Nothing is rotated or moved between push and pop, so the model sits at the entity origin
        // in a fixed orientation whatever entityYaw is.
        poseStack.pushPose();
        model.renderToBuffer(poseStack, vertexConsumer, packedLight, OverlayTexture.NO_OVERLAY);
        poseStack.popPose();
        super.render(entity, entityYaw, partialTicks, poseStack, bufferSource, packedLight);
    }

    @Override
    public ResourceLocation getTextureLocation(FlashbangEntity entity) {
        return TEXTURE;
    }
}
