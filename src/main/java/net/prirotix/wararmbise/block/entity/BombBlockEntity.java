/*
 * Attaches GeckoLib animation to the bomb block. Each block entity owns its own animation instance
 * cache, and registerControllers gives GeckoLib one controller that keeps the looping "block"
 * animation playing for as long as the block exists.
 */
package net.prirotix.wararmbise.block.entity;

import net.prirotix.wararmbise.init.defalt.ModBlockEntities;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import software.bernie.geckolib.animatable.GeoBlockEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

public class BombBlockEntity extends BlockEntity implements GeoBlockEntity {

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    /**
     * Built once and shared by every bomb block; thenLoop restarts the "block" animation each time
     * it ends.
     */
    private static final RawAnimation BLOCK_ANIM =
            RawAnimation.begin()
                    .thenLoop("block");

    public BombBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.BOMB_BLOCK.get(), pos, state);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // A transition length of 0 switches to the animation with no blending, and setAndContinue
        // both selects BLOCK_ANIM and keeps the controller running, so the loop never stops.
        controllers.add(
                new AnimationController<>(this, "controller", 0, event -> event.setAndContinue(BLOCK_ANIM))
        );
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}
