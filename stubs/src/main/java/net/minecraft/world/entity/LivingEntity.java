// Stand-in for Minecraft's LivingEntity: only what the mod and the host call.
package net.minecraft.world.entity;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;

public abstract class LivingEntity extends Entity {
    private final Map<Attribute, AttributeInstance> attributes = new HashMap<>();
    private final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
    private float health;
    private boolean dead;
    protected ItemStack useItem = ItemStack.EMPTY;
    protected int useItemRemaining;
    private InteractionHand usedHand = InteractionHand.MAIN_HAND;
    public boolean swinging;
    private int swingTime;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        health = getMaxHealth();
    }

    @Override
    public void tick() {
        super.tick();
        tickEffects();
        updatingUsingItem();
        if (swinging && ++swingTime >= 6) {
            swinging = false;
        }
    }

    // Equipment

    public abstract Iterable<ItemStack> getArmorSlots();

    public abstract ItemStack getItemBySlot(EquipmentSlot slot);

    public abstract void setItemSlot(EquipmentSlot slot, ItemStack stack);

    public ItemStack getItemInHand(InteractionHand hand) {
        return getItemBySlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        setItemSlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack);
    }

    public ItemStack getMainHandItem() {
        return getItemInHand(InteractionHand.MAIN_HAND);
    }

    public ItemStack getOffhandItem() {
        return getItemInHand(InteractionHand.OFF_HAND);
    }

    /**
     * The hand is ignored here; Minecraft records it as the swinging arm.
     */
    public void swing(InteractionHand hand) {
        swinging = true;
        swingTime = 0;
    }

    // Health and death

    public float getHealth() {
        return health;
    }

    public void setHealth(float health) {
        this.health = Math.max(0, Math.min(getMaxHealth(), health));
    }

    public float getMaxHealth() {
        return (float) getAttribute(Attributes.MAX_HEALTH).getValue();
    }

    public void heal(float amount) {
        if (health > 0) {
            setHealth(health + amount);
        }
    }

    public boolean isDeadOrDying() {
        return health <= 0;
    }

    @Override
    public boolean isAlive() {
        return super.isAlive() && !isDeadOrDying();
    }

    @Override
    public boolean isPickable() {
        return !isRemoved();
    }

    protected boolean isInvulnerableTo(DamageSource source) {
        return false;
    }

    @Override
    public boolean hurt(DamageSource source, float amount) {
        if (level().isClientSide() || isDeadOrDying() || isInvulnerableTo(source)) {
            return false;
        }
        setHealth(health - amount);
        if (isDeadOrDying()) {
            die(source);
        }
        return true;
    }

    // Posts LivingDeathEvent once; a cancelled death leaves the entity as it is.
    public void die(DamageSource source) {
        if (dead || NeoForge.EVENT_BUS.post(new LivingDeathEvent(this, source)).isCanceled()) {
            return;
        }
        dead = true;
        dropAllDeathLoot();
        // Non-players are discarded at once; Minecraft keeps a dead entity for 20 ticks to play
        // its death animation.
        if (!(this instanceof Player)) {
            discard();
        }
    }

    protected void dropAllDeathLoot() {
    }

    /**
     * No 128-block limit here, unlike Minecraft, which returns false beyond that distance.
     */
    public boolean hasLineOfSight(Entity target) {
        return target.level() == level() && level().clip(new ClipContext(getEyePosition(), target.getEyePosition(),
                ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this)).getType() == HitResult.Type.MISS;
    }

    // Attributes

    public AttributeInstance getAttribute(Holder<Attribute> attribute) {
        // Every attribute gets an instance on first request here; Minecraft returns null for one
        // the entity's attribute map lacks.
        return attributes.computeIfAbsent(attribute.value(), a -> new AttributeInstance(attribute, i -> { }));
    }

    // Effects: instant health applies at once, the others count down each tick.

    public boolean addEffect(MobEffectInstance effect) {
        if (effect.getEffect().value() == MobEffects.HEAL.value()) {
            heal(4 << effect.getAmplifier());
            return true;
        }
        // Replaces any existing instance outright; Minecraft updates the old one so a weaker or
        // shorter effect cannot override it.
        effects.put(effect.getEffect().value(), effect);
        return true;
    }

    public boolean hasEffect(Holder<MobEffect> effect) {
        return effects.containsKey(effect.value());
    }

    public MobEffectInstance getEffect(Holder<MobEffect> effect) {
        return effects.get(effect.value());
    }

    public boolean removeEffect(Holder<MobEffect> effect) {
        return effects.remove(effect.value()) != null;
    }

    public boolean removeAllEffects() {
        boolean any = !effects.isEmpty();
        effects.clear();
        return any;
    }

    public Collection<MobEffectInstance> getActiveEffects() {
        return effects.values();
    }

    /**
     * Effects only count down here; none acts while it lasts, so Regeneration never heals and
     * Poison never hurts.
     */
    private void tickEffects() {
        Iterator<Map.Entry<MobEffect, MobEffectInstance>> it = effects.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<MobEffect, MobEffectInstance> entry = it.next();
            MobEffectInstance old = entry.getValue();
            if (old.getDuration() <= 1) {
                it.remove();
            } else {
                entry.setValue(new MobEffectInstance(old.getEffect(), old.getDuration() - 1, old.getAmplifier()));
            }
        }
    }

    // Item use: the held item counts down while it stays in the hand, then finishes.

    public void startUsingItem(InteractionHand hand) {
        ItemStack stack = getItemInHand(hand);
        if (stack.isEmpty() || isUsingItem()) {
            return;
        }
        useItem = stack;
        useItemRemaining = stack.getUseDuration(this);
        usedHand = hand;
    }

    private void updatingUsingItem() {
        if (!isUsingItem()) {
            return;
        }
        ItemStack inHand = getItemInHand(usedHand);
        if (inHand != useItem) {
            if (inHand.isEmpty() || inHand.getItem() != useItem.getItem()) {
                stopUsingItem();
                return;
            }
            useItem = inHand;
        }
        useItem.onUseTick(level(), this, useItemRemaining);
        if (isUsingItem() && --useItemRemaining == 0) {
            ItemStack result = useItem.finishUsingItem(level(), this);
            setItemInHand(usedHand, result);
            stopUsingItem();
        }
    }

    public void releaseUsingItem() {
        if (isUsingItem()) {
            useItem.releaseUsing(level(), this, useItemRemaining);
        }
        stopUsingItem();
    }

    public void stopUsingItem() {
        if (!useItem.isEmpty()) {
            useItem.getItem().onStopUsing(useItem, this, useItemRemaining);
        }
        useItem = ItemStack.EMPTY;
        useItemRemaining = 0;
    }

    public boolean isUsingItem() {
        return !useItem.isEmpty();
    }

    public ItemStack getUseItem() {
        return useItem;
    }
}
