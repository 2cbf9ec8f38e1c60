// Stand-in for Minecraft's MobEffect: a registered effect; what effects do is not simulated.
package net.minecraft.world.effect;

public class MobEffect {
    protected MobEffect(MobEffectCategory category, int color) {
    }
}
