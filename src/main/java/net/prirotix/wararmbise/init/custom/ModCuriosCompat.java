/*
 * Gives the INASHIV item a Curios capability so Curios treats its stacks as curios. The curio
 * returns the stack it wraps and asks a procedure whether it may be taken off. All other curio
 * behavior uses the interface defaults.
 */
package net.prirotix.wararmbise.init.custom;

import net.prirotix.wararmbise.init.defalt.ModItems;
import net.prirotix.wararmbise.procedures.NashivkiCanEquipBaubleProcedure;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;

import top.theillusivec4.curios.api.CuriosCapability;
import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.type.capability.ICurio;

public class ModCuriosCompat {

    public static void registerCapabilities(RegisterCapabilitiesEvent event) {
        // The provider receives the stack being queried and returns an ICurio that wraps that
        // stack.
        event.registerItem(CuriosCapability.ITEM, (stack, context) -> new ICurio() {
            @Override
            public ItemStack getStack() {
                return stack;
            }

            @Override
            public boolean canUnequip(SlotContext slotContext) {
                // Unequipping is allowed only while the procedure returns true. It takes no
                // arguments, so the slot context and the stack have no effect on the answer.
                return NashivkiCanEquipBaubleProcedure.execute();
            }
        }, ModItems.INASHIV.get());
    }
}
