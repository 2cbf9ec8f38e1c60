/*
 * Entity model for the thrown flashbang, with a single root child, bb_main. createBodyLayer
 * defines the part, the constructor fetches it by the same name from the baked root, and
 * renderToBuffer draws it. The model has no animation.
 */
package net.prirotix.wararmbise.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

/**
 * The thrown flashbang, drawn by FlashbangRenderer.
 */
public class Modelflashbang_grenade_Converted<T extends Entity> extends EntityModel<T> {
	/**
	 * Key for this model's layer. Baking it gives the root that the constructor reads bb_main
	 * from.
	 */
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("wararmbise", "modelflashbang_grenade_converted"), "main");
	public final ModelPart bb_main;

	public Modelflashbang_grenade_Converted(ModelPart root) {
		// Must match the child name added in createBodyLayer, or the lookup fails when the model
		// is built.
		this.bb_main = root.getChild("bb_main");
	}

	/**
	 * bb_main is offset to y 24, the model-space ground line of entity models, so any cubes added
	 * to it are measured up from the entity's base.
	 */
	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.getRoot();
		// The model's art is not shipped, so the part is an empty placeholder without cubes.
		partdefinition.addOrReplaceChild("bb_main", CubeListBuilder.create(), PartPose.offset(0.0F, 24.0F, 0.0F));
		// The 64 by 64 texture size sets the scale for the part's UV coordinates.
		return LayerDefinition.create(meshdefinition, 64, 64);
	}

	@Override
	public void setupAnim(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
		// static model, no animation
	}

	@Override
	public void renderToBuffer(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, int color) {
		// The whole model is drawn through bb_main; the caller's light, overlay and colour are
		// passed on unchanged.
		bb_main.render(poseStack, vertexConsumer, packedLight, packedOverlay, color);
	}
}
