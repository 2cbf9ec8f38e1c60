// Stand-in for Blaze3D's RenderSystem: the calls do nothing.
package com.mojang.blaze3d.systems;

/**
 * Each method is empty; Blaze3D's sets GL state.
 */
public class RenderSystem {
    public static void setShaderColor(float red, float green, float blue, float alpha) {
    }

    public static void enableBlend() {
    }

    public static void disableBlend() {
    }

    public static void defaultBlendFunc() {
    }

    public static void enableDepthTest() {
    }

    public static void disableDepthTest() {
    }

    public static void depthMask(boolean flag) {
    }
}
