/*
 * Adds the mod's items to vanilla creative tabs as each tab's contents are built. Armor, the
 * grenade, S4, the ability items and a ready-made knife go to Combat, the medkit goes to Food and
 * Drinks, and the four trap and safe block items go to Building Blocks. The event fires once for
 * each tab, and the if/else chain picks the branch by tab key, so any other tab gets nothing from
 * here. REGISTRY is created for custom tabs, but no tab is registered in it here.
 */
package net.prirotix.wararmbise.init.defalt;

import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.registries.DeferredRegister;

@EventBusSubscriber
public class ModTabs {

	/**
	 * This register holds no entries of its own, so the mod adds no tab of its own, only entries
	 * in vanilla tabs.
	 */
	public static final DeferredRegister<CreativeModeTab> REGISTRY = DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "wararmbise");

	@SubscribeEvent
	public static void buildTabContentsVanilla(BuildCreativeModeTabContentsEvent tabData) {
		if (tabData.getTabKey() == CreativeModeTabs.COMBAT) {
			// Добавляем обычные предметы
			tabData.accept(ModItems.MASKHALAT_HELMET.get());
			tabData.accept(ModItems.MASKHALAT_CHESTPLATE.get());
			tabData.accept(ModItems.MASKHALAT_LEGGINGS.get());
			tabData.accept(ModItems.MASKHALAT_BOOTS.get());
			tabData.accept(ModItems.MED_HELMET.get());
			tabData.accept(ModItems.MED_CHESTPLATE.get());
			tabData.accept(ModItems.FLASHBANG_GRENADE.get());
			tabData.accept(ModItems.SPECNAZ_HELMET.get());
			tabData.accept(ModItems.SPECNAZ_CHESTPLATE.get());
			tabData.accept(ModItems.GRAJDAN_CHESTPLATE.get());
			tabData.accept(ModItems.GRAJDAN_LEGGINGS.get());
			tabData.accept(ModItems.S4.get());
			tabData.accept(ModItems.SPECTR_ABILITY.get());
			tabData.accept(ModItems.HAMELEON_ABILITY.get());
			tabData.accept(ModItems.SMOKE_ABILITY.get());

			// ДОБАВЛЯЕМ НОЖ СО СКИНОМ KABAR_DEFAULT
			ItemStack kabarKnife = new ItemStack(ModItems.MILITARY_KNIFE.get());

			// The knife is added as a prepared stack rather than the bare item, so its KNIFE_SKIN
			// component already reads "kabar_default" when taken from the tab.
			kabarKnife.set(
					ModDataComponents.KNIFE_SKIN.get(),
					"kabar_default"
			);

			// Добавляем флаг выбора ножа
			CustomData.update(DataComponents.CUSTOM_DATA, kabarKnife, nbt -> {
				nbt.putBoolean("MilitaryKnifeWasSelected", true);
			});
			tabData.accept(kabarKnife);
		} else if (tabData.getTabKey() == CreativeModeTabs.FOOD_AND_DRINKS) {
			tabData.accept(ModItems.MEDKIT.get());
		} else if (tabData.getTabKey() == CreativeModeTabs.BUILDING_BLOCKS) {
			// These use the block's asItem(), which returns the BlockItem that ModItems.block
			// registered for that block. This gives the same items as the ModItems fields.
			tabData.accept(ModBlocks.SAFE.get().asItem());
			tabData.accept(ModBlocks.TRAP.get().asItem());
			tabData.accept(ModBlocks.FLASHTRAP.get().asItem());
			tabData.accept(ModBlocks.WEB_TRAP.get().asItem());
		}
	}
}
