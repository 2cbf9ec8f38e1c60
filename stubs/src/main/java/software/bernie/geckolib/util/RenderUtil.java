// Stand-in for GeckoLib's RenderUtil: the bone transform helpers, doing nothing (bones keep no pose).
package software.bernie.geckolib.util;

import com.mojang.blaze3d.vertex.PoseStack;

import software.bernie.geckolib.cache.object.GeoBone;

public class RenderUtil {
    public static void translateMatrixToBone(PoseStack poseStack, GeoBone bone) {
    }

    public static void translateToPivotPoint(PoseStack poseStack, GeoBone bone) {
    }

    public static void rotateMatrixAroundBone(PoseStack poseStack, GeoBone bone) {
    }

    public static void scaleMatrixForBone(PoseStack poseStack, GeoBone bone) {
    }

    public static void translateAwayFromPivotPoint(PoseStack poseStack, GeoBone bone) {
    }
}
