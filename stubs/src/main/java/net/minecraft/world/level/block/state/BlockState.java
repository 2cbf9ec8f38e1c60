// Stand-in for Minecraft's BlockState: only what the mod and the host call. Blocks here have one state.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.phys.BlockHitResult;

public class BlockState {
    private final Block block;

    public BlockState(Block block) {
        this.block = block;
    }

    public Block getBlock() {
        return block;
    }

    public boolean is(Block other) {
        return block == other;
    }

    public boolean is(TagKey<Block> tag) {
        return tag.contains(BuiltInRegistries.BLOCK.getKey(block));
    }

    public boolean isAir() {
        return block == Blocks.AIR;
    }

    public boolean canBeReplaced() {
        return block.properties.replaceable;
    }

    public boolean hasCollision() {
        return block.properties.hasCollision;
    }

    public float getDestroySpeed() {
        return block.properties.destroyTime;
    }

    public MapColor getMapColor(LevelAccessor level, BlockPos pos) {
        return block.properties.mapColor;
    }

    public InteractionResult useWithoutItem(Level level, Player player, BlockHitResult hit) {
        return block.useWithoutItem(this, level, hit.getBlockPos(), player, hit);
    }

    public void onPlace(Level level, BlockPos pos, BlockState oldState) {
        // The piston flag is always false here, whereas the game takes it from the caller.
        block.onPlace(this, level, pos, oldState, false);
    }

    public void onRemove(Level level, BlockPos pos, BlockState newState) {
        block.onRemove(this, level, pos, newState, false);
    }

    @Override
    public String toString() {
        return "Block{" + BuiltInRegistries.BLOCK.getKey(block) + "}";
    }
}
