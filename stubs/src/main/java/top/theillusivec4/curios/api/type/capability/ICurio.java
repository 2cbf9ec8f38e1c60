// Stand-in for Curios' ICurio: an item's curio behaviour.
package top.theillusivec4.curios.api.type.capability;

import net.minecraft.world.item.ItemStack;
import top.theillusivec4.curios.api.SlotContext;

public interface ICurio {
    ItemStack getStack();

    default boolean canUnequip(SlotContext slotContext) {
        return true;
    }
}
