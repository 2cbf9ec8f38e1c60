// Stand-in for Minecraft's ArmorMaterial: only its texture layers.
package net.minecraft.world.item;

import java.util.List;

import net.minecraft.resources.ResourceLocation;

public record ArmorMaterial(List<Layer> layers) {
    public record Layer(ResourceLocation assetName) {
    }
}
