package net.prirotix.wararmbise.world.inventory;

import java.util.HashMap;
import java.util.Map;

import net.prirotix.wararmbise.init.defalt.ModMenus;
import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Menu of the safe block; it has no slots.
 */
public class SafeinterfaceMenu extends AbstractContainerMenu implements ModMenus.MenuAccessor {
    public final Map<String, Object> menuState = new HashMap<>();
    public final Level world;
    public final Player entity;
    /**
     * Block position from the extra data; 0 on the server, which builds the menu without it.
     */
    public int x, y, z;

    public SafeinterfaceMenu(int id, Inventory inv, RegistryFriendlyByteBuf extraData) {
        super(ModMenus.SAFEINTERFACE.get(), id);
        this.entity = inv.player;
        this.world = inv.player.level();
        if (extraData != null) {
            BlockPos pos = extraData.readBlockPos();
            this.x = pos.getX();
            this.y = pos.getY();
            this.z = pos.getZ();
        }
    }

    @Override
    public boolean stillValid(Player player) {
        return true;
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        // No slots, so nothing to move.
        return ItemStack.EMPTY;
    }

    @Override
    public Map<String, Object> getMenuState() {
        return menuState;
    }
}
