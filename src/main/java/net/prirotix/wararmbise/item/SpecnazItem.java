/*
 * Special-forces armor items on the leather material: an abstract base with helmet and chestplate
 * subclasses. Both pieces return one texture path whatever the slot, layer or inner-model flag.
 */
package net.prirotix.wararmbise.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.ArmorMaterials;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * Drawn with its own model by client.ArmorClientExtensions.
 */
public abstract class SpecnazItem extends ArmorItem {
	public SpecnazItem(ArmorItem.Type type, Item.Properties properties) {
		// Leather supplies the protection, toughness and repair values.
		super(ArmorMaterials.LEATHER, type, properties);
	}

	/**
	 * Both pieces share the texture their model is painted for. The art is not shipped.
	 */
	@Override
	public ResourceLocation getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, ArmorMaterial.Layer layer, boolean innerModel) {
		// slot, layer and innerModel are ignored, so the helmet and chestplate share this image.
		return ResourceLocation.fromNamespaceAndPath("wararmbise", "textures/models/armor/specnaz.png");
	}

	public static class Helmet extends SpecnazItem {
		public Helmet() {
			// Each piece stacks to one.
			super(ArmorItem.Type.HELMET, new Item.Properties().stacksTo(1));
		}
	}

	public static class Chestplate extends SpecnazItem {
		public Chestplate() {
			super(ArmorItem.Type.CHESTPLATE, new Item.Properties().stacksTo(1));
		}
	}

}
