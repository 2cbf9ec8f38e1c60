/*
 * Holds the mob effect registry for the "wararmbise" namespace with a single entry, "oslep". Its
 * effect object is only created by the supplier when the registry fires, and other code reaches it
 * through the OSLEP holder.
 */
package net.prirotix.wararmbise.init.defalt;

import net.prirotix.wararmbise.potion.OslepMobEffect;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.effect.MobEffect;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModMobEffects {
    public static final DeferredRegister<MobEffect> REGISTRY = 
        DeferredRegister.create(Registries.MOB_EFFECT, "wararmbise");

    public static final DeferredHolder<MobEffect, MobEffect> OSLEP = 
        REGISTRY.register("oslep", () -> new OslepMobEffect());
}
