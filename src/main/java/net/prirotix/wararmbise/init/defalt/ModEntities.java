/*
 * Registers the mod's two entity types. Both are in the MISC category, so neither takes part in
 * natural mob spawning.
 */
package net.prirotix.wararmbise.init.defalt;

import net.prirotix.wararmbise.block.entity.BombEntity;
import net.prirotix.wararmbise.entity.FlashbangEntity;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Sizes are width, then height, in blocks: the flashbang box is 0.25 by 0.25 and the bomb box is
 * 0.98 by 0.98.
 */
public class ModEntities {
    /**
     * Each build call is given the same string as its registry name.
     */
    public static final DeferredRegister<EntityType<?>> REGISTRY =
        DeferredRegister.create(Registries.ENTITY_TYPE, "wararmbise");

    // Thrown grenade, arrow-sized.
    public static final DeferredHolder<EntityType<?>, EntityType<FlashbangEntity>> FLASHBANG = REGISTRY.register("flashbang",
        () -> EntityType.Builder.<FlashbangEntity>of(FlashbangEntity::new, MobCategory.MISC)
            .sized(0.25f, 0.25f)
            .build("flashbang"));

    // The S4 fuse; sized like primed TNT.
    public static final DeferredHolder<EntityType<?>, EntityType<BombEntity>> BOMB = REGISTRY.register("bomb",
        () -> EntityType.Builder.<BombEntity>of(BombEntity::new, MobCategory.MISC)
            .sized(0.98f, 0.98f)
            .build("bomb"));
}
