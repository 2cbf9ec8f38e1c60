// Stand-in for Minecraft's CubeDeformation: the growth of a box.
package net.minecraft.client.model.geom.builders;

public record CubeDeformation(float grow) {
}
