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

/**
 * Implements a one-shot slowing trap ticked on the server. A player without the "spectr" tag whose
 * block position equals the trap's gets Slowness and Glowing for 100 ticks. The trap position is
 * then dropped from TrapPositionsData and the block becomes air. Sneaking players tagged both
 * "hamek" and "razmin" inside the surrounding box instead build up crouchTimer toward a disarm
 * with no effect applied. crouchTimer is persisted with the block and included in the client
 * update tag.
 */
public class TrapBlockEntity extends BlockEntity {

    private int crouchTimer = 0;

    public TrapBlockEntity(BlockPos position, BlockState state) {
        super(ModBlockEntities.TRAP_BLOCK.get(), position, state);
    }

    @Override
    public void loadAdditional(CompoundTag compound, HolderLookup.Provider lookupProvider) {
        super.loadAdditional(compound, lookupProvider);
        // A missing key reads as 0.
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
        return this.saveWithFullMetadata(lookupProvider);
    }

    public static void tick(Level level, BlockPos pos, BlockState state, TrapBlockEntity be) {
        if (level.isClientSide()) return;

        // Зона поиска игроков: ровно 3x3x3 вокруг ловушки
        AABB area = new AABB(
                pos.getX() - 1.0, pos.getY() - 1.0, pos.getZ() - 1.0,
                pos.getX() + 2.0, pos.getY() + 2.0, pos.getZ() + 2.0
        );
        // Players are matched by bounding-box intersection, so one only partly inside the area
        // still counts toward disarming.
        List<Player> players = level.getEntitiesOfClass(Player.class, area);

        boolean crouching = false;

        // The loop stops at the first triggering player, so sneaking players seen earlier in the
        // list do not advance the timer on that tick.
        for (Player player : players) {
            // ЛОГИКА ИСПОРТЫ: Если игрок без тега "spectr" стоит точно на блоке ловушки
            if (!player.getTags().contains("spectr") && player.blockPosition().equals(pos)) {
                // Amplifier 2 is Slowness III, and 100 ticks is five seconds; the flags mark the
                // effects as not ambient, hide particles and keep the HUD icon.
                player.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 100, 2, false, false, true));
                player.addEffect(new MobEffectInstance(MobEffects.GLOWING, 100, 0, false, false, true));

                // Удаляем координаты из SavedData перед уничтожением
                if (level instanceof ServerLevel serverLevel) {
                    // The tick already returned on clients, so this check narrows the level type
                    // for the saved-data lookup.
                    TrapPositionsData.get(serverLevel).remove(pos);
                }

                // УДАЛЕНИЕ: Блок исчезает (высота ровно 1 блок, замена на воздух)
                level.setBlock(pos, Blocks.AIR.defaultBlockState(), 3);
                return;
            }

            // ЛОГИКА БЕЗОПАСНОЙ БЕГОТНИ: игрок на корточках + теги hamek и razmin
            if (player.isShiftKeyDown() && player.getTags().contains("hamek") && player.getTags().contains("razmin")) {
                crouching = true;
            }
        }

        // Обработка таймера сноса ловушки (2 секунды = 40 тиков)
        if (crouching) {
            // crouching is a single flag, so two qualifying players still add only 1 per tick.
            be.crouchTimer++;
            if (be.crouchTimer >= 40) {
                // Удаляем координаты из SavedData перед уничтожением
                if (level instanceof ServerLevel serverLevel) {
                    TrapPositionsData.get(serverLevel).remove(pos);
                }
                level.setBlock(pos, Blocks.AIR.defaultBlockState(), 3);
                be.crouchTimer = 0;
            }
        } else {
            // Any tick without a qualifying sneaking player resets the count, so the 40 ticks must
            // be uninterrupted.
            be.crouchTimer = 0;
        }
    }
}
