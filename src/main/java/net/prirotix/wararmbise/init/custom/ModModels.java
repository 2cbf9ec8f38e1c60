/*
 * Registers the layer definitions of six entity models on the client, pairing each model's
 * LAYER_LOCATION with its createBodyLayer factory. Renderers can then bake these models by layer
 * location.
 */
package net.prirotix.wararmbise.init.custom;

import net.prirotix.wararmbise.client.model.Modelcamo;
import net.prirotix.wararmbise.client.model.Modelflashbang_grenade_Converted;
import net.prirotix.wararmbise.client.model.Modelgrajdan;
import net.prirotix.wararmbise.client.model.Modelmed;
import net.prirotix.wararmbise.client.model.Modelnashivki;
import net.prirotix.wararmbise.client.model.Modelspecnaz;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;

@EventBusSubscriber(Dist.CLIENT)
public class ModModels {
	@SubscribeEvent
	public static void registerLayerDefinitions(EntityRenderersEvent.RegisterLayerDefinitions event) {
		event.registerLayerDefinition(Modelflashbang_grenade_Converted.LAYER_LOCATION, Modelflashbang_grenade_Converted::createBodyLayer);
		event.registerLayerDefinition(Modelcamo.LAYER_LOCATION, Modelcamo::createBodyLayer);
		event.registerLayerDefinition(Modelgrajdan.LAYER_LOCATION, Modelgrajdan::createBodyLayer);
		event.registerLayerDefinition(Modelnashivki.LAYER_LOCATION, Modelnashivki::createBodyLayer);
		event.registerLayerDefinition(Modelspecnaz.LAYER_LOCATION, Modelspecnaz::createBodyLayer);
		event.registerLayerDefinition(Modelmed.LAYER_LOCATION, Modelmed::createBodyLayer);
	}
}
