// Stand-in for Minecraft's EntityModelSet: bakes the layers registered by RegisterLayerDefinitions.
package net.minecraft.client.model.geom;

import java.util.function.Supplier;

import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;

public class EntityModelSet {
    public ModelPart bakeLayer(ModelLayerLocation location) {
        // Bakes afresh each call; Minecraft bakes layers once at reload.
        Supplier<LayerDefinition> definition = EntityRenderersEvent.RegisterLayerDefinitions.standInLayers().get(location);
        if (definition == null) {
            throw new IllegalArgumentException("No model for layer " + location);
        }
        return definition.get().bakeRoot();
    }
}
