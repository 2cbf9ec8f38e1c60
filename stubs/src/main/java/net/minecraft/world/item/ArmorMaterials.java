// Stand-in for Minecraft's ArmorMaterials: the materials the mod uses.
package net.minecraft.world.item;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;

public final class ArmorMaterials {
    public static final Holder<ArmorMaterial> LEATHER = Holder.direct(
            new ArmorMaterial(List.of(new ArmorMaterial.Layer(ResourceLocation.withDefaultNamespace("leather")))));
}
