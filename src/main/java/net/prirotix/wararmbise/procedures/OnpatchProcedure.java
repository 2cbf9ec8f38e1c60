/*
 * Makes slot 0 of the entity's Curios "braslet" slot group match the stored patch flag: the
 * INASHIV item when the flag is set, and empty otherwise. Non-living entities are left untouched,
 * as are entities without a Curios inventory or without that slot group.
 */
package net.prirotix.wararmbise.procedures;

import net.prirotix.wararmbise.init.defalt.ModItems;
import net.prirotix.wararmbise.init.defalt.ModVariables;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.type.inventory.IDynamicStackHandler;

public class OnpatchProcedure {
	public static void execute(Entity entity) {
		if (entity instanceof LivingEntity _entity) {
			boolean isChecked = entity.getData(ModVariables.PLAYER_VARIABLES).patch;

			CuriosApi.getCuriosInventory(_entity).flatMap(curios -> curios.getStacksHandler("braslet"))
					.ifPresent(stacksHandler -> {
						IDynamicStackHandler stacks = stacksHandler.getStacks();
						// Устанавливаем предмет или пустой слот
						stacks.setStackInSlot(0, isChecked ? new ItemStack(ModItems.INASHIV.get()) : ItemStack.EMPTY);
					});
		}
	}
}
