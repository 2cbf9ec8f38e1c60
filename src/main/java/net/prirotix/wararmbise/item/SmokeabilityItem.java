package net.prirotix.wararmbise.item;

import net.minecraft.world.item.Item;

/**
 * Plain item with no behaviour of its own; only one fits in a stack.
 */
public class SmokeabilityItem extends Item {
    public SmokeabilityItem() {
        super(new Properties().stacksTo(1));
    }
}
