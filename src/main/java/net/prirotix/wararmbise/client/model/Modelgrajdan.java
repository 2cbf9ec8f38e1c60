/*
 * Entity model for the civilian clothes, with five parts: body, two arms and two legs.
 * createBodyLayer defines them on a 64x64 texture, and the constructor fetches the same names from
 * the baked root. The fields are public because ArmorClientExtensions takes Body and the arms for
 * the chestplate, and the legs for the leggings. It maps each of them to the HumanoidModel child
 * name of its limb. renderToBuffer draws all five parts, and setupAnim leaves them at their
 * defined poses.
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
 * Civilian clothes: torso, arms and legs, each placed at the humanoid pivot of its limb.
 */
public class Modelgrajdan<T extends Entity> extends EntityModel<T> {
	/**
	 * ArmorClientExtensions bakes this layer and passes the root to the constructor.
	 */
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("wararmbise", "modelgrajdan"), "main");
	/**
	 * Kept public so armour code can place these parts straight into a HumanoidModel under its
	 * child names.
	 */
	public final ModelPart Body;
	public final ModelPart RightArm;
	public final ModelPart LeftArm;
	public final ModelPart RightLeg;
	public final ModelPart LeftLeg;

	/**
	 * All five names must exist in the baked root; a missing one fails the lookup here, when the
	 * model is built.
	 */
	public Modelgrajdan(ModelPart root) {
		this.Body = root.getChild("Body");
		this.RightArm = root.getChild("RightArm");
		this.LeftArm = root.getChild("LeftArm");
		this.RightLeg = root.getChild("RightLeg");
		this.LeftLeg = root.getChild("LeftLeg");
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.getRoot();
		// The model's art is not shipped, so every part is an empty placeholder without cubes.
		partdefinition.addOrReplaceChild("Body", CubeListBuilder.create(), PartPose.offset(0.0F, 0.0F, 0.0F));
		// Arms pivot at x −5 (right) and +5 (left), y 2, the shoulder positions of a humanoid
		// model, so poses copied from the default armour model turn them correctly.
		partdefinition.addOrReplaceChild("RightArm", CubeListBuilder.create(), PartPose.offset(-5.0F, 2.0F, 0.0F));
		partdefinition.addOrReplaceChild("LeftArm", CubeListBuilder.create(), PartPose.offset(5.0F, 2.0F, 0.0F));
		// Legs pivot at x −1.9 (right) and +1.9 (left), y 12, the hip positions of a humanoid leg.
		partdefinition.addOrReplaceChild("RightLeg", CubeListBuilder.create(), PartPose.offset(-1.9F, 12.0F, 0.0F));
		partdefinition.addOrReplaceChild("LeftLeg", CubeListBuilder.create(), PartPose.offset(1.9F, 12.0F, 0.0F));
		// 64 by 64 is the texture size that the UV coordinates refer to.
		return LayerDefinition.create(meshdefinition, 64, 64);
	}

	@Override
	public void setupAnim(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
		// static model, no animation
	}

	@Override
	public void renderToBuffer(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, int color) {
		// Draws every part with the caller's light, overlay and colour. When used as armour, the
		// pieces are drawn through HumanoidModel instead.
		Body.render(poseStack, vertexConsumer, packedLight, packedOverlay, color);
		RightArm.render(poseStack, vertexConsumer, packedLight, packedOverlay, color);
		LeftArm.render(poseStack, vertexConsumer, packedLight, packedOverlay, color);
		RightLeg.render(poseStack, vertexConsumer, packedLight, packedOverlay, color);
		LeftLeg.render(poseStack, vertexConsumer, packedLight, packedOverlay, color);
	}
}
