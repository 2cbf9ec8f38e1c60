// Stand-in for Minecraft's ItemRenderer: only the armour foil buffer lookup.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;

public class ItemRenderer {
    // No glint is drawn, so the foil flag changes nothing.
    public static VertexConsumer getArmorFoilBuffer(MultiBufferSource bufferSource, RenderType renderType, boolean hasFoil) {
        return bufferSource.getBuffer(renderType);
    }
}
