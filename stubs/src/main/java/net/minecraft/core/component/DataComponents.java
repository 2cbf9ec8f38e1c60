// Stand-in for Minecraft's DataComponents: the vanilla components the mod and Item.Properties use.
package net.minecraft.core.component;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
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
            StreamCodec.of((FriendlyByteBuf buf, CustomData data) -> buf.writeNbt(data.copyTag()),
                    buf -> CustomData.of(buf.readNbt())));
    public static final DataComponentType<Integer> MAX_STACK_SIZE = register("max_stack_size", ByteBufCodecs.VAR_INT);
    public static final DataComponentType<Integer> MAX_DAMAGE = register("max_damage", ByteBufCodecs.VAR_INT);
    public static final DataComponentType<Integer> DAMAGE = register("damage", ByteBufCodecs.VAR_INT);
    public static final DataComponentType<Rarity> RARITY = register("rarity", null);
    public static final DataComponentType<ItemAttributeModifiers> ATTRIBUTE_MODIFIERS = register("attribute_modifiers", null);

    static {
        TYPES.forEach((name, type) -> BuiltInRegistries.DATA_COMPONENT_TYPE.register(ResourceLocation.withDefaultNamespace(name), type));
        // Vanilla items take their default components from the fields above, so they are loaded only now.
        Item air = Items.AIR;
    }

    private static <T> DataComponentType<T> register(String name, StreamCodec<? super FriendlyByteBuf, T> codec) {
        DataComponentType<T> type = DataComponentType.<T>builder().networkSynchronized(codec).build();
        TYPES.put(name, type);
        return type;
    }
}
