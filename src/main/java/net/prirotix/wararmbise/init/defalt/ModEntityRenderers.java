/*
 * Registers renderers on the client only: the flashbang entity uses FlashbangRenderer, the bomb
 * entity gets an inline renderer that never draws, and the bomb block entity is drawn by
 * BombBlockRenderer. The get() calls on ModEntities and ModBlockEntities rely on those registries
 * having finished before this event fires.
 */
package net.prirotix.wararmbise.init.defalt;

import net.prirotix.wararmbise.client.renderer.BombBlockRenderer;
import net.prirotix.wararmbise.client.renderer.FlashbangRenderer;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;

@EventBusSubscriber(Dist.CLIENT)
public class ModEntityRenderers {

    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerEntityRenderer(ModEntities.FLASHBANG.get(), FlashbangRenderer::new);

        event.registerEntityRenderer(ModEntities.BOMB.get(), context ->
            new net.minecraft.client.renderer.entity.EntityRenderer<net.prirotix.wararmbise.block.entity.BombEntity>(context) {
                @Override
                public net.minecraft.resources.ResourceLocation getTextureLocation(net.prirotix.wararmbise.block.entity.BombEntity entity) {
                    return net.minecraft.resources.ResourceLocation.withDefaultNamespace("textures/block/stone.png");
                }

                @Override
                public boolean shouldRender(net.prirotix.wararmbise.block.entity.BombEntity bomb, net.minecraft.client.renderer.culling.Frustum camera, double camX, double camY, double camZ) {
                    return false;
                }
            }
        );

        event.registerBlockEntityRenderer(ModBlockEntities.BOMB_BLOCK.get(), BombBlockRenderer::new);
    }
}
