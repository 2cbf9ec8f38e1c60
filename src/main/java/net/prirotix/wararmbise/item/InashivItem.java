/*
 * Plain item with default properties and no behavior of its own.
 */
package net.prirotix.wararmbise.item;

import net.minecraft.world.item.Item;

public class InashivItem extends Item {
    public InashivItem() {
        super(new Properties());
    }
}
