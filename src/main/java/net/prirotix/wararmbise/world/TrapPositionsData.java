/*
 * Keeps a persistent set of trap block positions for each level in the level's saved-data storage.
 * get loads or creates the instance. add and remove mark it dirty only when the set actually
 * changes, so the next save writes it. save and load convert the set to and from a Positions list
 * of X, Y, Z compounds.
 */
package net.prirotix.wararmbise.world;

import java.util.LinkedHashSet;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;

/**
 * Positions of the traps placed in one level, read by /trapsreset. Unlike the return and cobweb
 * queues, each level keeps its own copy.
 */
public class TrapPositionsData extends SavedData {
    /**
     * A linked set, so the saved list keeps placement order and load restores that order.
     */
    private final Set<BlockPos> positions = new LinkedHashSet<>();

    public static TrapPositionsData get(ServerLevel level) {
        // The first call in a level reads the stored wararmbise_trap_positions entry, or builds an
        // empty instance if there is none; later calls return the same instance.
        return level.getDataStorage().computeIfAbsent(
                new SavedData.Factory<>(TrapPositionsData::new, TrapPositionsData::load),
                "wararmbise_trap_positions"
        );
    }

    public void add(BlockPos pos) {
        // A set, so placing twice at one position keeps one entry.
        if (positions.add(pos)) {
            setDirty();
        }
    }

    public void remove(BlockPos pos) {
        if (positions.remove(pos)) {
            setDirty();
        }
    }

    /**
     * Returns the live set, not a copy.
     */
    public Set<BlockPos> getPositions() {
        return positions;
    }

    @Override
    public CompoundTag save(CompoundTag tag, HolderLookup.Provider registries) {
        ListTag list = new ListTag();
        for (BlockPos pos : positions) {
            CompoundTag t = new CompoundTag();
            t.putInt("X", pos.getX());
            t.putInt("Y", pos.getY());
            t.putInt("Z", pos.getZ());
            list.add(t);
        }
        tag.put("Positions", list);
        return tag;
    }

    public static TrapPositionsData load(CompoundTag tag, HolderLookup.Provider registries) {
        TrapPositionsData data = new TrapPositionsData();
        // With no Positions list the loop runs zero times and the data starts empty.
        ListTag list = tag.getList("Positions", Tag.TAG_COMPOUND);
        for (int i = 0; i < list.size(); i++) {
            CompoundTag t = list.getCompound(i);
            data.positions.add(new BlockPos(t.getInt("X"), t.getInt("Y"), t.getInt("Z")));
        }
        return data;
    }
}
