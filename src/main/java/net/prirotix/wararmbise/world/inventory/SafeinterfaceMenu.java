/*
 * Container menu for the safe interface that holds no slots and reads nothing from the extra data
 * it is given.
 */
package net.prirotix.wararmbise.world.inventory;

import net.prirotix.wararmbise.init.defalt.ModMenus;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;

/**
 * Menu of the safe block; it has no slots.
 */
public class SafeinterfaceMenu extends AbstractContainerMenu {
    /**
     * extraData is accepted to fit the menu type factory but is not read.
     */
    public SafeinterfaceMenu(int id, Inventory inv, RegistryFriendlyByteBuf extraData) {
        super(ModMenus.SAFEINTERFACE.get(), id);
    }

    @Override
    public boolean stillValid(Player player) {
        // Always true, so the menu stays open however far the player moves.
        return true;
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        // No slots, so nothing to move.
        return ItemStack.EMPTY;
    }
}
