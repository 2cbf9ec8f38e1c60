// Stand-in for GeckoLib's DataTickets: the render data keys the mod reads.
package software.bernie.geckolib.constant;

import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import software.bernie.geckolib.constant.dataticket.DataTicket;

public final class DataTickets {
    public static final DataTicket<ItemDisplayContext> ITEM_RENDER_PERSPECTIVE = new DataTicket<>("item_render_perspective");
    public static final DataTicket<ItemStack> ITEMSTACK = new DataTicket<>("itemstack");
}
