// Stand-in for Blaze3D's InputConstants: the GLFW codes the mod uses.
package com.mojang.blaze3d.platform;

public class InputConstants {
    public static final int PRESS = 1;
    public static final int MOUSE_BUTTON_LEFT = 0;
    public static final int MOUSE_BUTTON_RIGHT = 1;
    public static final int KEY_ESCAPE = 256;
}
