/*
 * Block for a flash trap that players walk through. The work is done by its FlashTrapBlockEntity,
 * which only the server ticks. Placing it hands off to TrapBlock.onTrapPlaced, which records the
 * position and queues the item's return.
 */
package net.prirotix.wararmbise.block;

import javax.annotation.Nullable;

import net.prirotix.wararmbise.block.entity.FlashTrapBlockEntity;
import net.prirotix.wararmbise.init.defalt.ModBlockEntities;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Blinding trap. Players walk into it, so it has no collision.
 */
public class FlashTrapBlock extends Block implements EntityBlock {

    public FlashTrapBlock() {
        // Strength 0.5 makes the block quick to break, noCollission lets entities step into its
        // space, and noOcclusion keeps it from hiding the faces of neighbouring blocks.
        super(BlockBehaviour.Properties.of().strength(0.5f).noCollission().noOcclusion());
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new FlashTrapBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        // A null ticker means the client never ticks the trap. The type check also guards the cast
        // on the next line.
        if (level.isClientSide() || type != ModBlockEntities.FLASH_TRAP_BLOCK.get()) return null;
        return (lvl, pos, st, be) -> FlashTrapBlockEntity.tick(lvl, pos, st, (FlashTrapBlockEntity) be);
    }

    @Override
    public void setPlacedBy(Level level, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack) {
        super.setPlacedBy(level, pos, state, placer, stack);
        // The same helper is used by the other trap blocks, so every trap records its position and
        // queues its item back in the same way.
        TrapBlock.onTrapPlaced(level, pos, placer, stack);
    }
}
