/*
 * Implements a hold-to-use medkit that takes 60 ticks of continuous use before
 * MedkitRightclickedProcedure runs on the finished stack. A boolean IS_USING data component on the
 * stack links the game logic to the GeckoLib animation. use sets the flag, and every way a use can
 * end clears it: finishing, releasing early, a changed use item, or onStopUsing. The client-side
 * controller reads the flag each frame to pick the looping idle or the one-shot use animation, and
 * only in first-person views. The renderer is built lazily, so client classes load only when
 * rendering is first requested.
 */
package net.prirotix.wararmbise.item;

import java.util.function.Consumer;

import net.prirotix.wararmbise.client.renderer.MedkitItemRenderer;
import net.prirotix.wararmbise.init.defalt.ModDataComponents;
import net.prirotix.wararmbise.procedures.MedkitRightclickedProcedure;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.animatable.client.GeoRenderProvider;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.PlayState;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.util.GeckoLibUtil;

public class MedkitItem extends Item implements GeoItem
{
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    public static final String CONTROLLER_ACTION = "action_controller";
    private static final RawAnimation ANIM_IDLE = RawAnimation.begin().thenLoop("idle");
    private static final RawAnimation ANIM_USE = RawAnimation.begin().thenPlay("use");
    /**
     * Holding use for 60 ticks, three seconds at the normal 20 ticks per second, finishes the use
     * and triggers the heal procedure.
     */
    private static final int USE_DURATION = 60;

    public MedkitItem()
    {
        super(new Properties().stacksTo(1).rarity(Rarity.RARE));
    }

    @Override
    public UseAnim getUseAnimation(ItemStack itemstack)
    {
        return UseAnim.BOW;
    }

    @Override
    public boolean isPerspectiveAware()
    {
        return true;
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache()
    {
        return cache;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar registrar)
    {
        // A transition length of 0 switches between idle and use with no blending.
        AnimationController<MedkitItem> controller = new AnimationController<>(this, CONTROLLER_ACTION, 0, state ->
        {
            ItemDisplayContext perspective = state.getData(DataTickets.ITEM_RENDER_PERSPECTIVE);
            
            // Any view other than first-person hands stops the controller, so third-person,
            // dropped and GUI renders show the model unanimated.
            if (perspective != ItemDisplayContext.FIRST_PERSON_RIGHT_HAND && 
                perspective != ItemDisplayContext.FIRST_PERSON_LEFT_HAND)
            {
                return PlayState.STOP;
            }
            
            ItemStack stack = state.getData(DataTickets.ITEMSTACK);
            if (stack != null && !stack.isEmpty())
            {
                DataComponentType<Boolean> usingComponent = ModDataComponents.IS_USING.get();
                // A stack that has never been used has no component, and the false default selects
                // the idle loop.
                boolean isUsing = stack.getOrDefault(usingComponent, false);
                
                if (isUsing)
                {
                    state.setAndContinue(ANIM_USE);
                }
                else
                {
                    state.setAndContinue(ANIM_IDLE);
                }
                
                return PlayState.CONTINUE;
            }
            return PlayState.CONTINUE;
        });

        registrar.add(controller);
    }

    @OnlyIn(Dist.CLIENT)
    @Override
    public void createGeoRenderer(Consumer<GeoRenderProvider> consumer)
    {
        // The provider creates one MedkitItemRenderer on first request and returns that same
        // instance afterwards.
        consumer.accept(new GeoRenderProvider() {
            private MedkitItemRenderer renderer;

            @Override
            public BlockEntityWithoutLevelRenderer getGeoItemRenderer()
            {
                if (this.renderer == null)
                {
                    this.renderer = new MedkitItemRenderer();
                }
                return this.renderer;
            }
        });
    }

    @Override
    public int getUseDuration(ItemStack itemstack, LivingEntity livingEntity)
    {
        return USE_DURATION;
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level world, Player entity, InteractionHand hand)
    {
        ItemStack stack = entity.getItemInHand(hand);
        DataComponentType<Boolean> usingComponent = ModDataComponents.IS_USING.get();
        // The flag is set before use starts so the first rendered frame after the click already
        // plays the use animation.
        stack.set(usingComponent, true);
        entity.startUsingItem(hand);
        // consume keeps the player using the item, so the duration countdown and onUseTick run.
        return InteractionResultHolder.consume(stack);
    }
    
    @Override
    public void onUseTick(Level level, LivingEntity entity, ItemStack stack, int count)
    {
        if (entity instanceof Player player)
        {
            // If the player's current use item is no longer this exact stack instance, the use is
            // cancelled and the flag cleared, so the animation cannot stay stuck on use.
            if (player.getUseItem() != stack)
            {
                player.stopUsingItem();
                DataComponentType<Boolean> usingComponent = ModDataComponents.IS_USING.get();
                stack.set(usingComponent, false);
            }
        }
    }

    @Override
    public ItemStack finishUsingItem(ItemStack itemstack, Level world, LivingEntity entity)
    {
        DataComponentType<Boolean> usingComponent = ModDataComponents.IS_USING.get();
        // The flag is cleared before the procedure runs, so the stack it receives and the stack
        // returned are not left marked as in use.
        itemstack.set(usingComponent, false);
        
        MedkitRightclickedProcedure.execute(world, entity, itemstack);
        return itemstack;
    }
    
    @Override
    public void releaseUsing(ItemStack stack, Level level, LivingEntity entity, int timeCharged)
    {
        // Reached when the player lets go before the 60 ticks elapse; the procedure is not run on
        // this path.
        super.releaseUsing(stack, level, entity, timeCharged);
        DataComponentType<Boolean> usingComponent = ModDataComponents.IS_USING.get();
        stack.set(usingComponent, false);
    }

    /**
     * Covers a use stopped any other way, such as switching to another hotbar slot, where neither
     * releaseUsing nor onUseTick runs.
     */
    @Override
    public void onStopUsing(ItemStack stack, LivingEntity entity, int count)
    {
        DataComponentType<Boolean> usingComponent = ModDataComponents.IS_USING.get();
        stack.set(usingComponent, false);
    }
    
    @Override
    public boolean shouldCauseReequipAnimation(ItemStack oldStack, ItemStack newStack, boolean slotChanged) {
        // The re-equip bob plays only on a slot change, so toggling IS_USING on the held stack
        // does not replay the equip animation every time the flag flips.
        return slotChanged;
    }
    
    @Override
    public boolean shouldCauseBlockBreakReset(ItemStack oldStack, ItemStack newStack) {
        // Changes to the stack's components while held do not reset block-breaking progress.
        return false;
    }
}
