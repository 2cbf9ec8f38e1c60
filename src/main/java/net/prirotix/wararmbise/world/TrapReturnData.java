/*
 * Keeps a persistent queue of item stacks to hand back to players once an overworld game tick is
 * reached, stored once per server in the overworld's saved data. add copies the stack into the
 * queue, and tick, called every server tick by the tick handler, delivers due entries to online
 * owners, preferring the hotbar slot the item came from. Entries whose owner is offline stay
 * queued. save and load round-trip the queue through an NBT list, and setDirty after each change
 * makes the next world save write it.
 */
package net.prirotix.wararmbise.world;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.saveddata.SavedData;

public class TrapReturnData extends SavedData {
    /**
     * One queued return: the owner to deliver to, the inventory slot the item came from, the
     * overworld tick when it becomes due, and the stack, which this entry owns.
     */
    public static class PendingReturn {
        public UUID ownerUUID;
        public int originalSlot;
        public long returnTick;
        public ItemStack stack;

        public PendingReturn(UUID ownerUUID, int originalSlot, long returnTick, ItemStack stack) {
            this.ownerUUID = ownerUUID;
            this.originalSlot = originalSlot;
            this.returnTick = returnTick;
            this.stack = stack;
        }
    }

    private final List<PendingReturn> pending = new ArrayList<>();

    /**
     * Any level passed in resolves to the overworld's storage under a fixed name, so all
     * dimensions share one queue, created empty or loaded from disk on first use.
     */
    public static TrapReturnData get(ServerLevel level) {
        return level.getServer().overworld().getDataStorage().computeIfAbsent(
                new SavedData.Factory<>(TrapReturnData::new, TrapReturnData::load),
                "wararmbise_trap_returns"
        );
    }

    public void add(UUID owner, int slot, long returnTick, ItemStack stack) {
        // The stack is copied so later changes to the caller's stack leave the queued item
        // unchanged.
        pending.add(new PendingReturn(owner, slot, returnTick, stack.copy()));
        setDirty();
    }

    public void tick(MinecraftServer server) {
        // An empty queue returns before reading the game time or creating an iterator.
        if (pending.isEmpty()) {
            return;
        }
        long now = server.overworld().getGameTime();
        Iterator<PendingReturn> it = pending.iterator();
        while (it.hasNext()) {
            PendingReturn pr = it.next();
            // The list is not sorted by tick, so every entry is checked on each call; removal goes
            // through the iterator to avoid a concurrent modification error.
            if (now >= pr.returnTick) {
                // A due entry waits for an offline owner and is given back once they are online.
                ServerPlayer player = server.getPlayerList().getPlayer(pr.ownerUUID);
                if (player != null) {
                    ItemStack item = pr.stack.copy();
                    // Slots 0 to 8 are the hotbar: with originalSlot 3 empty the item goes back
                    // there; if it is occupied, or the slot is outside 0 to 8, the item goes to
                    // any free inventory space, and when add reports failure it is dropped at the
                    // player.
                    if (pr.originalSlot >= 0 && pr.originalSlot < 9) {
                        ItemStack current = player.getInventory().getItem(pr.originalSlot);
                        if (current.isEmpty()) {
                            player.getInventory().setItem(pr.originalSlot, item);
                        } else if (!player.getInventory().add(item)) {
                            player.drop(item, false);
                        }
                    } else {
                        if (!player.getInventory().add(item)) {
                            player.drop(item, false);
                        }
                    }
                    // Only delivered entries leave the queue; due entries for offline owners stay
                    // and are written out with the rest on save.
                    it.remove();
                    setDirty();
                }
            }
        }
    }

    @Override
    public CompoundTag save(CompoundTag tag, HolderLookup.Provider registries) {
        ListTag list = new ListTag();
        for (PendingReturn pr : pending) {
            CompoundTag t = new CompoundTag();
            t.putUUID("Owner", pr.ownerUUID);
            t.putInt("Slot", pr.originalSlot);
            t.putLong("Tick", pr.returnTick);
            // saveOptional also writes an empty stack, so an entry holding one still saves.
            t.put("Stack", pr.stack.saveOptional(registries));
            list.add(t);
        }
        tag.put("Pending", list);
        return tag;
    }

    public static TrapReturnData load(CompoundTag tag, HolderLookup.Provider registries) {
        TrapReturnData data = new TrapReturnData();
        // List elements of any other type are skipped.
        ListTag list = tag.getList("Pending", Tag.TAG_COMPOUND);
        for (int i = 0; i < list.size(); i++) {
            CompoundTag t = list.getCompound(i);
            // parseOptional yields an empty stack for an empty or unreadable tag instead of
            // failing.
            ItemStack stack = ItemStack.parseOptional(registries, t.getCompound("Stack"));
            data.pending.add(new PendingReturn(
                    t.getUUID("Owner"),
                    t.getInt("Slot"),
                    t.getLong("Tick"),
                    stack
            ));
        }
        return data;
    }
}
