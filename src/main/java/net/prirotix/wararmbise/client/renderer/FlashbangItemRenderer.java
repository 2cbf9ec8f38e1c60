/*
 * GeckoLib item renderer for the flashbang grenade item. The base class gets all geometry, texture
 * and animation lookup from the FlashbangItemModel passed to it.
 */
package net.prirotix.wararmbise.client.renderer;

import net.prirotix.wararmbise.client.model.FlashbangItemModel;
import net.prirotix.wararmbise.item.FlashbanggrenadeItem;

import software.bernie.geckolib.renderer.GeoItemRenderer;

public class FlashbangItemRenderer extends GeoItemRenderer<FlashbanggrenadeItem> {

    public FlashbangItemRenderer() {
        super(new FlashbangItemModel());
    }
}
