// Stand-in for Blaze3D's PoseStack: a stack of poses keeping translation and scale (no rotation).
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Poses keep only offset and scale; Blaze3D's hold full matrices.
 */
public class PoseStack {
    private final Deque<Pose> poses = new ArrayDeque<>();

    public PoseStack() {
        poses.push(new Pose());
    }

    public void pushPose() {
        Pose last = last();
        Pose copy = new Pose();
        copy.x = last.x;
        copy.y = last.y;
        copy.z = last.z;
        copy.scale = last.scale.clone();
        poses.push(copy);
    }

    public void popPose() {
        poses.pop();
    }

    public Pose last() {
        return poses.peek();
    }

    public void translate(double x, double y, double z) {
        Pose last = last();
        last.x += x * last.scale[0];
        last.y += y * last.scale[1];
        last.z += z * last.scale[2];
    }

    public static final class Pose {
        public double x, y, z;
        public float[] scale = {1, 1, 1};
    }
}
