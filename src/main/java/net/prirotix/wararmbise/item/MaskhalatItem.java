/*
 * Gives leather-material camouflage armor whose worn texture comes from a per-stack camo value,
 * for each of the four armor slots. The nested Helmet, Chestplate, Leggings and Boots classes only
 * fix the slot type and a stack size of one, and all of them route texture lookup to the shared
 * getCamoTexture. On the server, a worn piece hands the player and stack to an external procedure
 * every inventory tick.
 */
package net.prirotix.wararmbise.item;

import com.google.common.collect.Iterables;

import net.prirotix.wararmbise.init.custom.Mas;
import net.prirotix.wararmbise.procedures.MaskhalatsmenasvetaProcedure;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.ArmorMaterials;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class MaskhalatItem extends ArmorItem {
	public MaskhalatItem(ArmorItem.Type type, Item.Properties properties) {
		super(ArmorMaterials.LEATHER, type, properties);
	}

	@Override
	public void inventoryTick(ItemStack itemstack, Level world, Entity entity, int slot, boolean selected) {
		// Runs only server-side, and only while this stack sits in one of the player's armor
		// slots, so merely carrying it in the inventory does nothing.
		if (!world.isClientSide() && entity instanceof Player player
				&& Iterables.contains(player.getArmorSlots(), itemstack))
			MaskhalatsmenasvetaProcedure.execute(world, entity.getX(), entity.getY(), entity.getZ(), entity, itemstack);
	}

	public static ResourceLocation getCamoTexture(ItemStack stack) {
		// A stack with no camo component counts as 1, which falls to the default branch below.
		int camo = stack.getOrDefault(Mas.CAMO_TYPE.get(), 1);
		// Value 0 maps to stone and 2 to desert; 1 and any other value map to oak_guillie. For
		// example, 2 yields wararmbise:textures/entities/desert.png.
		String tex = switch (camo) {
			case 0 -> "stone.png";
			case 2 -> "desert.png";
			default -> "oak_guillie.png";
		};
		return ResourceLocation.fromNamespaceAndPath("wararmbise", "textures/entities/" + tex);
	}

	public static class Helmet extends MaskhalatItem {
		public Helmet() {
			super(ArmorItem.Type.HELMET, new Item.Properties().stacksTo(1));
		}

		@Override
		public ResourceLocation getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, ArmorMaterial.Layer layer, boolean innerModel) {
			return getCamoTexture(stack);
		}
	}

	public static class Chestplate extends MaskhalatItem {
		public Chestplate() {
			super(ArmorItem.Type.CHESTPLATE, new Item.Properties().stacksTo(1));
		}

		@Override
		public ResourceLocation getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, ArmorMaterial.Layer layer, boolean innerModel) {
			return getCamoTexture(stack);
		}
	}

	public static class Leggings extends MaskhalatItem {
		public Leggings() {
			super(ArmorItem.Type.LEGGINGS, new Item.Properties().stacksTo(1));
		}

		@Override
		public ResourceLocation getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, ArmorMaterial.Layer layer, boolean innerModel) {
			return getCamoTexture(stack);
		}
	}

	public static class Boots extends MaskhalatItem {
		public Boots() {
			super(ArmorItem.Type.BOOTS, new Item.Properties().stacksTo(1));
		}

		@Override
		public ResourceLocation getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, ArmorMaterial.Layer layer, boolean innerModel) {
			return getCamoTexture(stack);
		}
	}

}
