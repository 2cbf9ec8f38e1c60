/*
 * Runs a one-shot blinding trap on the server. Each tick the static tick method looks for players
 * in the 3x3x3 box around the block. A player without the "spectr" tag standing in the trap's own
 * block is blinded, and the trap is dropped from TrapPositionsData and turned to air. Otherwise a
 * sneaking player carrying both "hamek" and "razmin" tags advances crouchTimer, and 40 such ticks
 * in a row disarm the trap the same way. The timer is saved and also sent to clients in the update
 * tag.
 */
package net.prirotix.wararmbise.block.entity;

import java.util.List;

import net.prirotix.wararmbise.init.defalt.ModBlockEntities;
import net.prirotix.wararmbise.world.TrapPositionsData;
import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public class FlashTrapBlockEntity extends BlockEntity {

    private int crouchTimer = 0;

    public FlashTrapBlockEntity(BlockPos position, BlockState state) {
        super(ModBlockEntities.FLASH_TRAP_BLOCK.get(), position, state);
    }

    @Override
    public void loadAdditional(CompoundTag compound, HolderLookup.Provider lookupProvider) {
        super.loadAdditional(compound, lookupProvider);
        // getInt yields 0 when the key is absent, so data without it starts with an empty timer.
        this.crouchTimer = compound.getInt("CrouchTimer");
    }

    @Override
    public void saveAdditional(CompoundTag compound, HolderLookup.Provider lookupProvider) {
        super.saveAdditional(compound, lookupProvider);
        compound.putInt("CrouchTimer", this.crouchTimer);
    }

    @Override
    public ClientboundBlockEntityDataPacket getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.create(this);
    }

    @Override
    public CompoundTag getUpdateTag(HolderLookup.Provider lookupProvider) {
        // The update tag carries the full saved data, CrouchTimer included, for the client copy of
        // this block entity.
        return this.saveWithFullMetadata(lookupProvider);
    }

    public static void tick(Level level, BlockPos pos, BlockState state, FlashTrapBlockEntity be) {
        if (level.isClientSide()) return;

        // Spans from one block below to two above the trap on each axis, the 27 blocks centred on
        // it; players whose hitbox only partly enters it are still returned.
        AABB area = new AABB(
                pos.getX() - 1.0, pos.getY() - 1.0, pos.getZ() - 1.0,
                pos.getX() + 2.0, pos.getY() + 2.0, pos.getZ() + 2.0
        );
        List<Player> players = level.getEntitiesOfClass(Player.class, area);

        boolean crouching = false;

        for (Player player : players) {
            // The first player that triggers the trap ends the tick through return, so later
            // players are not checked and crouchTimer is left unchanged on that tick.
            if (!player.getTags().contains("spectr") && player.blockPosition().equals(pos)) {
                // ЭФФЕКТ ОСЛЕПЛЕНИЯ: duration 140 тиков = 7 секунд, amplifier 0
                player.addEffect(new MobEffectInstance(MobEffects.BLINDNESS, 140, 0, false, false, true));
                if (level instanceof ServerLevel serverLevel) {
                    TrapPositionsData.get(serverLevel).remove(pos);
                }
                // Flag 3 notifies neighbours and sends the change to clients; replacing the block
                // with air also removes this block entity, so it stops ticking.
                level.setBlock(pos, Blocks.AIR.defaultBlockState(), 3);
                return;
            }

            if (player.isShiftKeyDown() && player.getTags().contains("hamek") && player.getTags().contains("razmin")) {
                crouching = true;
            }
        }

        // Only consecutive ticks count: 39 ticks of qualifying sneaking followed by one tick
        // without it drop the timer back to 0.
        if (crouching) {
            be.crouchTimer++;
            if (be.crouchTimer >= 40) {
                if (level instanceof ServerLevel serverLevel) {
                    TrapPositionsData.get(serverLevel).remove(pos);
                }
                level.setBlock(pos, Blocks.AIR.defaultBlockState(), 3);
                be.crouchTimer = 0;
            }
        } else {
            be.crouchTimer = 0;
        }
    }
}
