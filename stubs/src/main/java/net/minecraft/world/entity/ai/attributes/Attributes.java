// Stand-in for Minecraft's Attributes: the vanilla attributes the mod and host use (player base values).
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public final class Attributes {
    public static final Holder<Attribute> JUMP_STRENGTH = register("generic.jump_strength", 0.42);
    public static final Holder<Attribute> MAX_HEALTH = register("generic.max_health", 20.0);
    public static final Holder<Attribute> MOVEMENT_SPEED = register("generic.movement_speed", 0.1);

    /**
     * Nothing is clamped here, unlike Minecraft, where these three attributes are ranged, with a
     * minimum and maximum.
     */
    private static Holder<Attribute> register(String name, double defaultValue) {
        return BuiltInRegistries.ATTRIBUTE.wrapAsHolder(BuiltInRegistries.ATTRIBUTE.register(
                ResourceLocation.withDefaultNamespace(name), new Attribute("attribute.name." + name, defaultValue)));
    }
}
