// Stand-in for Minecraft's MobEffect: a category, a colour and what the effect does each tick.
package net.minecraft.world.effect;

import net.minecraft.world.entity.LivingEntity;

public class MobEffect {
    private final MobEffectCategory category;
    private final int color;

    protected MobEffect(MobEffectCategory category, int color) {
        this.category = category;
        this.color = color;
    }

    public MobEffectCategory getCategory() {
        return category;
    }

    public int getColor() {
        return color;
    }

    /** Instant effects act once, at once (the host may apply them when added instead of keeping them). */
    public boolean isInstantenous() {
        return false;
    }

    /** Called by MobEffectInstance.tick while the effect lasts; most effects only last. */
    public void applyEffectTick(LivingEntity entity, int amplifier) {
    }
}
