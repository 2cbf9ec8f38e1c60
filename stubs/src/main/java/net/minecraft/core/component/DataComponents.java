// Stand-in for Minecraft's DataComponents: the vanilla components the mod and Item.Properties use.
package net.minecraft.core.component;

import java.util.LinkedHashMap;
import java.util.Map;

import com.mojang.serialization.Codec;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.component.ItemAttributeModifiers;

public final class DataComponents {
    // Registered once every field is set: registering loads Items, whose properties read these fields.
    private static final Map<String, DataComponentType<?>> TYPES = new LinkedHashMap<>();
    public static final DataComponentType<CustomData> CUSTOM_DATA = register("custom_data",
            Codec.standInOf(CustomData::copyTag, tag -> CustomData.of((CompoundTag) tag)));
    public static final DataComponentType<Integer> MAX_STACK_SIZE = register("max_stack_size", Codec.INT);
    public static final DataComponentType<Integer> MAX_DAMAGE = register("max_damage", Codec.INT);
    public static final DataComponentType<Integer> DAMAGE = register("damage", Codec.INT);
    public static final DataComponentType<Rarity> RARITY = register("rarity", null);
    public static final DataComponentType<ItemAttributeModifiers> ATTRIBUTE_MODIFIERS = register("attribute_modifiers", null);

    static {
        TYPES.forEach((name, type) -> BuiltInRegistries.DATA_COMPONENT_TYPE.register(ResourceLocation.withDefaultNamespace(name), type));
        // Vanilla items take their default components from the fields above, so they are loaded only now.
        Item air = Items.AIR;
    }

    private static <T> DataComponentType<T> register(String name, Codec<T> codec) {
        DataComponentType<T> type = DataComponentType.<T>builder().persistent(codec).build();
        TYPES.put(name, type);
        return type;
    }
}
