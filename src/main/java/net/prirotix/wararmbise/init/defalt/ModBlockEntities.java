/*
 * Registers the block entity types for the three traps and the S4 bomb in the wararmbise
 * namespace. Each DeferredHolder stays unresolved until REGISTRY is attached to the mod event bus
 * and the block entity registry is built, so calling get before that fails.
 */
package net.prirotix.wararmbise.init.defalt;

import net.prirotix.wararmbise.block.entity.BombBlockEntity;
import net.prirotix.wararmbise.block.entity.FlashTrapBlockEntity;
import net.prirotix.wararmbise.block.entity.TrapBlockEntity;
import net.prirotix.wararmbise.block.entity.WebTrapBlockEntity;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModBlockEntities {
    public static final DeferredRegister<BlockEntityType<?>> REGISTRY =
        DeferredRegister.create(Registries.BLOCK_ENTITY_TYPE, "wararmbise");

    /**
     * Each type is bound to its one block; the blocks are read inside the suppliers, after block
     * registration.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<TrapBlockEntity>> TRAP_BLOCK = REGISTRY.register("trap_block",
        () -> BlockEntityType.Builder.of(TrapBlockEntity::new, ModBlocks.TRAP.get()).build(null));

    /**
     * Valid only on FLASHTRAP blocks. Like the others, build(null) passes no data-fixer type.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<FlashTrapBlockEntity>> FLASH_TRAP_BLOCK = REGISTRY.register("flash_trap_block",
        () -> BlockEntityType.Builder.of(FlashTrapBlockEntity::new, ModBlocks.FLASHTRAP.get()).build(null));

    /**
     * Bound to WEB_TRAP blocks alone, so a WebTrapBlockEntity is created only for that block.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<WebTrapBlockEntity>> WEB_TRAP_BLOCK = REGISTRY.register("web_trap_block",
        () -> BlockEntityType.Builder.of(WebTrapBlockEntity::new, ModBlocks.WEB_TRAP.get()).build(null));

    /**
     * The bomb block entity belongs to the S4 block. The id bomb_block is what saved worlds use to
     * refer to this type, so it must not be renamed.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<BombBlockEntity>> BOMB_BLOCK = REGISTRY.register("bomb_block",
        () -> BlockEntityType.Builder.of(BombBlockEntity::new, ModBlocks.S4.get()).build(null));
}
