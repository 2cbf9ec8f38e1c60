// Stand-in for Minecraft's Inventory: slots 0-35 main (0-8 hotbar), 36-39 armour (feet to head), 40 off-hand.
package net.minecraft.world.entity.player;

import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.item.ItemStack;

public class Inventory {
    public static final int INVENTORY_SIZE = 36;
    public static final int SLOT_OFFHAND = 40;
    public final Player player;
    public int selected;
    private final ItemStack[] slots = new ItemStack[41];

    public Inventory(Player player) {
        this.player = player;
        Arrays.fill(slots, ItemStack.EMPTY);
    }

    public int getContainerSize() {
        return slots.length;
    }

    public ItemStack getItem(int slot) {
        return slots[slot];
    }

    public void setItem(int slot, ItemStack stack) {
        slots[slot] = stack;
    }

    public List<ItemStack> armor() {
        return Arrays.asList(slots).subList(36, 40);
    }

    public boolean contains(Predicate<ItemStack> predicate) {
        for (ItemStack stack : slots) {
            if (!stack.isEmpty() && predicate.test(stack)) {
                return true;
            }
        }
        return false;
    }

    // Merges into matching main stacks, then fills empty main slots; true if anything was taken.
    public boolean add(ItemStack stack) {
        // Only main slots are tried, in index order; Minecraft first tries to merge into the
        // selected slot and then the off-hand.
        int before = stack.getCount();
        for (int i = 0; i < INVENTORY_SIZE && !stack.isEmpty(); i++) {
            ItemStack slot = slots[i];
            if (!slot.isEmpty() && ItemStack.isSameItemSameComponents(slot, stack)
                    && slot.getCount() < slot.getMaxStackSize()) {
                int moved = Math.min(stack.getCount(), slot.getMaxStackSize() - slot.getCount());
                slot.grow(moved);
                stack.shrink(moved);
            }
        }
        for (int i = 0; i < INVENTORY_SIZE && !stack.isEmpty(); i++) {
            if (slots[i].isEmpty()) {
                slots[i] = stack.copyWithCount(Math.min(stack.getCount(), stack.getMaxStackSize()));
                stack.shrink(slots[i].getCount());
            }
        }
        return stack.getCount() < before;
    }

    public void tick() {
        for (int i = 0; i < slots.length; i++) {
            ItemStack stack = slots[i];
            if (!stack.isEmpty()) {
                int index = i < 36 ? i : i < 40 ? i - 36 : 0;
                stack.inventoryTick(player.level(), player, index, i == selected);
            }
        }
    }

    public void dropAll() {
        for (int i = 0; i < slots.length; i++) {
            if (!slots[i].isEmpty()) {
                player.drop(slots[i], true);
                slots[i] = ItemStack.EMPTY;
            }
        }
    }

    public ListTag save(ListTag list, HolderLookup.Provider registries) {
        for (int i = 0; i < slots.length; i++) {
            if (!slots[i].isEmpty()) {
                CompoundTag tag = new CompoundTag();
                // Slots are saved as ints 0-40; Minecraft writes a byte with armour at 100-103 and
                // the off-hand at 150, so the two formats do not match.
                tag.putInt("Slot", i);
                tag.put("Item", slots[i].save(registries));
                list.add(tag);
            }
        }
        return list;
    }

    public void load(ListTag list, HolderLookup.Provider registries) {
        Arrays.fill(slots, ItemStack.EMPTY);
        for (int i = 0; i < list.size(); i++) {
            CompoundTag tag = list.getCompound(i);
            slots[tag.getInt("Slot")] = ItemStack.parseOptional(registries, tag.getCompound("Item"));
        }
    }
}
