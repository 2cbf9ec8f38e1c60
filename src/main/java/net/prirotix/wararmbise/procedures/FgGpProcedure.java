/*
 * Runs on every server-side player tick and checks whether the player wears both special-forces
 * armour pieces while the server config allows rewards. While all three hold, the entity is tagged
 * "spec". While it also holds no flashbang grenade, a persistent "spectimer" counter rises by one
 * per tick. At 600 the player is given one grenade and the counter resets. Losing the armour or
 * the config permission removes the tag and zeroes the counter. The public execute(Entity) lets
 * other code run the same check without an event.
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
public class FgGpProcedure {
    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        execute(event, event.getEntity());
    }

    public static void execute(Entity entity) {
        execute(null, entity);
    }

    private static void execute(@Nullable Event event, Entity entity) {
        if (entity == null)
            return;
        // Tags, the counter and item grants change only on the server; otherwise the client copy
        // would count and give grenades as well.
        if (entity.level().isClientSide())
            return;

        // A non-living entity yields ItemStack.EMPTY, which never matches, so it always takes the
        // else branch and only gets its tag and counter cleared.
        boolean hasHelmet = (entity instanceof LivingEntity livingEntity ? livingEntity.getItemBySlot(EquipmentSlot.HEAD) : ItemStack.EMPTY)
                .getItem() == ModItems.SPECNAZ_HELMET.get();

        boolean hasChestplate = (entity instanceof LivingEntity livingEntity ? livingEntity.getItemBySlot(EquipmentSlot.CHEST) : ItemStack.EMPTY)
                .getItem() == ModItems.SPECNAZ_CHESTPLATE.get();

        boolean configAllowed = ServerConfig.ENABLE_SPECNAZ_GIVE.get();

        if (hasHelmet && hasChestplate && configAllowed) {
            if (!entity.getTags().contains("spec")) {
                entity.addTag("spec");
            }

            if (!hasEntityInInventory(entity, new ItemStack(ModItems.FLASHBANG_GRENADE.get()))) {

                // A missing key reads as 0, so the first tick stores 1. While a grenade is already
                // held, this block is skipped, so the counter pauses at its current value rather
                // than resetting.
                double timer = entity.getPersistentData().getDouble("spectimer") + 1;
                entity.getPersistentData().putDouble("spectimer", timer);

                // With one tick event per tick, 600 ticks is 30 seconds at the normal 20 ticks per
                // second of wearing the armour without a grenade.
                if (timer >= 600) {
                    if (entity instanceof Player player) {
                        ItemStack flashbangStack = new ItemStack(ModItems.FLASHBANG_GRENADE.get());
                        // When the inventory cannot take the grenade, the stack is dropped at the
                        // player instead, so the reward is never lost.
                        if (!player.getInventory().add(flashbangStack)) {
                            player.drop(flashbangStack, false);
                        }
                    }
                    entity.getPersistentData().putDouble("spectimer", 0);
                }
            }

        } else {
            if (entity.getTags().contains("spec")) {
                entity.removeTag("spec");
            }
            // Zeroing here means that putting the armour back on starts the full 600-tick wait
            // again.
            entity.getPersistentData().putDouble("spectimer", 0);
        }
    }

    /**
     * Only players have their inventory searched; for any other entity this returns false.
     * isSameItem compares the item type only, so a stack of any size counts.
     */
    private static boolean hasEntityInInventory(Entity entity, ItemStack itemstack) {
        if (entity instanceof Player player) {
            return player.getInventory().contains(
                    stack -> !stack.isEmpty() && ItemStack.isSameItem(stack, itemstack));
        }
        return false;
    }
}
