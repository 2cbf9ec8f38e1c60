/*
 * A harmful status effect that adds no behaviour to the base MobEffect; its colour argument is -1.
 */
package net.prirotix.wararmbise.potion;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class OslepMobEffect extends MobEffect {

    public OslepMobEffect() {
        super(
                MobEffectCategory.HARMFUL,
                -1
        );
    }

}
