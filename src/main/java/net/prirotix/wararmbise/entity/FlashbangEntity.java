/*
 * A one-shot projectile. On the server, the first block or entity hit runs the flashbang explosion
 * procedure at the entity's position and then removes the entity. It relies on AbstractArrow for
 * flight and reports the flashbang grenade item as its pickup stack.
 */
package net.prirotix.wararmbise.entity;

import javax.annotation.Nullable;

import net.prirotix.wararmbise.init.defalt.ModItems;
import net.prirotix.wararmbise.procedures.FlashbangExplotionProcedure;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;

/**
 * The thrown flashbang. It goes off where it first hits a block or an entity and is gone.
 */
public class FlashbangEntity extends AbstractArrow {
    /**
     * One stack shared by every flashbang and built when the class loads, so the grenade item must
     * already be registered by then.
     */
    public static final ItemStack PROJECTILE_ITEM = new ItemStack(ModItems.FLASHBANG_GRENADE.get());
    // AbstractArrow keeps no knockback of its own, so the entity stores it.
    private int knockback = 0;

    public FlashbangEntity(EntityType<? extends FlashbangEntity> type, Level world) {
        super(type, world);
    }

    public FlashbangEntity(EntityType<? extends FlashbangEntity> type, LivingEntity entity, Level world, @Nullable ItemStack firedFromWeapon) {
        super(type, entity, world, PROJECTILE_ITEM, firedFromWeapon);
    }

    public void setKnockback(int knockback) {
        this.knockback = knockback;
    }

    @Override
    protected ItemStack getDefaultPickupItem() {
        return PROJECTILE_ITEM;
    }

    /**
     * Neither hit override calls super, so AbstractArrow's own hit handling does not run.
     */
    @Override
    public void onHitBlock(BlockHitResult blockHitResult) {
        explode();
    }

    @Override
    public void onHitEntity(EntityHitResult entityHitResult) {
        explode();
    }

    private void explode() {
        // Client copies do nothing on a hit; only the server explodes and discards.
        if (!this.level().isClientSide()) {
            FlashbangExplotionProcedure.execute(this.level(), this.getX(), this.getY(), this.getZ(), this);
            this.discard();
        }
    }
}
