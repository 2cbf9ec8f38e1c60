/*
 * Drives a falling bomb entity whose behaviour depends on the server's BOMB_MODE setting. Each
 * tick applies gravity, moves the entity and damps its velocity. In DECOR mode that is all it
 * does. In WORK or LOOT mode an 80-tick fuse counts down, and at zero the entity explodes and
 * discards itself. The remaining fuse is saved under "Fuse", so a reloaded bomb resumes its
 * countdown.
 */
package net.prirotix.wararmbise.block.entity;

import net.prirotix.wararmbise.init.custom.ServerConfig;
import net.prirotix.wararmbise.init.defalt.ModBlocks;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class BombEntity extends Entity {

    /**
     * Ticks left before detonation; 80 ticks is four seconds at the normal 20 ticks per second.
     */
    private int fuse = 80;

    public BombEntity(EntityType<? extends BombEntity> type, Level level) {
        super(type, level);
        this.blocksBuilding = true;
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        // Без синхронизации
    }

    @Override
    public void tick() {
        super.tick();

        // гравитация (чтобы не зависала)
        if (!isNoGravity()) {
            // Falling speed gains 0.04 per tick before the 0.98 damping below, so v becomes (v +
            // 0.04) * 0.98 each tick and approaches about 1.96 blocks per tick instead of growing
            // forever.
            setDeltaMovement(getDeltaMovement().add(0, -0.04, 0));
        }

        move(MoverType.SELF, getDeltaMovement());

        // затухание движения
        setDeltaMovement(getDeltaMovement().scale(0.98));

        // === ЧИТАЕМ РЕЖИМ ИЗ КОНФИГА ===
        ServerConfig.BombMode mode = ServerConfig.BOMB_MODE.get();

        // Returning here skips the countdown, so the fuse is frozen rather than reset; if the mode
        // changes back, the count continues from the value left.
        if (mode == ServerConfig.BombMode.DECOR) {
            return;
        }

        // Только в WORK / LOOT работает таймер
        fuse--;

        if (fuse <= 0) {
            explode(mode);
            discard();
        }
    }

    private void explode(ServerConfig.BombMode mode) {
        // Explosions are only created on the server; on the client this returns early and the
        // caller still discards the entity.
        if (level().isClientSide()) return;

        Level.ExplosionInteraction interaction;

        if (mode == ServerConfig.BombMode.WORK) {
            interaction = Level.ExplosionInteraction.TNT; // ломает блоки
        } else {
            // LOOT
            interaction = Level.ExplosionInteraction.NONE; // не ломает
        }

        // взрыв
        level().explode(
                this,
                getX(),
                getY() + 0.5,
                getZ(),
                3.0f,
                interaction
        );

        // After the blast, the block at the entity's own position is checked, and if it is still
        // an S4 block it is removed as well.
        BlockState currentState = level().getBlockState(blockPosition());

        if (currentState.is(ModBlocks.S4.get())) {
            level().removeBlock(blockPosition(), false);
        }
    }

    // === СОХРАНЕНИЕ ===
    @Override
    protected void readAdditionalSaveData(CompoundTag tag) {
        // A tag without "Fuse" keeps the default of 80.
        if (tag.contains("Fuse")) {
            this.fuse = tag.getInt("Fuse");
        }
    }

    @Override
    protected void addAdditionalSaveData(CompoundTag tag) {
        tag.putInt("Fuse", fuse);
    }
}
