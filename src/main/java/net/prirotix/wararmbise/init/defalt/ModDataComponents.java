/*
 * Registers the mod's item data component types. KNIFE_SKIN has both a save codec and a network
 * codec. IS_USING and IS_PLANTING have only a network codec, so they reach clients but are not
 * written when the stack is saved.
 */
package net.prirotix.wararmbise.init.defalt;

import com.mojang.serialization.Codec;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.codec.ByteBufCodecs;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * These are only holders; nothing is registered until REGISTRY is attached to an event bus.
 */
public class ModDataComponents {
    /**
     * This namespace gives the ids wararmbise:knife_skin, wararmbise:is_using and
     * wararmbise:is_planting.
     */
    public static final DeferredRegister<DataComponentType<?>> REGISTRY =
        DeferredRegister.create(Registries.DATA_COMPONENT_TYPE, "wararmbise");

    // Skin id of a knife, a key of knife_skins.json.
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<String>> KNIFE_SKIN = REGISTRY.register("knife_skin",
        () -> DataComponentType.<String>builder()
            .persistent(Codec.STRING)
            .networkSynchronized(ByteBufCodecs.STRING_UTF8)
            .build());

    // Set while a medkit is being used.
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<Boolean>> IS_USING = REGISTRY.register("is_using",
        () -> DataComponentType.<Boolean>builder()
            .networkSynchronized(ByteBufCodecs.BOOL)
            .build());

    // Set while an S4 is being planted.
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<Boolean>> IS_PLANTING = REGISTRY.register("is_planting",
        () -> DataComponentType.<Boolean>builder()
            .networkSynchronized(ByteBufCodecs.BOOL)
            .build());
}
