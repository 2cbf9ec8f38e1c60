/*
 * Keeps a persistent queue of block positions whose cobwebs are to be cleared once an overworld
 * game tick is reached, stored once per server in the overworld's saved data. add queues a
 * position, and tick, run every server tick by the tick handler, clears due cobwebs and discards
 * their entries. A position carries no dimension, so tick searches the server's levels for one
 * where it is loaded. save and load round-trip the queue through an NBT list.
 */
package net.prirotix.wararmbise.world;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.saveddata.SavedData;

public class WebRemovalData extends SavedData {
    public static class PendingWeb {
        public BlockPos pos;
        public long removeTick;

        public PendingWeb(BlockPos pos, long removeTick) {
            this.pos = pos;
            this.removeTick = removeTick;
        }
    }

    private final List<PendingWeb> pending = new ArrayList<>();

    /**
     * Any level passed in resolves to the overworld's storage under a fixed name, so cobwebs from
     * every dimension share this one queue.
     */
    public static WebRemovalData get(ServerLevel level) {
        return level.getServer().overworld().getDataStorage().computeIfAbsent(
                new SavedData.Factory<>(WebRemovalData::new, WebRemovalData::load),
                "wararmbise_web_removals"
        );
    }

    public void add(BlockPos pos, long removeTick) {
        pending.add(new PendingWeb(pos, removeTick));
        setDirty();
    }

    public void tick(MinecraftServer server) {
        if (pending.isEmpty()) return;
        long now = server.overworld().getGameTime();
        Iterator<PendingWeb> it = pending.iterator();
        while (it.hasNext()) {
            PendingWeb pw = it.next();
            if (now >= pw.removeTick) {
                // Remove the cobweb in the first level where the position is loaded
                for (ServerLevel level : server.getAllLevels()) {
                    // Unloaded positions are skipped rather than read, so the check never forces a
                    // chunk to load.
                    if (!level.isLoaded(pw.pos)) {
                        continue;
                    }
                    // Only a cobweb is cleared, so any other block placed there since then stays;
                    // flag 3 updates neighbours and sends the change to clients.
                    if (level.getBlockState(pw.pos).is(Blocks.COBWEB)) {
                        level.setBlock(pw.pos, Blocks.AIR.defaultBlockState(), 3);
                    }
                    // Stop at the first level where the position is loaded, whether or not it held
                    // a cobweb.
                    break;
                }
                // The entry is dropped even when no level had the position loaded, so a cobweb
                // sitting in an unloaded chunk at its deadline is left in place.
                it.remove();
                setDirty();
            }
        }
    }

    @Override
    public CompoundTag save(CompoundTag tag, HolderLookup.Provider registries) {
        ListTag list = new ListTag();
        for (PendingWeb pw : pending) {
            CompoundTag t = new CompoundTag();
            // Positions are stored as separate X, Y and Z ints with no dimension, which is why
            // tick has to search every level.
            t.putInt("X", pw.pos.getX());
            t.putInt("Y", pw.pos.getY());
            t.putInt("Z", pw.pos.getZ());
            t.putLong("Tick", pw.removeTick);
            list.add(t);
        }
        tag.put("Pending", list);
        return tag;
    }

    public static WebRemovalData load(CompoundTag tag, HolderLookup.Provider registries) {
        WebRemovalData data = new WebRemovalData();
        // List elements of other types are skipped.
        ListTag list = tag.getList("Pending", Tag.TAG_COMPOUND);
        for (int i = 0; i < list.size(); i++) {
            CompoundTag t = list.getCompound(i);
            data.pending.add(new PendingWeb(
                    new BlockPos(t.getInt("X"), t.getInt("Y"), t.getInt("Z")),
                    t.getLong("Tick")
            ));
        }
        return data;
    }
}
