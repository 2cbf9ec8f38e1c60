/*
 * Checks that smoke_ability is registered as a SmokeabilityItem and listed in the combat tab, and
 * what the creative tabs hold. tab posts a BuildCreativeModeTabContentsEvent for one tab on the
 * mod bus and returns what listeners added, and ids turns the stacks into registry paths so whole
 * lists can be compared in order.
 */
package net.prirotix.wararmbise;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.fml.loading.StandInLoader;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.prirotix.wararmbise.init.defalt.ModDataComponents;
import net.prirotix.wararmbise.item.SmokeabilityItem;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Host;

// The smoke ability item and the creative tabs.
class TabsTest {
    @TempDir
    Path dir;

    private static List<ItemStack> tab(ResourceKey<CreativeModeTab> key) {
        // Each call posts a fresh event, so a tab's entries come only from that event's listeners.
        return StandInLoader.modBus().post(new BuildCreativeModeTabContentsEvent(key)).getEntries();
    }

    private static List<String> ids(List<ItemStack> stacks) {
        return stacks.stream().map(s -> BuiltInRegistries.ITEM.getKey(s.getItem()).getPath()).toList();
    }

    // The smoke ability is registered under smoke_ability and listed in the combat tab.
    @Test
    void smokeAbilityIsRegisteredAndListed() {
        Host host = Host.boot(dir);
        Item smoke = BuiltInRegistries.ITEM.get(ResourceLocation.fromNamespaceAndPath("wararmbise", "smoke_ability"));
        assertTrue(smoke instanceof SmokeabilityItem);
        assertTrue(tab(CreativeModeTabs.COMBAT).stream().anyMatch(s -> s.getItem() == smoke));
        host.stop();
    }

    // The combat, food and building tabs list ModTabs' items; the knife carries the
    // kabar_default skin and the selected flag; any other tab gets nothing.
    @Test
    void tabsListTheModsItems() {
        Host host = Host.boot(dir);
        List<ItemStack> combat = tab(CreativeModeTabs.COMBAT);
        // The comparison is by order, so inserting an item shifts every later index.
        assertEquals(List.of("maskhalat_helmet", "maskhalat_chestplate", "maskhalat_leggings", "maskhalat_boots",
                "med_helmet", "med_chestplate", "flashbang_grenade", "specnaz_helmet", "specnaz_chestplate",
                "grajdan_chestplate", "grajdan_leggings", "s4", "spectr_ability", "hameleon_ability", "smoke_ability",
                "military_knife"), ids(combat));
        // Index 15 is the sixteenth and last entry, military_knife.
        ItemStack knife = combat.get(15);
        assertEquals("kabar_default", knife.get(ModDataComponents.KNIFE_SKIN.get()));
        // The knife stack carries MilitaryKnifeWasSelected = true in its custom data.
        assertTrue(knife.get(DataComponents.CUSTOM_DATA).copyTag().getBoolean("MilitaryKnifeWasSelected"));
        assertEquals(List.of("medkit"), ids(tab(CreativeModeTabs.FOOD_AND_DRINKS)));
        assertEquals(List.of("safe", "trap", "flashtrap", "webtrap"), ids(tab(CreativeModeTabs.BUILDING_BLOCKS)));
        // The redstone tab gets no entries.
        assertTrue(tab(ResourceKey.create(Registries.CREATIVE_MODE_TAB, ResourceLocation.withDefaultNamespace("redstone_blocks"))).isEmpty());
        host.stop();
    }
}
