/*
 * Civilian armor items on the leather material: an abstract base with chestplate and leggings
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
public abstract class GrajdanItem extends ArmorItem {
	public GrajdanItem(ArmorItem.Type type, Item.Properties properties) {
		// Leather supplies the protection, toughness and repair values.
		super(ArmorMaterials.LEATHER, type, properties);
	}

	/**
	 * Both pieces share the texture their model is painted for. The art is not shipped.
	 */
	@Override
	public ResourceLocation getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, ArmorMaterial.Layer layer, boolean innerModel) {
		// slot, layer and innerModel are ignored, so the leggings read the same image as the
		// chestplate rather than a separate inner-layer texture.
		return ResourceLocation.fromNamespaceAndPath("wararmbise", "textures/models/armor/grajdan.png");
	}

	public static class Chestplate extends GrajdanItem {
		public Chestplate() {
			// Each piece stacks to one.
			super(ArmorItem.Type.CHESTPLATE, new Item.Properties().stacksTo(1));
		}
	}

	public static class Leggings extends GrajdanItem {
		public Leggings() {
			super(ArmorItem.Type.LEGGINGS, new Item.Properties().stacksTo(1));
		}
	}

}
