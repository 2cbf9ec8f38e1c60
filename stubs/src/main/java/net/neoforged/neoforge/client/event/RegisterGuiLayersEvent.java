// Stand-in for NeoForge's RegisterGuiLayersEvent: keeps the ordered GUI layers, vanilla ones first.
package net.neoforged.neoforge.client.event;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.client.gui.LayeredDraw;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.neoforge.client.gui.VanillaGuiLayers;

public class RegisterGuiLayersEvent extends Event implements IModBusEvent {
    /**
     * Only a do-nothing hotbar entry stands for the vanilla layers, where NeoForge lists every
     * vanilla GUI layer.
     */
    private static final List<Map.Entry<ResourceLocation, LayeredDraw.Layer>> LAYERS =
            new ArrayList<>(List.of(Map.entry(VanillaGuiLayers.HOTBAR, (g, d) -> { })));

    // Stand-in: the layers in drawing order.
    public static List<Map.Entry<ResourceLocation, LayeredDraw.Layer>> standInLayers() {
        return LAYERS;
    }

    public void registerBelow(ResourceLocation other, ResourceLocation id, LayeredDraw.Layer layer) {
        int index = 0;
        while (index < LAYERS.size() && !LAYERS.get(index).getKey().equals(other)) {
            index++;
        }
        LAYERS.add(index, Map.entry(id, layer));
    }
}
