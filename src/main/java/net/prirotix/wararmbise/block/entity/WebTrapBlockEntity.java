/*
 * Implements a web trap that immobilises whoever steps into it. The server-side tick scans the
 * 3x3x3 box around the block. A player without "spectr" standing in the block loses all movement
 * speed and jump strength through transient attribute modifiers and gets a deadline 300 ticks
 * ahead stored in their persistent data. The trap's entry then leaves TrapPositionsData, and the
 * block becomes a vanilla cobweb registered in WebRemovalData with that same deadline. A sneaking
 * player tagged "hamek" and "razmin" can instead turn it to air after 40 uninterrupted ticks, with
 * crouchTimer persisted and synced to clients.
 */
package net.prirotix.wararmbise.block.entity;

import java.util.List;

import net.prirotix.wararmbise.init.defalt.ModBlockEntities;
import net.prirotix.wararmbise.world.TrapPositionsData;
import net.prirotix.wararmbise.world.WebRemovalData;
import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public class WebTrapBlockEntity extends BlockEntity {

    ResourceLocation speedModifierId = ResourceLocation.fromNamespaceAndPath("wararmbise", "web_trap_slow");

    private int crouchTimer = 0;

    public WebTrapBlockEntity(BlockPos position, BlockState state) {
        super(ModBlockEntities.WEB_TRAP_BLOCK.get(), position, state);
    }

    @Override
    public void loadAdditional(CompoundTag compound, HolderLookup.Provider lookupProvider) {
        super.loadAdditional(compound, lookupProvider);
        // Defaults to 0 when the key is missing.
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

    public static void tick(Level level, BlockPos pos, BlockState state, WebTrapBlockEntity be) {
        if (level.isClientSide()) return;

        // Зона поиска игроков: ровно 3x3x3 вокруг ловушки
        AABB area = new AABB(
                pos.getX() - 1.0, pos.getY() - 1.0, pos.getZ() - 1.0,
                pos.getX() + 2.0, pos.getY() + 2.0, pos.getZ() + 2.0
        );
        // Players are collected by bounding-box intersection, so ones only partly inside the area
        // still count.
        List<Player> players = level.getEntitiesOfClass(Player.class, area);

        boolean crouching = false;

        // The first triggering player returns out of tick, leaving crouchTimer untouched on that
        // tick.
        for (Player player : players) {
            // ЛОГИКА ПОПАДАНИЯ: Если игрок без тега "spectr" стоит точно на блоке паутины
            if (!player.getTags().contains("spectr") && player.blockPosition().equals(pos)) {
                // The return below sits outside this branch, so a level that is not a ServerLevel
                // would end the tick with no effect at all.
                if (level instanceof ServerLevel serverLevel) {
                    // Удаляем из SavedData перед уничтожением
                    TrapPositionsData.get(serverLevel).remove(pos);

                    // An absolute game-time deadline: triggered at tick 12000, until is 12300.
                    long until = serverLevel.getGameTime() + 300; // 300 тиков = 15 секунд

                    // Жёстко ограничиваем скорость и прыжки через AttributeModifier
                    AttributeInstance speedAttr = player.getAttribute(Attributes.MOVEMENT_SPEED);
                    // getAttribute can return null when the player lacks the attribute, so each
                    // modifier is applied only when the attribute exists.
                    if (speedAttr != null) {
                        ResourceLocation speedId = ResourceLocation.fromNamespaceAndPath("wararmbise", "web_trap_slow");
                        // A modifier with this id left from an earlier trigger is removed first,
                        // so a repeat trigger replaces it instead of stacking a second one.
                        if (speedAttr.getModifier(speedId) != null) speedAttr.removeModifier(speedId);
                        // ADD_MULTIPLIED_TOTAL scales the final value by (1 + amount); with -1.0
                        // that is 0, so a speed of 0.1 becomes 0. Transient modifiers are not
                        // written to the player's save data.
                        speedAttr.addTransientModifier(new AttributeModifier(speedId, -1.0, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL));
                    }

                    AttributeInstance jumpAttr = player.getAttribute(Attributes.JUMP_STRENGTH);
                    if (jumpAttr != null) {
                        ResourceLocation jumpId = ResourceLocation.fromNamespaceAndPath("wararmbise", "web_trap_jump");
                        if (jumpAttr.getModifier(jumpId) != null) jumpAttr.removeModifier(jumpId);
                        // The same replace-then-add pattern multiplies jump strength by 0, so the
                        // player cannot jump.
                        jumpAttr.addTransientModifier(new AttributeModifier(jumpId, -1.0, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL));
                    }

                    // Сохраняем таймер в PersistentData игрока
                    player.getPersistentData().putLong("wararmbise_web_slow_until", until);

                    // УДАЛЕНИЕ: Блок превращается в обычную паутину из Minecraft
                    level.setBlock(pos, Blocks.COBWEB.defaultBlockState(), 3);

                    // Добавляем паутину в tracker для автоочистки
                    WebRemovalData.get(serverLevel).add(pos, until);
                }
                // Ends the tick whether or not the ServerLevel branch ran.
                return;
            }

            // ЛОГИКА БЕЗОПАСНОЙ БЕГОТНИ: игрок на корточках + теги hamek и razmin
            if (player.isShiftKeyDown() && player.getTags().contains("hamek") && player.getTags().contains("razmin")) {
                crouching = true;
            }
        }

        // Обработка таймера сноса ловушки (2 секунды = 40 тиков)
        if (crouching) {
            // crouching is one flag, so several qualifying players still add just 1 per tick.
            be.crouchTimer++;
            if (be.crouchTimer >= 40) {
                // Удаляем из SavedData перед уничтожением
                if (level instanceof ServerLevel serverLevel) {
                    TrapPositionsData.get(serverLevel).remove(pos);
                }
                // Disarming leaves air rather than a cobweb and applies no slowdown.
                level.setBlock(pos, Blocks.AIR.defaultBlockState(), 3);
                be.crouchTimer = 0;
            }
        } else {
            // Any tick without a qualifying sneaking player starts the count over.
            be.crouchTimer = 0;
        }
    }
}
