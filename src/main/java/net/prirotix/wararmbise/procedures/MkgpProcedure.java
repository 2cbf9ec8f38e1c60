/*
 * Gives a medkit on a timer to players wearing both the medic helmet and the medic chestplate,
 * while the server config allows it. On each server-side post-tick, a full set tags the entity
 * "medic" and advances a counter in its persistent data; anything else removes the tag and zeroes
 * the counter.
 */
package net.prirotix.wararmbise.procedures;

import javax.annotation.Nullable;

import net.prirotix.wararmbise.init.custom.ServerConfig;
import net.prirotix.wararmbise.init.defalt.ModItems;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

@EventBusSubscriber
public class MkgpProcedure {
	@SubscribeEvent
	public static void onPlayerTick(PlayerTickEvent.Post event) {
		execute(event, event.getEntity());
	}

	public static void execute(Entity entity) {
		execute(null, entity);
	}

	/**
	 * Client ticks return early, so the tag and the timer change only on the server. The event
	 * argument is never read, so both entry points behave the same.
	 */
	private static void execute(@Nullable Event event, Entity entity) {
		if (entity == null || entity.level().isClientSide())
			return;

		boolean hasHelmet = (entity instanceof LivingEntity _livEnt ? _livEnt.getItemBySlot(EquipmentSlot.HEAD)
				: ItemStack.EMPTY).getItem() == ModItems.MED_HELMET.get();
		boolean hasChestplate = (entity instanceof LivingEntity _livEnt ? _livEnt.getItemBySlot(EquipmentSlot.CHEST)
				: ItemStack.EMPTY).getItem() == ModItems.MED_CHESTPLATE.get();
		boolean configAllowed = ServerConfig.ENABLE_MEDIC_GIVE.get();

		if (hasHelmet && hasChestplate && configAllowed) {
			if (!entity.getTags().contains("medic")) {
				entity.addTag("medic");
			}

			// The counter advances only while no medkit is carried. If one is held, the count
			// stays where it was. For example, 599 plus 1 reaches 600, which gives a kit and
			// stores 0 again.
			if (!hasEntityInInventory(entity, new ItemStack(ModItems.MEDKIT.get()))) {
				// Increment timer
				double timer = entity.getPersistentData().getDouble("medictimer") + 1;
				entity.getPersistentData().putDouble("medictimer", timer);

				// If 600 ticks passed
				if (timer >= 600) {
					// Give the item directly, dropping it if the inventory is full
					if (entity instanceof Player _player) {
						ItemStack _stktoadd = new ItemStack(ModItems.MEDKIT.get());
						// When the inventory is full, add returns false and the kit is dropped at
						// the player. A non-player entity gets no kit, but its timer still resets.
						if (!_player.getInventory().add(_stktoadd))
							_player.drop(_stktoadd, false);
					}

					// Reset Timer
					entity.getPersistentData().putDouble("medictimer", 0);
				}
			}

		} else {
			if (entity.getTags().contains("medic")) {
				entity.removeTag("medic");
			}
			// Taking off either piece, or turning the config off, zeroes the counter, so progress
			// never carries over between wearings.
			entity.getPersistentData().putDouble("medictimer", 0);
		}
	}

	private static boolean hasEntityInInventory(Entity entity, ItemStack itemstack) {
		if (entity instanceof Player player) {
			return player.getInventory().contains(stack -> !stack.isEmpty() && ItemStack.isSameItem(stack, itemstack));
		}
		return false;
	}
}
