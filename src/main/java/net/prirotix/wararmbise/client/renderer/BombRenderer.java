/*
 * Registers an entity renderer for BombEntity that never draws it. shouldRender always returns
 * false, so the stone texture from getTextureLocation is never used to draw anything.
 */
package net.prirotix.wararmbise.client.renderer;

import net.prirotix.wararmbise.block.entity.BombEntity;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

public class BombRenderer extends EntityRenderer<BombEntity> {

    public BombRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public ResourceLocation getTextureLocation(BombEntity entity) {
        // A vanilla texture is returned only because the method must return a location.
        return ResourceLocation.withDefaultNamespace("textures/block/stone.png");
    }

    @Override
    public boolean shouldRender(BombEntity entity, Frustum frustum, double camX, double camY, double camZ) {
        return false;
    }
}
