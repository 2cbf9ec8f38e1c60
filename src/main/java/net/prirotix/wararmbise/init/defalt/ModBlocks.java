/*
 * Declares the mod's blocks in a DeferredRegister under the wararmbise namespace. Each
 * DeferredBlock holder resolves to its block only after REGISTRY has been registered with the mod
 * event bus, so get() on these fields must not run before block registration.
 */
package net.prirotix.wararmbise.init.defalt;

import net.prirotix.wararmbise.block.BombBlock;
import net.prirotix.wararmbise.block.FlashTrapBlock;
import net.prirotix.wararmbise.block.SafeBlock;
import net.prirotix.wararmbise.block.TrapBlock;
import net.prirotix.wararmbise.block.WebTrapBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModBlocks {

    public static final DeferredRegister.Blocks REGISTRY = DeferredRegister.createBlocks("wararmbise");

    public static final DeferredBlock<Block> SAFE = REGISTRY.register("safe", SafeBlock::new);
    /**
     * S4 builds a BombBlock inline: strength 2.0 sets both hardness and blast resistance, and
     * noOcclusion stops the block from being treated as hiding the faces of its neighbours.
     */
    public static final DeferredBlock<Block> S4 = REGISTRY.register("s4",
            () -> new BombBlock(BlockBehaviour.Properties.of()
                    .strength(2.0f)
                    .noOcclusion()));
    public static final DeferredBlock<Block> TRAP = REGISTRY.register("trap", TrapBlock::new);
    public static final DeferredBlock<Block> FLASHTRAP = REGISTRY.register("flashtrap", FlashTrapBlock::new);
    public static final DeferredBlock<Block> WEB_TRAP = REGISTRY.register("webtrap", WebTrapBlock::new);

}
