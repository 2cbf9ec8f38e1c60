/*
 * During client setup, registers NashivkiRenderer as the Curios renderer for the INASHIV item. The
 * renderer is used when the item is worn in a curio slot.
 */
package net.prirotix.wararmbise.init.custom;

import net.prirotix.wararmbise.client.renderer.NashivkiRenderer;
import net.prirotix.wararmbise.init.defalt.ModItems;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;

import top.theillusivec4.curios.api.client.CuriosRendererRegistry;

public class ModCuriosRenderers {

    public static void registerRenderers(FMLClientSetupEvent event) {
        CuriosRendererRegistry.register(ModItems.INASHIV.get(), NashivkiRenderer::new);
    }
}
