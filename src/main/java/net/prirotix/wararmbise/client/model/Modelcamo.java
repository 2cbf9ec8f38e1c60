/*
 * Entity model of a camouflage suit with eight parts: head, body, two arms, two leggings and two
 * boots. createBodyLayer defines each part by name with a pivot and a 64x64 texture size. The
 * constructor fetches the same names from the baked root, so a name changed in one place and not
 * the other makes the lookup fail. renderToBuffer draws all eight parts with the caller's light,
 * overlay and colour. setupAnim moves nothing, so every part keeps its defined pose.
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
 * Camouflage suit: one part per armour piece, each placed at the humanoid pivot of its limb.
 */
public class Modelcamo<T extends Entity> extends EntityModel<T> {
	/**
	 * Key for this model's layer. Baking it yields the root that the constructor reads.
	 */
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("wararmbise", "modelcamo"), "main");
	public final ModelPart Head;
	public final ModelPart Body;
	public final ModelPart RightArm;
	public final ModelPart LeftArm;
	/**
	 * The child names in createBodyLayer must keep exactly this spelling, because the constructor
	 * looks each part up by its string name.
	 */
	public final ModelPart leeginl;
	public final ModelPart legginr;
	public final ModelPart bootl;
	public final ModelPart bootr;

	/**
	 * Each getChild call must name a part that createBodyLayer added; all eight are required.
	 */
	public Modelcamo(ModelPart root) {
		this.Head = root.getChild("Head");
		this.Body = root.getChild("Body");
		this.RightArm = root.getChild("RightArm");
		this.LeftArm = root.getChild("LeftArm");
		this.leeginl = root.getChild("leeginl");
		this.legginr = root.getChild("legginr");
		this.bootl = root.getChild("bootl");
		this.bootr = root.getChild("bootr");
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.getRoot();
		// The model's art is not shipped, so every part is an empty placeholder without cubes.
		partdefinition.addOrReplaceChild("Head", CubeListBuilder.create(), PartPose.offset(0.0F, 0.0F, 0.0F));
		partdefinition.addOrReplaceChild("Body", CubeListBuilder.create(), PartPose.offset(0.0F, 0.0F, 0.0F));
		// Offsets are in model pixels from the root. The arms pivot at x −5 and +5, y 2, the
		// shoulder point of a humanoid model, so arm rotations copied from a player turn them
		// about the shoulder.
		partdefinition.addOrReplaceChild("RightArm", CubeListBuilder.create(), PartPose.offset(-5.0F, 2.0F, 0.0F));
		partdefinition.addOrReplaceChild("LeftArm", CubeListBuilder.create(), PartPose.offset(5.0F, 2.0F, 0.0F));
		// The leggings and boots on one side share a pivot (x +1.9 left, −1.9 right, y 12), so
		// each pair swings about the same hip point as a humanoid leg.
		partdefinition.addOrReplaceChild("leeginl", CubeListBuilder.create(), PartPose.offset(1.9F, 12.0F, 0.0F));
		partdefinition.addOrReplaceChild("legginr", CubeListBuilder.create(), PartPose.offset(-1.9F, 12.0F, 0.0F));
		partdefinition.addOrReplaceChild("bootl", CubeListBuilder.create(), PartPose.offset(1.9F, 12.0F, 0.0F));
		partdefinition.addOrReplaceChild("bootr", CubeListBuilder.create(), PartPose.offset(-1.9F, 12.0F, 0.0F));
		// 64 by 64 is the texture size that the parts' UV coordinates are measured against.
		return LayerDefinition.create(meshdefinition, 64, 64);
	}

	@Override
	public void setupAnim(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
		// static model, no animation
	}

	@Override
	public void renderToBuffer(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, int color) {
		// Every part is drawn through the same pose stack, so its pivot offset is applied on top
		// of whatever transform the caller has pushed.
		Head.render(poseStack, vertexConsumer, packedLight, packedOverlay, color);
		Body.render(poseStack, vertexConsumer, packedLight, packedOverlay, color);
		RightArm.render(poseStack, vertexConsumer, packedLight, packedOverlay, color);
		LeftArm.render(poseStack, vertexConsumer, packedLight, packedOverlay, color);
		leeginl.render(poseStack, vertexConsumer, packedLight, packedOverlay, color);
		legginr.render(poseStack, vertexConsumer, packedLight, packedOverlay, color);
		bootl.render(poseStack, vertexConsumer, packedLight, packedOverlay, color);
		bootr.render(poseStack, vertexConsumer, packedLight, packedOverlay, color);
	}
}
