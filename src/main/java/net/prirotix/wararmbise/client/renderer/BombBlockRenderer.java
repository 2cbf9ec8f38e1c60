/*
 * GeckoLib block-entity renderer that draws BombBlockEntity with BombBlockModel. BombBlock's
 * ENTITYBLOCK_ANIMATED render shape leaves all of the block's drawing to this renderer.
 */
package net.prirotix.wararmbise.client.renderer;

import net.prirotix.wararmbise.block.entity.BombBlockEntity;
import net.prirotix.wararmbise.client.model.BombBlockModel;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;

import software.bernie.geckolib.renderer.GeoBlockRenderer;

public class BombBlockRenderer extends GeoBlockRenderer<BombBlockEntity> {

    public BombBlockRenderer(BlockEntityRendererProvider.Context context) {
        super(new BombBlockModel());
    }
}
