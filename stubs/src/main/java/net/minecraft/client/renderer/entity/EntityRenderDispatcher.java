// Stand-in for Minecraft's EntityRenderDispatcher: the renderers registered per entity type.
package net.minecraft.client.renderer.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;

public class EntityRenderDispatcher {
    private final EntityRendererProvider.Context context = new EntityRendererProvider.Context(new EntityModelSet());
    private final PlayerRenderer playerRenderer = new PlayerRenderer(context);
    private final Map<EntityType<?>, EntityRenderer<?>> renderers = new HashMap<>();

    // Null when no renderer was registered for the entity's type.
    @SuppressWarnings("unchecked")
    public <T extends Entity> EntityRenderer<? super T> getRenderer(T entity) {
        // One player renderer for every player; Minecraft picks by skin model.
        if (entity instanceof AbstractClientPlayer) {
            return (EntityRenderer<? super T>) (EntityRenderer<?>) playerRenderer;
        }
        // Built on first lookup; Minecraft builds all renderers on resource reload.
        return (EntityRenderer<? super T>) renderers.computeIfAbsent(entity.getType(), type -> {
            EntityRendererProvider<?> provider = EntityRenderersEvent.RegisterRenderers.standInEntityRenderers().get(type);
            return provider == null ? null : provider.create(context);
        });
    }
}
