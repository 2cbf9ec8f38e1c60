// Stand-in for Minecraft's Frustum: the camera's view volume (no culling here).
package net.minecraft.client.renderer.culling;

public class Frustum {
}
