// Stand-in for Minecraft's PlayerRenderer: owns a player model of bare parts.
package net.minecraft.client.renderer.entity.player;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.resources.ResourceLocation;

public class PlayerRenderer extends EntityRenderer<AbstractClientPlayer>
        implements RenderLayerParent<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> {
    private final PlayerModel<AbstractClientPlayer> model;

    public PlayerRenderer(EntityRendererProvider.Context context) {
        super(context);
        Map<String, ModelPart> parts = new HashMap<>();
        // These are empty named parts with no cubes or children; Minecraft bakes the player model
        // layer from its model set instead.
        for (String name : List.of("head", "hat", "body", "right_arm", "left_arm", "right_leg", "left_leg", "right_sleeve", "left_sleeve")) {
            parts.put(name, new ModelPart(List.of(), Map.of()));
        }
        model = new PlayerModel<>(new ModelPart(List.of(), parts));
    }

    @Override
    public PlayerModel<AbstractClientPlayer> getModel() {
        return model;
    }

    @Override
    public ResourceLocation getTextureLocation(AbstractClientPlayer player) {
        return player.getSkin().texture();
    }
}
