/*
 * Registers two integer item data components, mask_color and camo_type, through a deferred
 * register for the wararmbise namespace. Both are saved with the item using an int codec and sent
 * to clients as a variable-length int. Their values therefore survive saving and are visible on
 * the client. register must be called with the mod event bus for the holders below to be filled.
 */
package net.prirotix.wararmbise.init.custom;

import com.mojang.serialization.Codec;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.codec.ByteBufCodecs;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Регистрация кастомных компонентов данных для мода.
 * Компоненты позволяют гибко хранить данные в ItemStack.
 */
public class Mas {
    /**
     * Entries are created lazily, so MASK_COLOR and CAMO_TYPE resolve only after this register is
     * attached to the mod bus and registration has run.
     */
    public static final DeferredRegister<DataComponentType<?>> COMPONENTS =
            DeferredRegister.create(Registries.DATA_COMPONENT_TYPE, "wararmbise");

    // Цвет маски
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<Integer>> MASK_COLOR =
            COMPONENTS.register("mask_color", () ->
                    DataComponentType.<Integer>builder()
                            .persistent(Codec.INT)
                            .networkSynchronized(ByteBufCodecs.VAR_INT)
                            .build());

    // Тип камуфляжа
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<Integer>> CAMO_TYPE =
            COMPONENTS.register("camo_type", () ->
                    DataComponentType.<Integer>builder()
                            .persistent(Codec.INT)
                            .networkSynchronized(ByteBufCodecs.VAR_INT)
                            .build());

    /**
     * Регистрирует все DeferredHolder в mod event bus
     */
    public static void register(IEventBus bus) {
        // Attaching the register to the bus is what makes the supplier lambdas above run during
        // registration.
        COMPONENTS.register(bus);
    }
}
