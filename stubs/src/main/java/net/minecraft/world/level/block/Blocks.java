// Stand-in for Minecraft's Blocks: only the vanilla blocks the mod and the host name.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.material.MapColor;

public class Blocks {
    /**
     * A plain Block marked only no-collision and replaceable, while Minecraft's air is an AirBlock
     * that is also marked as air and has no loot table.
     */
    public static final Block AIR = register("air", Properties.of().noCollission().replaceable());
    public static final Block STONE = register("stone", Properties.of().mapColor(MapColor.STONE).strength(1.5F));
    public static final Block GRASS_BLOCK = register("grass_block", Properties.of().mapColor(MapColor.GRASS).strength(0.6F));
    public static final Block SAND = register("sand", Properties.of().mapColor(MapColor.SAND).strength(0.5F));
    public static final Block SNOW_BLOCK = register("snow_block", Properties.of().mapColor(MapColor.SNOW).strength(0.2F));
    public static final Block COBWEB = register("cobweb", Properties.of().mapColor(MapColor.WOOL).noCollission().strength(4.0F));

    private static Block register(String id, Properties properties) {
        Block block = new Block(properties);
        BuiltInRegistries.BLOCK.register(ResourceLocation.withDefaultNamespace(id), block);
        return block;
    }
}
