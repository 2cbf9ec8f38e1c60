/*
 * Registers the mod's items in a deferred item register under the "wararmbise" namespace, each as
 * a supplier that builds the item only when the registry fires. Armor pieces, the grenade, the
 * ability items and the medkit use their own item constructors. The block items for blocks held in
 * ModBlocks go through the private block helpers, which name each item after its block. S4 and the
 * knife are built inline instead. Blocks are read with get() inside the suppliers, so ModBlocks
 * must be filled before items are built. Other classes, such as ModTabs, reach the finished items
 * through get() on these fields.
 */
package net.prirotix.wararmbise.init.defalt;

import net.prirotix.wararmbise.item.BombBlockItem;
import net.prirotix.wararmbise.item.FlashbanggrenadeItem;
import net.prirotix.wararmbise.item.GrajdanItem;
import net.prirotix.wararmbise.item.HameleonabilityItem;
import net.prirotix.wararmbise.item.InashivItem;
import net.prirotix.wararmbise.item.MaskhalatItem;
import net.prirotix.wararmbise.item.MedItem;
import net.prirotix.wararmbise.item.MedkitItem;
import net.prirotix.wararmbise.item.SmokeabilityItem;
import net.prirotix.wararmbise.item.SpecnazItem;
import net.prirotix.wararmbise.item.SpectrabilityItem;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

@SuppressWarnings("unused")
public class ModItems {

    /**
     * Every register in this package uses the same namespace, so a registry name here becomes an
     * id like "wararmbise:medkit", which other code and resources refer to.
     */
    public static final DeferredRegister.Items REGISTRY = DeferredRegister.createItems("wararmbise");

    public static final DeferredItem<Item> MASKHALAT_HELMET = REGISTRY.register("maskhalat_helmet", MaskhalatItem.Helmet::new);
    public static final DeferredItem<Item> MASKHALAT_CHESTPLATE = REGISTRY.register("maskhalat_chestplate", MaskhalatItem.Chestplate::new);
    public static final DeferredItem<Item> MASKHALAT_LEGGINGS = REGISTRY.register("maskhalat_leggings", MaskhalatItem.Leggings::new);
    public static final DeferredItem<Item> MASKHALAT_BOOTS = REGISTRY.register("maskhalat_boots", MaskhalatItem.Boots::new);
    public static final DeferredItem<Item> MED_HELMET = REGISTRY.register("med_helmet", MedItem.Helmet::new);
    public static final DeferredItem<Item> MED_CHESTPLATE = REGISTRY.register("med_chestplate", MedItem.Chestplate::new);
    /**
     * The helper takes the item's registry name from the block's id path, so renaming a block also
     * renames its item. fireResistant() keeps the dropped item from burning up in fire or lava.
     */
    public static final DeferredItem<Item> SAFE = block(ModBlocks.SAFE, new Item.Properties().fireResistant());
    public static final DeferredItem<Item> TRAP = block(ModBlocks.TRAP, new Item.Properties().fireResistant());
    public static final DeferredItem<Item> WEB_TRAP = block(ModBlocks.WEB_TRAP, new Item.Properties().fireResistant());
    public static final DeferredItem<Item> FLASHTRAP = block(ModBlocks.FLASHTRAP, new Item.Properties().fireResistant());
    public static final DeferredItem<Item> FLASHBANG_GRENADE = REGISTRY.register("flashbang_grenade", FlashbanggrenadeItem::new);
    public static final DeferredItem<Item> SPECNAZ_HELMET = REGISTRY.register("specnaz_helmet", SpecnazItem.Helmet::new);
    public static final DeferredItem<Item> SPECNAZ_CHESTPLATE = REGISTRY.register("specnaz_chestplate", SpecnazItem.Chestplate::new);
    public static final DeferredItem<Item> GRAJDAN_CHESTPLATE = REGISTRY.register("grajdan_chestplate", GrajdanItem.Chestplate::new);
    public static final DeferredItem<Item> GRAJDAN_LEGGINGS = REGISTRY.register("grajdan_leggings", GrajdanItem.Leggings::new);
    public static final DeferredItem<Item> INASHIV = REGISTRY.register("inashiv", InashivItem::new);
    /**
     * This does not use the block helper, so the name "s4" is written out here and is not taken
     * from the block id. ModBlocks.S4.get() is called inside the lambda and so only runs once the
     * item is built.
     */
    public static final DeferredItem<Item> S4 = REGISTRY.register("s4", () -> new BombBlockItem(ModBlocks.S4.get(), new Item.Properties()));
    public static final DeferredItem<Item> MEDKIT = REGISTRY.register("medkit", MedkitItem::new);
    /**
     * stacksTo(1) makes every knife a separate stack, so each one can carry its own components,
     * such as the skin set in ModTabs.
     */
    public static final DeferredItem<Item> MILITARY_KNIFE = REGISTRY.register("military_knife", () ->
            new net.prirotix.wararmbise.item.MilitaryKnifeItem(new Item.Properties().stacksTo(1))
    );

    public static final DeferredItem<Item> SPECTR_ABILITY = REGISTRY.register("spectr_ability", SpectrabilityItem::new);
    public static final DeferredItem<Item> HAMELEON_ABILITY = REGISTRY.register("hameleon_ability", HameleonabilityItem::new);
    public static final DeferredItem<Item> SMOKE_ABILITY = REGISTRY.register("smoke_ability", SmokeabilityItem::new);

    /**
     * Uses default item properties for blocks that need no extra settings.
     */
    private static DeferredItem<Item> block(DeferredHolder<Block, Block> block) {
        return block(block, new Item.Properties());
    }

    /**
     * The lambda captures both the holder and the props instance. block.get() is only resolved
     * when the item registry runs, not when this class loads.
     */
    private static DeferredItem<Item> block(DeferredHolder<Block, Block> block, Item.Properties props) {
        return REGISTRY.register(block.getId().getPath(), () -> new BlockItem(block.get(), props));
    }
}
