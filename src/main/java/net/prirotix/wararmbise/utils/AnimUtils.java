package net.prirotix.wararmbise.utils;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.geom.ModelPart;

import software.bernie.geckolib.cache.object.GeoBone;

public class AnimUtils {
    /**
     * Draws a model part where a GeckoLib bone is. The caller has already moved the pose stack
     * onto the bone, so the part's own position and rotation are cleared to sit exactly there.
     */
    public static void renderPartOverBone(ModelPart part, GeoBone bone, PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay) {
        part.x = 0;
        part.y = 0;
        part.z = 0;
        part.xRot = 0;
        part.yRot = 0;
        part.zRot = 0;
        // -1 is opaque white, so the part is drawn untinted.
        part.render(poseStack, buffer, packedLight, packedOverlay, -1);
    }
}
