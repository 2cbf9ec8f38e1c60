// Stand-in for Minecraft's AbstractArrow: only what the mod and the host call.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class AbstractArrow extends Projectile {
    private double baseDamage = 2.0;
    private boolean inGround;

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, Level level) {
        super(type, level);
    }

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, LivingEntity owner, Level level,
                            ItemStack pickupItemStack, ItemStack firedFromWeapon) {
        this(type, level);
        setPos(owner.getX(), owner.getEyePosition().y - 0.1, owner.getZ());
        setOwner(owner);
    }

    // Arrows are not picked up again here, so nothing asks for this item.
    protected abstract ItemStack getDefaultPickupItem();

    // Flies with drag 0.99 and gravity 0.05, hitting the first block or entity on its way.
    @Override
    public void tick() {
        super.tick();
        if (inGround || isRemoved()) {
            return;
        }
        Vec3 from = position();
        Vec3 motion = getDeltaMovement();
        Vec3 to = from.add(motion);
        HitResult hit = level().clip(new ClipContext(from, to, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this));
        if (hit.getType() != HitResult.Type.MISS) {
            to = hit.getLocation();
        }
        EntityHitResult entityHit = ProjectileUtil.getEntityHitResult(level(), this, from, to,
                getBoundingBox().expandTowards(motion).inflate(1.0), this::canHitEntity);
        if (entityHit != null) {
            hit = entityHit;
        }
        if (hit.getType() != HitResult.Type.MISS) {
            onHit(hit);
            if (isRemoved() || inGround) {
                return;
            }
        }
        setPos(to.x, to.y, to.z);
        motion = motion.scale(0.99);
        setDeltaMovement(isNoGravity() ? motion : motion.add(0, -0.05, 0));
    }

    @Override
    protected void onHitBlock(BlockHitResult result) {
        Vec3 at = result.getLocation();
        setPos(at.x, at.y, at.z);
        setDeltaMovement(Vec3.ZERO);
        inGround = true;
    }

    @Override
    protected void onHitEntity(EntityHitResult result) {
        // Deals the base damage flat; Minecraft scales it by the arrow's speed and rounds up.
        result.getEntity().hurt(level().damageSources().arrow(getOwner()), (float) baseDamage);
        discard();
    }

    public void setBaseDamage(double baseDamage) {
        this.baseDamage = baseDamage;
    }

    /**
     * Empty, so crit arrows do nothing extra here, while Minecraft adds random bonus damage to
     * them.
     */
    public void setCritArrow(boolean critArrow) {
    }
}
