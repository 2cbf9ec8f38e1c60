// Stand-in for Minecraft's BlockTags: the block tags the mod checks, with their vanilla members.
package net.minecraft.tags;

import java.util.Arrays;
import java.util.stream.Collectors;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

public final class BlockTags {
    public static final TagKey<Block> SAND = create("sand", "sand", "red_sand");
    public static final TagKey<Block> SNOW = create("snow", "snow", "snow_block", "powder_snow");
    public static final TagKey<Block> DIRT = create("dirt", "dirt", "grass_block", "coarse_dirt", "podzol", "rooted_dirt", "mud");

    /**
     * Members are fixed here, whereas Minecraft loads tag members from data packs.
     */
    private static TagKey<Block> create(String name, String... members) {
        return new TagKey<>(Registries.BLOCK, ResourceLocation.withDefaultNamespace(name),
                Arrays.stream(members).map(ResourceLocation::withDefaultNamespace).collect(Collectors.toSet()));
    }
}
