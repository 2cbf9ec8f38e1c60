package net.prirotix.wararmbise.block;

import javax.annotation.Nullable;

import net.prirotix.wararmbise.block.entity.BombBlockEntity;
import net.prirotix.wararmbise.block.entity.BombEntity;
import net.prirotix.wararmbise.init.defalt.ModEntities;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * The planted S4. The block only shows the GeckoLib model; the countdown and the blast belong to
 * the BombEntity started in setPlacedBy.
 */
public class BombBlock extends Block implements EntityBlock {

    public BombBlock(Properties properties) {
        super(properties);
    }

    @Override
    public RenderShape getRenderShape(BlockState state) {
        // Drawn by the block entity renderer, not as a baked model.
        return RenderShape.ENTITYBLOCK_ANIMATED;
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new BombBlockEntity(pos, state);
    }

    @Override
    public void setPlacedBy(Level level, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack) {
        super.setPlacedBy(level, pos, state, placer, stack);
        if (level.isClientSide()) return;
        // Starts the fuse: the entity explodes where it stands and removes this block.
        BombEntity bomb = new BombEntity(ModEntities.BOMB.get(), level);
        bomb.setPos(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5);
        level.addFreshEntity(bomb);
    }
}
