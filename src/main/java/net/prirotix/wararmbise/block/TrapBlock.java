package net.prirotix.wararmbise.block;

import javax.annotation.Nullable;

import net.prirotix.wararmbise.block.entity.TrapBlockEntity;
import net.prirotix.wararmbise.init.defalt.ModBlockEntities;
import net.prirotix.wararmbise.world.TrapPositionsData;
import net.prirotix.wararmbise.world.TrapReturnData;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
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
 * Slowing trap. Players walk into it, so it has no collision.
 */
public class TrapBlock extends Block implements EntityBlock {
    /**
     * Ticks of overworld game time before a placed trap's item goes back to its placer (10 s).
     */
    public static final long RETURN_DELAY = 200;

    public TrapBlock() {
        super(BlockBehaviour.Properties.of().strength(0.5f).noCollission().noOcclusion());
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new TrapBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        // The trap logic runs on the server only.
        if (level.isClientSide() || type != ModBlockEntities.TRAP_BLOCK.get()) return null;
        return (lvl, pos, st, be) -> TrapBlockEntity.tick(lvl, pos, st, (TrapBlockEntity) be);
    }

    @Override
    public void setPlacedBy(Level level, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack) {
        super.setPlacedBy(level, pos, state, placer, stack);
        onTrapPlaced(level, pos, placer, stack);
    }

    /**
     * Shared by the three traps: records the position for /trapsreset and queues one trap item back
     * to the hotbar slot it was placed from.
     */
    static void onTrapPlaced(Level level, BlockPos pos, @Nullable LivingEntity placer, ItemStack stack) {
        if (!(level instanceof ServerLevel serverLevel)) return;
        TrapPositionsData.get(serverLevel).add(pos);
        if (placer instanceof Player player) {
            ItemStack one = stack.copy();
            one.setCount(1);
            long returnTick = serverLevel.getServer().overworld().getGameTime() + RETURN_DELAY;
            TrapReturnData.get(serverLevel).add(player.getUUID(), player.getInventory().selected, returnTick, one);
        }
    }
}
