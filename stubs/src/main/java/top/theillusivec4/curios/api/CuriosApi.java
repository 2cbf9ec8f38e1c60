// Stand-in for Curios' CuriosApi: one curios inventory per living entity, with one "braslet" slot.
package top.theillusivec4.curios.api;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;
import top.theillusivec4.curios.api.type.inventory.ICurioStacksHandler;
import top.theillusivec4.curios.api.type.inventory.IDynamicStackHandler;

public final class CuriosApi {
    private record Inventory(LivingEntity owner, ICuriosItemHandler handler) {
    }

    private static final Map<UUID, Inventory> INVENTORIES = new HashMap<>();

    // Keyed by UUID so the client's copy of an entity sees the server's inventory. A new server
    // entity with that UUID keeps it when returning (saved with the player), not after a death.
    public static Optional<ICuriosItemHandler> getCuriosInventory(LivingEntity entity) {
        Inventory inventory = INVENTORIES.get(entity.getUUID());
        if (inventory != null && inventory.owner() != entity && !entity.level().isClientSide() && inventory.owner().isAlive()) {
            inventory = new Inventory(entity, inventory.handler());
            INVENTORIES.put(entity.getUUID(), inventory);
        }
        if (inventory == null || inventory.owner() != entity && !entity.level().isClientSide()) {
            ICurioStacksHandler braslet = newStacksHandler(1);
            inventory = new Inventory(entity, id -> id.equals("braslet") ? Optional.of(braslet) : Optional.empty());
            INVENTORIES.put(entity.getUUID(), inventory);
        }
        return Optional.of(inventory.handler());
    }

    private static ICurioStacksHandler newStacksHandler(int size) {
        ItemStack[] stacks = new ItemStack[size];
        Arrays.fill(stacks, ItemStack.EMPTY);
        IDynamicStackHandler handler = new IDynamicStackHandler() {
            @Override
            public ItemStack getStackInSlot(int slot) {
                return stacks[slot];
            }

            @Override
            public void setStackInSlot(int slot, ItemStack stack) {
                stacks[slot] = stack;
            }
        };
        return () -> handler;
    }
}
