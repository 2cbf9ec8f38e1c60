/*
 * GeckoLib item renderer for the medkit item, taking its geometry, texture and animations from
 * MedkitItemModel.
 */
package net.prirotix.wararmbise.client.renderer;

import net.prirotix.wararmbise.client.model.MedkitItemModel;
import net.prirotix.wararmbise.item.MedkitItem;

import software.bernie.geckolib.renderer.GeoItemRenderer;

public class MedkitItemRenderer extends GeoItemRenderer<MedkitItem> {

    public MedkitItemRenderer() {
        super(new MedkitItemModel());
    }
}
