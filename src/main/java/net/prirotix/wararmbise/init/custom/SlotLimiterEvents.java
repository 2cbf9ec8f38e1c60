/*
 * Enforces per-slot item permissions on the server while the slot limiter option is on, for
 * players outside creative and spectator mode. An item may sit in a hotbar or main inventory slot
 * only if its custom data carries a true flag for that slot. Pickups are refused when no empty
 * permitted slot exists, and on every tick items found in forbidden slots are moved to the first
 * empty permitted slot or dropped.
 */
package net.prirotix.wararmbise.init.custom;

import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.common.util.TriState;
import net.neoforged.neoforge.event.entity.player.ItemEntityPickupEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

@EventBusSubscriber(modid = "wararmbise")
public class SlotLimiterEvents {

    @SubscribeEvent
    public static void onItemPickup(ItemEntityPickupEvent.Pre event) {
        // Only a server player's inventory is checked; other pickup events are left untouched.
        if (!(event.getPlayer() instanceof ServerPlayer player)) return;
        if (!ServerConfig.ENABLE_SLOT_LIMITER.get()) return;
        if (player.isCreative() || player.isSpectator()) return;

        ItemEntity itemEntity = event.getItemEntity();
        ItemStack stack = itemEntity.getItem();
        Inventory inventory = player.getInventory();

        boolean hasValidSlot = false;
        // Only empty slots count, so room left in a partial stack of the same item does not allow
        // pickup; armor and offhand slots lie beyond INVENTORY_SIZE and are not checked.
        for(int i = 0; i < Inventory.INVENTORY_SIZE; i++) {
            if (inventory.getItem(i).isEmpty() && !isSlotRestricted(i, stack)) {
                hasValidSlot = true;
                break;
            }
        }

        if (!hasValidSlot) {
            // FALSE blocks the pickup; otherwise the event keeps its default outcome.
            event.setCanPickup(TriState.FALSE);
        }
    }

    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        if (!ServerConfig.ENABLE_SLOT_LIMITER.get()) return;
        if (player.isCreative() || player.isSpectator()) return;

        Inventory inventory = player.getInventory();

        // Runs every tick, so items placed by any means are corrected within one tick; a stack
        // moved to a later slot is visited again but passes there.
        for (int slotId = 0; slotId < Inventory.INVENTORY_SIZE; slotId++) {

            ItemStack stack = inventory.getItem(slotId);
            if (stack.isEmpty()) {
                continue;
            }

            if (isSlotRestricted(slotId, stack)) {
                handleIllegalItem(player, inventory, slotId, stack);
            }
        }
    }

    /**
     * Returns true when the stack may not occupy the slot. Flags come from a copy of the stack's
     * custom data, and a stack without custom data is read as an empty tag, so it is restricted in
     * every slot. Hotbar slot 4 needs hotslot4; main slot 12 needs slot3, counting from the first
     * row after the hotbar. getBoolean gives false for a missing key, and any index outside 0 to
     * 35 is restricted.
     */
    private static boolean isSlotRestricted(int slotId, ItemStack stack) {
        CustomData customData = stack.get(DataComponents.CUSTOM_DATA);
        CompoundTag tag = customData != null ? customData.copyTag() : new CompoundTag();

        if (slotId >= 0 && slotId <= 8) {

            String requiredTag = "hotslot" + slotId;
            if (tag.getBoolean(requiredTag)) {
                return false;
            } else {
                return true;
            }

        } else if (slotId >= 9 && slotId <= 35) {

            int displaySlotIndex = slotId - 9;
            String requiredTag = "slot" + displaySlotIndex;
            if (tag.getBoolean(requiredTag)) {
                return false;
            } else {
                return true;
            }
        }

        return true;
    }

    private static void handleIllegalItem(ServerPlayer player, Inventory inventory, int illegalSlotId, ItemStack stack) {

        // Удаляем предмет
        inventory.setItem(illegalSlotId, ItemStack.EMPTY);

        boolean moved = false;

        // Ищем ЛЮБОЙ свободный слот, который подходит предмету
        for (int i = 0; i < Inventory.INVENTORY_SIZE; i++) {
            if (inventory.getItem(i).isEmpty() && !isSlotRestricted(i, stack)) {
                inventory.setItem(i, stack);
                moved = true;
                break;
            }
        }

        // Если перемещение не удалось - выбрасываем на пол
        if (!moved) {
            // The 40-tick pickup delay, two seconds at the normal tick rate, keeps the dropped
            // stack from being collected again at once.
            ItemEntity itemEntity = player.drop(stack, false);

            if (itemEntity != null) {
                itemEntity.setPickUpDelay(40);
            }

            // true shows the text above the hotbar instead of in chat.
            player.displayClientMessage(Component.translatable("message.wararmbise.slot_restricted"), true);
        }

        // Sends the changed slots to the client so its inventory view matches.
        player.containerMenu.broadcastChanges();
    }
}
