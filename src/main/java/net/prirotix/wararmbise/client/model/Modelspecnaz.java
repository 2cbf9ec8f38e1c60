/*
 * Builds a textured entity model as a tree of box-shaped parts and draws it. createBodyLayer
 * defines the tree under the root part grajdan: Waist, then Head, Body and both arms, each with
 * its own nested detail parts, packed against a 128 by 128 texture. The constructor takes the
 * baked root and looks up sixteen of those parts by the same names, parent before child, keeping
 * them in final fields. Rendering draws grajdan alone, which carries every descendant with it, and
 * setupAnim leaves every pose as defined.
 */
package net.prirotix.wararmbise.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

/**
 * The type parameter only ties the model to an entity class for EntityModel; nothing in the body
 * reads entity state, so the same geometry is drawn for any entity it is given.
 */
public class Modelspecnaz<T extends Entity> extends EntityModel<T> {
	/**
	 * Keys this model's layer by namespace "wararmbise", path "modelspecnaz" and layer name
	 * "main"; the LayerDefinition from createBodyLayer is what gets baked for this key.
	 */
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("wararmbise", "modelspecnaz"), "main");
	/**
	 * Handles into the baked tree, each set once in the constructor. Their names and nesting must
	 * match createBodyLayer exactly. Parts defined there without a field here, such as naushniki
	 * and every cube_r and rub_r part, are still drawn, but only as children of these.
	 */
	public final ModelPart grajdan;
	public final ModelPart Waist;
	public final ModelPart Head;
	public final ModelPart shlem;
	public final ModelPart bone2;
	public final ModelPart krest2;
	public final ModelPart bone4;
	public final ModelPart bone3;
	public final ModelPart bone5;
	public final ModelPart Body;
	public final ModelPart magazini;
	public final ModelPart nijnivorot;
	public final ModelPart RightArm;
	public final ModelPart bone;
	public final ModelPart LeftArm;
	public final ModelPart krest;

	/**
	 * Walks down the baked tree by name, so each lookup depends on its parent having been resolved
	 * first: Waist must come from grajdan, Head, Body and the arms from Waist, and so on. A name
	 * that createBodyLayer does not add under that same parent makes getChild fail here, at
	 * construction.
	 */
	public Modelspecnaz(ModelPart root) {
		this.grajdan = root.getChild("grajdan");
		this.Waist = this.grajdan.getChild("Waist");
		this.Head = this.Waist.getChild("Head");
		this.shlem = this.Head.getChild("shlem");
		this.bone2 = this.Head.getChild("bone2");
		this.krest2 = this.Head.getChild("krest2");
		this.bone4 = this.Head.getChild("bone4");
		this.bone3 = this.Head.getChild("bone3");
		this.bone5 = this.Head.getChild("bone5");
		this.Body = this.Waist.getChild("Body");
		this.magazini = this.Body.getChild("magazini");
		this.nijnivorot = this.Body.getChild("nijnivorot");
		this.RightArm = this.Waist.getChild("RightArm");
		this.bone = this.RightArm.getChild("bone");
		this.LeftArm = this.Waist.getChild("LeftArm");
		this.krest = this.LeftArm.getChild("krest");
	}

	/**
	 * Defines the whole mesh in one pass: each addOrReplaceChild attaches a part to the
	 * PartDefinition it is called on, so a parent must exist before its children. Poses are
	 * relative to the parent, rotations are in radians, texOffs gives the top-left texture pixel
	 * of the next boxes, and CubeDeformation grows each box by that amount on every side, or
	 * shrinks it when negative. Names need only be unique per parent; adding the same name twice
	 * under one parent keeps only the last part.
	 */
	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.getRoot();

		// The root pivot sits 24 units down, and Waist and Head each move 12 up, so offsets add to
		// 24 for grajdan, 12 for Waist and 0 for Head in model space, where y grows downward.
		PartDefinition grajdan = partdefinition.addOrReplaceChild("grajdan", CubeListBuilder.create(), PartPose.offset(0.0F, 24.0F, 0.0F));

		PartDefinition Waist = grajdan.addOrReplaceChild("Waist", CubeListBuilder.create(), PartPose.offset(0.0F, -12.0F, 0.0F));

		PartDefinition Head = Waist.addOrReplaceChild("Head", CubeListBuilder.create(), PartPose.offset(0.0F, -12.0F, 0.0F));

		// Three thin bars hanging off Head at offset (4, 0.4, -3.4), tilted about X by 0.8552 rad
		// (about 49°): two 11-long side rails at x -9 and 0 joined by a 10-wide crossbar, which
		// places both rails at roughly x -5 and 4 relative to Head.
		PartDefinition cube_r1 = Head.addOrReplaceChild("cube_r1", CubeListBuilder.create().texOffs(0, 46).addBox(-9.0F, -1.0F, 0.0F, 1.0F, 1.0F, 11.0F, new CubeDeformation(0.0F))
		.texOffs(0, 34).addBox(0.0F, -1.0F, 0.0F, 1.0F, 1.0F, 11.0F, new CubeDeformation(0.0F))
		.texOffs(48, 38).addBox(-9.0F, -1.0F, -1.0F, 10.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(4.0F, 0.4F, -3.4F, 0.8552F, 0.0F, 0.0F));

		// shlem has no offset of its own, so every box below is in Head's coordinates, pivoting
		// with Head. Most boxes come in left and right pairs whose x ranges mirror around 0, for
		// example -5.6..-4.6 and 4.6..5.6 for the 1x1x5 boxes at y -4.
		PartDefinition shlem = Head.addOrReplaceChild("shlem", CubeListBuilder.create().texOffs(40, 65).addBox(-5.6F, -4.0F, -1.0F, 1.0F, 1.0F, 5.0F, new CubeDeformation(0.0F))
		.texOffs(56, 75).addBox(-4.9F, -3.0F, 4.6F, 2.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
		.texOffs(40, 71).addBox(-5.6F, -5.0F, -4.0F, 1.0F, 1.0F, 4.0F, new CubeDeformation(0.0F))
		.texOffs(76, 5).addBox(-5.6F, -6.0F, -4.0F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
		.texOffs(6, 74).addBox(-4.9F, -6.0F, -5.6F, 3.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
		.texOffs(12, 70).addBox(-3.0F, -7.0F, -5.6F, 6.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
		.texOffs(64, 47).addBox(-5.2F, -8.0F, -0.5F, 1.0F, 4.0F, 5.0F, new CubeDeformation(0.0F))
		.texOffs(76, 49).addBox(-5.2F, -4.0F, 3.5F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
		.texOffs(68, 64).addBox(-5.2F, -8.0F, -4.5F, 1.0F, 3.0F, 4.0F, new CubeDeformation(0.0F))
		.texOffs(12, 67).addBox(-2.9F, -8.0F, -5.2F, 6.0F, 2.0F, 1.0F, new CubeDeformation(0.0F))
		.texOffs(68, 30).addBox(4.2F, -8.0F, -4.5F, 1.0F, 3.0F, 4.0F, new CubeDeformation(0.0F))
		.texOffs(56, 73).addBox(1.9071F, -6.0F, -5.5929F, 3.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
		.texOffs(40, 76).addBox(4.2F, -4.0F, 3.5F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
		.texOffs(42, 78).addBox(4.6F, -3.0F, 3.9F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
		.texOffs(10, 78).addBox(4.6F, -3.0F, 3.3F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
		.texOffs(76, 0).addBox(2.9F, -3.0F, 4.6F, 2.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
		.texOffs(48, 43).addBox(-3.5F, -2.0F, 4.6F, 7.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
		.texOffs(0, 66).addBox(4.6F, -4.0F, -1.0F, 1.0F, 1.0F, 5.0F, new CubeDeformation(0.0F))
		.texOffs(56, 64).addBox(4.2F, -8.0F, -0.5F, 1.0F, 4.0F, 5.0F, new CubeDeformation(0.0F))
		.texOffs(0, 72).addBox(-1.1071F, -8.0F, 4.2071F, 2.0F, 5.0F, 1.0F, new CubeDeformation(0.0F))
		.texOffs(70, 15).addBox(0.4929F, -8.0F, 4.2071F, 4.0F, 5.0F, 1.0F, new CubeDeformation(0.0F))
		.texOffs(0, 9).addBox(-4.0F, -8.8899F, -4.0013F, 8.0F, 1.0F, 8.0F, new CubeDeformation(0.2F))
		.texOffs(70, 13).addBox(-2.9F, -3.0F, 4.2F, 6.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
		.texOffs(44, 76).addBox(4.6142F, -6.0F, -4.8858F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
		.texOffs(10, 76).addBox(4.6F, -6.0F, -4.0F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
		.texOffs(68, 71).addBox(4.6F, -5.0F, -4.0F, 1.0F, 1.0F, 4.0F, new CubeDeformation(0.0F))
		.texOffs(14, 74).addBox(2.4929F, -8.0F, -5.2071F, 2.0F, 2.0F, 1.0F, new CubeDeformation(0.0F))
		.texOffs(0, 78).addBox(-5.6F, -3.0F, 3.3F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
		.texOffs(50, 74).addBox(-4.4929F, -8.0F, -5.2071F, 2.0F, 2.0F, 1.0F, new CubeDeformation(0.0F))
		.texOffs(76, 47).addBox(-5.6071F, -6.0F, -4.8929F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
		.texOffs(70, 21).addBox(-4.4929F, -8.0F, 4.2071F, 4.0F, 5.0F, 1.0F, new CubeDeformation(0.0F))
		.texOffs(78, 64).addBox(-5.6F, -3.0F, 3.9F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, 0.0F, 0.0F));

		// The cube_r parts on shlem exist to carry a rotation that a plain box cannot have. Turns
		// of ±0.7854 rad (45°) about Y, as here and in cube_r3, cube_r4 and cube_r21 to cube_r25,
		// angle small pieces across the corners of the box ring, with the sign chosen per corner.
		PartDefinition cube_r2 = shlem.addOrReplaceChild("cube_r2", CubeListBuilder.create().texOffs(60, 77).addBox(0.0F, -1.0F, -1.0F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(-4.9F, -5.0F, -4.1858F, 0.0F, 0.7854F, 0.0F));

		PartDefinition cube_r3 = shlem.addOrReplaceChild("cube_r3", CubeListBuilder.create().texOffs(6, 76).addBox(0.0F, -2.0F, -1.0F, 1.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(-4.4929F, -6.0F, -3.7929F, 0.0F, 0.7854F, 0.0F));

		PartDefinition cube_r4 = shlem.addOrReplaceChild("cube_r4", CubeListBuilder.create().texOffs(64, 73).addBox(0.0F, -5.0F, 0.0F, 1.0F, 5.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(-4.4929F, -3.0F, 3.7929F, 0.0F, -0.7854F, 0.0F));

		// Parts from here to cube_r20 are tilted by ±1.1345 rad (about 65°) or ±0.3491 rad (20°)
		// and shrunk by 0.1 on each side, so their edges sit slightly inside neighbouring boxes
		// they meet.
		PartDefinition cube_r5 = shlem.addOrReplaceChild("cube_r5", CubeListBuilder.create().texOffs(76, 51).addBox(-1.0F, -1.0F, -3.95F, 1.0F, 1.0F, 1.0F, new CubeDeformation(-0.1F)), PartPose.offsetAndRotation(-4.3367F, -7.6938F, -0.55F, 0.0F, 0.0F, 1.1345F));

		PartDefinition cube_r6 = shlem.addOrReplaceChild("cube_r6", CubeListBuilder.create().texOffs(38, 78).addBox(-3.95F, -1.0F, -1.0F, 1.0F, 1.0F, 1.0F, new CubeDeformation(-0.1F))
		.texOffs(78, 31).addBox(3.65F, -1.0F, -1.0F, 1.0F, 1.0F, 1.0F, new CubeDeformation(-0.1F))
		.texOffs(60, 9).addBox(-3.65F, -1.0F, -1.0F, 8.0F, 1.0F, 1.0F, new CubeDeformation(-0.1F)), PartPose.offsetAndRotation(-0.35F, -7.8938F, -4.6367F, -1.1345F, 0.0F, 0.0F));

		PartDefinition cube_r7 = shlem.addOrReplaceChild("cube_r7", CubeListBuilder.create().texOffs(78, 37).addBox(-3.95F, -1.0F, 0.0F, 1.0F, 1.0F, 1.0F, new CubeDeformation(-0.1F))
		.texOffs(78, 33).addBox(3.65F, -1.0F, 0.0F, 1.0F, 1.0F, 1.0F, new CubeDeformation(-0.1F)), PartPose.offsetAndRotation(-0.35F, -7.8938F, 4.634F, 1.1345F, 0.0F, 0.0F));

		PartDefinition cube_r8 = shlem.addOrReplaceChild("cube_r8", CubeListBuilder.create().texOffs(78, 35).addBox(-1.0F, -1.0F, -3.95F, 1.0F, 1.0F, 1.0F, new CubeDeformation(-0.1F))
		.texOffs(22, 78).addBox(-1.0F, -1.0F, 3.65F, 1.0F, 1.0F, 1.0F, new CubeDeformation(-0.1F)), PartPose.offsetAndRotation(-4.6353F, -7.8938F, -0.3513F, 0.0F, 0.0F, 1.1345F));

		PartDefinition cube_r9 = shlem.addOrReplaceChild("cube_r9", CubeListBuilder.create().texOffs(52, 21).addBox(-1.0F, -1.0F, -3.95F, 1.0F, 1.0F, 8.0F, new CubeDeformation(-0.1F)), PartPose.offsetAndRotation(-4.6367F, -7.8938F, -0.05F, 0.0F, 0.0F, 1.1345F));

		PartDefinition cube_r10 = shlem.addOrReplaceChild("cube_r10", CubeListBuilder.create().texOffs(44, 46).addBox(0.0F, -1.0F, -3.95F, 1.0F, 1.0F, 9.0F, new CubeDeformation(-0.1F)), PartPose.offsetAndRotation(4.3885F, -7.5982F, -0.55F, 0.0F, 0.0F, -0.3491F));

		// cube_r11 to cube_r14 place one 1x1x1 box at each of four corners: the offsets differ
		// only in the signs of x (±4.3271) and z (±4.3918), and the X and Y rotations flip sign
		// with them, so each copy faces outward from its own corner.
		PartDefinition cube_r11 = shlem.addOrReplaceChild("cube_r11", CubeListBuilder.create().texOffs(76, 62).addBox(-0.5407F, -0.5652F, -0.45F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(-4.3271F, -8.1016F, 4.3918F, 0.5236F, -0.7854F, 0.0F));

		PartDefinition cube_r12 = shlem.addOrReplaceChild("cube_r12", CubeListBuilder.create().texOffs(76, 60).addBox(-0.5407F, -0.5652F, -0.55F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(-4.3271F, -8.1016F, -4.3918F, -0.5236F, 0.7854F, 0.0F));

		PartDefinition cube_r13 = shlem.addOrReplaceChild("cube_r13", CubeListBuilder.create().texOffs(76, 58).addBox(-0.4593F, -0.5652F, -0.45F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(4.3271F, -8.1016F, 4.3918F, 0.5236F, 0.7854F, 0.0F));

		PartDefinition cube_r14 = shlem.addOrReplaceChild("cube_r14", CubeListBuilder.create().texOffs(76, 53).addBox(-0.4593F, -0.5652F, -0.55F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(4.3271F, -8.1016F, -4.3918F, -0.5236F, -0.7854F, 0.0F));

		PartDefinition cube_r15 = shlem.addOrReplaceChild("cube_r15", CubeListBuilder.create().texOffs(78, 29).addBox(0.0F, -1.0F, 2.95F, 1.0F, 1.0F, 1.0F, new CubeDeformation(-0.1F))
		.texOffs(34, 78).addBox(0.0F, -1.0F, -4.65F, 1.0F, 1.0F, 1.0F, new CubeDeformation(-0.1F)), PartPose.offsetAndRotation(4.6353F, -7.8938F, 0.3487F, 0.0F, 0.0F, -1.1345F));

		PartDefinition cube_r16 = shlem.addOrReplaceChild("cube_r16", CubeListBuilder.create().texOffs(52, 12).addBox(0.0F, -1.0F, -3.95F, 1.0F, 1.0F, 8.0F, new CubeDeformation(-0.1F)), PartPose.offsetAndRotation(4.6367F, -7.8938F, -0.05F, 0.0F, 0.0F, -1.1345F));

		PartDefinition cube_r17 = shlem.addOrReplaceChild("cube_r17", CubeListBuilder.create().texOffs(24, 46).addBox(-1.0F, -1.0F, -3.95F, 1.0F, 1.0F, 9.0F, new CubeDeformation(-0.1F)), PartPose.offsetAndRotation(-4.3885F, -7.5982F, -0.55F, 0.0F, 0.0F, 0.3491F));

		PartDefinition cube_r18 = shlem.addOrReplaceChild("cube_r18", CubeListBuilder.create().texOffs(16, 65).addBox(-4.05F, -1.0F, 0.0F, 8.0F, 1.0F, 1.0F, new CubeDeformation(-0.1F)), PartPose.offsetAndRotation(0.05F, -7.8938F, 4.6367F, 1.1345F, 0.0F, 0.0F));

		PartDefinition cube_r19 = shlem.addOrReplaceChild("cube_r19", CubeListBuilder.create().texOffs(60, 7).addBox(-5.05F, -1.0F, 0.0F, 9.0F, 1.0F, 1.0F, new CubeDeformation(-0.1F)), PartPose.offsetAndRotation(0.55F, -7.5982F, 4.3885F, 0.3491F, 0.0F, 0.0F));

		PartDefinition cube_r20 = shlem.addOrReplaceChild("cube_r20", CubeListBuilder.create().texOffs(70, 27).addBox(-0.05F, -1.0F, -1.0F, 4.0F, 1.0F, 1.0F, new CubeDeformation(-0.1F))
		.texOffs(70, 11).addBox(-5.25F, -1.0F, -1.0F, 6.0F, 1.0F, 1.0F, new CubeDeformation(-0.1F)), PartPose.offsetAndRotation(0.6571F, -7.5982F, -4.3956F, -0.3491F, 0.0F, 0.0F));

		PartDefinition cube_r21 = shlem.addOrReplaceChild("cube_r21", CubeListBuilder.create().texOffs(68, 76).addBox(-1.0F, -1.0F, 0.0F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(4.9F, -2.0F, 4.1858F, 0.0F, 0.7854F, 0.0F));

		PartDefinition cube_r22 = shlem.addOrReplaceChild("cube_r22", CubeListBuilder.create().texOffs(78, 9).addBox(-0.7071F, -1.0F, -1.0F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(4.7F, -5.0F, -4.3858F, 0.0F, -0.7854F, 0.0F));

		PartDefinition cube_r23 = shlem.addOrReplaceChild("cube_r23", CubeListBuilder.create().texOffs(72, 58).addBox(-1.0F, -5.0F, 0.0F, 1.0F, 5.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(4.4929F, -3.0F, 3.7929F, 0.0F, 0.7854F, 0.0F));

		PartDefinition cube_r24 = shlem.addOrReplaceChild("cube_r24", CubeListBuilder.create().texOffs(76, 2).addBox(-1.0F, -2.0F, -1.0F, 1.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(4.4929F, -6.0F, -3.7929F, 0.0F, -0.7854F, 0.0F));

		PartDefinition cube_r25 = shlem.addOrReplaceChild("cube_r25", CubeListBuilder.create().texOffs(56, 77).addBox(0.0F, -1.0F, 0.0F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(-4.9F, -2.0F, 4.1858F, 0.0F, -0.7854F, 0.0F));

		// bone2 sits at the front top of the head, offset (0, -8.6, -4.4) from Head. Its two own
		// boxes share texture (27, 76) but differ in inflation, 0.15 versus 0, so they do not draw
		// the same size.
		PartDefinition bone2 = Head.addOrReplaceChild("bone2", CubeListBuilder.create().texOffs(27, 76).addBox(-0.5F, 0.2F, -1.3F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.15F))
		.texOffs(27, 76).addBox(-0.5F, 0.25F, -2.05F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, -8.6F, -4.4F));

		PartDefinition cube_r26 = bone2.addOrReplaceChild("cube_r26", CubeListBuilder.create().texOffs(26, 76).addBox(-1.0F, -0.9F, -0.8F, 2.0F, 1.0F, 1.0F, new CubeDeformation(-0.1F))
		.texOffs(27, 75).addBox(-1.6F, -0.9F, -2.2F, 1.0F, 1.0F, 2.0F, new CubeDeformation(-0.1F))
		.texOffs(27, 75).addBox(0.5F, -0.9F, -2.2F, 1.0F, 1.0F, 2.0F, new CubeDeformation(-0.1F))
		.texOffs(26, 75).addBox(-1.0F, -0.9F, -2.2F, 2.0F, 1.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(0.0F, 0.0F, 0.0F, 1.2392F, 0.0F, 0.0F));

		// cube_r26 tilts by +1.2392 rad about X and cube_r27 and cube_r28 by -1.2392, so their
		// boxes lean in opposite directions from bone2's pivot. Several cube_r28 boxes use texture
		// rows near v 116 to 123; a 1x1x3 box at v 120 covers rows 120 to 124, still inside the
		// 128-high texture.
		PartDefinition cube_r27 = bone2.addOrReplaceChild("cube_r27", CubeListBuilder.create().texOffs(26, 75).addBox(-0.25F, 1.9F, -2.9F, 1.0F, 1.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(-0.25F, 1.1568F, 0.985F, -1.2392F, 0.0F, 0.0F));

		PartDefinition cube_r28 = bone2.addOrReplaceChild("cube_r28", CubeListBuilder.create().texOffs(12, 120).addBox(-1.45F, 4.2F, -5.1F, 1.0F, 1.0F, 3.0F, new CubeDeformation(0.1F))
		.texOffs(21, 116).addBox(-1.45F, 4.2F, -6.6F, 1.0F, 1.0F, 2.0F, new CubeDeformation(-0.1F))
		.texOffs(21, 116).addBox(1.15F, 4.2F, -6.6F, 1.0F, 1.0F, 2.0F, new CubeDeformation(-0.1F))
		.texOffs(21, 116).addBox(2.65F, 4.1F, -5.7F, 1.0F, 1.0F, 2.0F, new CubeDeformation(-0.14F))
		.texOffs(21, 116).addBox(-2.95F, 4.1F, -5.7F, 1.0F, 1.0F, 2.0F, new CubeDeformation(-0.14F))
		.texOffs(12, 120).addBox(-2.95F, 4.1F, -4.7F, 1.0F, 1.0F, 3.0F, new CubeDeformation(0.0F))
		.texOffs(12, 120).addBox(2.65F, 4.1F, -4.7F, 1.0F, 1.0F, 3.0F, new CubeDeformation(0.0F))
		.texOffs(12, 120).addBox(1.15F, 4.2F, -5.1F, 1.0F, 1.0F, 3.0F, new CubeDeformation(0.1F))
		.texOffs(27, 123).addBox(-2.15F, 3.1F, -4.1F, 5.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
		.texOffs(25, 123).addBox(-3.15F, 2.1F, -3.4F, 7.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(-0.25F, 1.1568F, 1.285F, -1.2392F, 0.0F, 0.0F));

		PartDefinition cube_r29 = bone2.addOrReplaceChild("cube_r29", CubeListBuilder.create().texOffs(27, 123).addBox(-2.15F, 3.1F, -4.1F, 5.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(-0.25F, 3.7718F, -1.0932F, -2.0246F, 0.0F, 0.0F));

		// cube_r30 and cube_r31 form a mirrored pair: x offsets 1.1002 and -0.9002, and Y and Z
		// rotations with opposite signs. Only cube_r30 calls mirror(), which flips the texture
		// horizontally for its box, and mirror(false) turns it off again before any later box.
		PartDefinition cube_r30 = bone2.addOrReplaceChild("cube_r30", CubeListBuilder.create().texOffs(31, 123).mirror().addBox(-1.85F, 3.1F, -4.1F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).mirror(false), PartPose.offsetAndRotation(1.1002F, -0.5469F, 0.6984F, -1.332F, 0.2323F, -0.7574F));

		PartDefinition cube_r31 = bone2.addOrReplaceChild("cube_r31", CubeListBuilder.create().texOffs(31, 123).addBox(0.85F, 3.1F, -4.1F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(-0.9002F, -0.5469F, 0.6984F, -1.332F, -0.2323F, 0.7574F));

		// krest2 adds no boxes, so it draws nothing itself; it only carries a pose, a point behind
		// and above the head turned by ±π/2 about X and Z, and the constructor keeps a reference
		// to it.
		PartDefinition krest2 = Head.addOrReplaceChild("krest2", CubeListBuilder.create(), PartPose.offsetAndRotation(-0.3F, -6.0F, 6.9F, -1.5708F, -1.2915F, 1.5708F));

		// bone4 is the left-hand copy of bone3: the box x range -5.4..-4.4 mirrors 4.4..5.4, and
		// cube_r32 to cube_r34 reuse cube_r37 to cube_r39's offsets with x negated, all with
		// mirrored texture so the shared region (27, 59) reads the right way round on each side.
		PartDefinition bone4 = Head.addOrReplaceChild("bone4", CubeListBuilder.create().texOffs(25, 57).mirror().addBox(-5.4F, -7.0F, -1.75F, 1.0F, 1.0F, 4.0F, new CubeDeformation(0.1F)).mirror(false), PartPose.offset(0.0F, 0.0F, 0.0F));

		PartDefinition cube_r32 = bone4.addOrReplaceChild("cube_r32", CubeListBuilder.create().texOffs(27, 59).mirror().addBox(0.2F, -4.0F, 0.75F, 1.0F, 1.0F, 2.0F, new CubeDeformation(0.1F)).mirror(false), PartPose.offsetAndRotation(-5.6F, -6.128F, -0.2637F, -1.5708F, 0.0F, 0.0F));

		PartDefinition cube_r33 = bone4.addOrReplaceChild("cube_r33", CubeListBuilder.create().texOffs(27, 59).mirror().addBox(0.2F, -4.0F, 0.75F, 1.0F, 1.0F, 2.0F, new CubeDeformation(0.1F)).mirror(false), PartPose.offsetAndRotation(-5.6F, -4.8093F, -1.112F, -0.829F, 0.0F, 0.0F));

		PartDefinition cube_r34 = bone4.addOrReplaceChild("cube_r34", CubeListBuilder.create().texOffs(27, 59).mirror().addBox(0.2F, -4.0F, -2.75F, 1.0F, 1.0F, 2.0F, new CubeDeformation(0.1F)).mirror(false), PartPose.offsetAndRotation(-5.6F, -4.5163F, 1.3992F, 0.7418F, 0.0F, 0.0F));

		PartDefinition bone3 = Head.addOrReplaceChild("bone3", CubeListBuilder.create().texOffs(25, 57).addBox(4.4F, -7.0F, -1.75F, 1.0F, 1.0F, 4.0F, new CubeDeformation(0.1F))
		.texOffs(4, 4).addBox(5.4F, -7.0F, -1.8F, 1.0F, 1.0F, 3.0F, new CubeDeformation(-0.1F)), PartPose.offset(0.0F, 0.0F, 0.0F));

		PartDefinition cube_r35 = bone3.addOrReplaceChild("cube_r35", CubeListBuilder.create().texOffs(29, 23).addBox(0.0F, -2.0F, -3.95F, 1.0F, 2.0F, 3.0F, new CubeDeformation(-0.1F)), PartPose.offsetAndRotation(4.6885F, -7.1982F, 3.35F, 0.0F, 0.0F, -0.3491F));

		PartDefinition cube_r36 = bone3.addOrReplaceChild("cube_r36", CubeListBuilder.create().texOffs(6, 6).addBox(0.0F, -1.0F, -1.0F, 1.0F, 1.0F, 1.0F, new CubeDeformation(-0.2F))
		.texOffs(6, 6).addBox(0.0F, -1.0F, -5.2F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.1F))
		.texOffs(6, 6).addBox(0.0F, -1.0F, -6.4F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.15F))
		.texOffs(10, 2).addBox(0.0F, -1.0F, -5.4F, 1.0F, 1.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(5.5F, -6.5F, 2.1F, 0.0F, 0.0F, 0.6807F));

		PartDefinition cube_r37 = bone3.addOrReplaceChild("cube_r37", CubeListBuilder.create().texOffs(27, 59).addBox(-1.2F, -4.0F, 0.75F, 1.0F, 1.0F, 2.0F, new CubeDeformation(0.1F)), PartPose.offsetAndRotation(5.6F, -6.128F, -0.2637F, -1.5708F, 0.0F, 0.0F));

		PartDefinition cube_r38 = bone3.addOrReplaceChild("cube_r38", CubeListBuilder.create().texOffs(27, 59).addBox(-1.2F, -4.0F, 0.75F, 1.0F, 1.0F, 2.0F, new CubeDeformation(0.1F)), PartPose.offsetAndRotation(5.6F, -4.8093F, -1.112F, -0.829F, 0.0F, 0.0F));

		PartDefinition cube_r39 = bone3.addOrReplaceChild("cube_r39", CubeListBuilder.create().texOffs(27, 59).addBox(-1.2F, -4.0F, -2.75F, 1.0F, 1.0F, 2.0F, new CubeDeformation(0.1F)), PartPose.offsetAndRotation(5.6F, -4.5163F, 1.3992F, 0.7418F, 0.0F, 0.0F));

		// bone5 is offset (5.6, -6.1, -1) from Head, so its first box, starting at x -7.1, begins
		// at x -1.5 in Head's coordinates; its two rotated children turn by 0.48 and -1.5708 rad
		// about X around points inside that frame.
		PartDefinition bone5 = Head.addOrReplaceChild("bone5", CubeListBuilder.create().texOffs(6, 5).addBox(-7.1F, -2.3F, 5.4F, 3.0F, 2.0F, 1.0F, new CubeDeformation(0.0F))
		.texOffs(6, 0).addBox(-7.7F, -1.9F, 5.7F, 4.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
		.texOffs(6, 0).addBox(-7.7F, -0.4F, 5.9F, 4.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.offset(5.6F, -6.1F, -1.0F));

		PartDefinition cube_r40 = bone5.addOrReplaceChild("cube_r40", CubeListBuilder.create().texOffs(7, 3).addBox(-2.0F, -1.0F, -1.0F, 3.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(-5.1F, -2.3F, 6.4F, 0.48F, 0.0F, 0.0F));

		PartDefinition cube_r41 = bone5.addOrReplaceChild("cube_r41", CubeListBuilder.create().texOffs(7, 1).addBox(-2.0F, -5.0F, -1.0F, 3.0F, 5.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(-5.1F, -2.187F, 0.9383F, -1.5708F, 0.0F, 0.0F));

		// naushniki is drawn with Head but has no field, so no caller can reach it or change its
		// visibility separately. It pairs 1x3x3 boxes at x -5.1 and 4.1, and its two 1x4x1
		// uprights share texture (9, 3), with mirror() on the right-hand one.
		PartDefinition naushniki = Head.addOrReplaceChild("naushniki", CubeListBuilder.create().texOffs(7, 1).addBox(4.1F, -4.7F, -0.9F, 1.0F, 3.0F, 3.0F, new CubeDeformation(0.0F))
		.texOffs(9, 3).addBox(-4.8F, -7.7F, 0.1F, 1.0F, 4.0F, 1.0F, new CubeDeformation(0.0F))
		.texOffs(9, 3).mirror().addBox(3.8F, -7.7F, 0.1F, 1.0F, 4.0F, 1.0F, new CubeDeformation(0.0F)).mirror(false)
		.texOffs(9, 3).addBox(3.1F, -0.7866F, -5.5194F, 2.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
		.texOffs(7, 1).addBox(-5.1F, -4.7F, -0.9F, 1.0F, 3.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, 0.0F, 0.0F));

		PartDefinition cube_r65 = naushniki.addOrReplaceChild("cube_r65", CubeListBuilder.create().texOffs(5, -1).addBox(0.0F, -1.0F, -1.0F, 1.0F, 1.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(4.1F, -0.2454F, -4.2128F, 0.3927F, 0.0F, 0.0F));

		// Body is offset 13 up from Waist, so its top is at model y -1 and its 12-high box spans
		// -1 to 11. The two 8-wide torso boxes overlap in place but use inflations 0.3 and 0.34,
		// so the second forms a slightly larger shell. Their texture regions follow the box layout
		// of 2*(width+depth) by depth+height: (0, 18) for 8x12x4 covers u 0..24 and v 18..34.
		PartDefinition Body = Waist.addOrReplaceChild("Body", CubeListBuilder.create().texOffs(38, 25).addBox(-3.0F, 2.6F, -2.6F, 6.0F, 2.0F, 1.0F, new CubeDeformation(0.0F))
		.texOffs(39, 25).addBox(-2.5F, 1.1F, -2.6F, 5.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
		.texOffs(0, 18).addBox(-4.0F, 0.0F, -2.0F, 8.0F, 12.0F, 4.0F, new CubeDeformation(0.3F))
		.texOffs(24, 30).addBox(-4.0F, 0.0F, -2.0F, 8.0F, 11.0F, 4.0F, new CubeDeformation(0.34F)), PartPose.offset(0.0F, -13.0F, 0.0F));

		// cube_r42 and cube_r44 hold the same pair of 4x1x1 boxes mirrored in x and turned by
		// -1.2217 and +1.2217 rad (70°) about Z from one shared pivot, so they slant in opposite
		// directions across the chest; cube_r43 adds a fifth box at the back.
		PartDefinition cube_r42 = Body.addOrReplaceChild("cube_r42", CubeListBuilder.create().texOffs(33, 19).mirror().addBox(-0.5F, 1.1F, 1.6F, 4.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).mirror(false)
		.texOffs(33, 19).mirror().addBox(-0.5F, 1.1F, -2.4F, 4.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).mirror(false), PartPose.offsetAndRotation(0.0F, 2.0F, -0.1F, 0.0F, 0.0F, -1.2217F));

		PartDefinition cube_r43 = Body.addOrReplaceChild("cube_r43", CubeListBuilder.create().texOffs(32, 19).addBox(-4.5F, 1.1F, 1.6F, 5.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(-1.0704F, 2.0293F, 2.0F, 0.0F, -1.5708F, 1.5708F));

		PartDefinition cube_r44 = Body.addOrReplaceChild("cube_r44", CubeListBuilder.create().texOffs(33, 19).addBox(-3.5F, 1.1F, 1.6F, 4.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
		.texOffs(33, 19).addBox(-3.5F, 1.1F, -2.4F, 4.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(0.0F, 2.0F, -0.1F, 0.0F, 0.0F, 1.2217F));

		// A half turn (3.1416 rad) about Y maps (x, z) to (-x, -z), so these boxes defined at z
		// -2.6..-1.6 land at 1.6..2.6 on the back of the body, and the -1.5 y offset lifts the
		// first one's y range 1.1..2.1 to -0.4..0.6.
		PartDefinition cube_r45 = Body.addOrReplaceChild("cube_r45", CubeListBuilder.create().texOffs(39, 25).addBox(-2.5F, 1.1F, -2.6F, 5.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
		.texOffs(38, 25).mirror().addBox(-3.0F, 2.1F, -2.6F, 6.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)).mirror(false)
		.texOffs(38, 25).addBox(-3.0F, 4.1F, -2.6F, 6.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(0.0F, -1.5F, 0.0F, 0.0F, 3.1416F, 0.0F));

		// magazini adds boxes to Body with no offset, so it moves with Body but can be hidden
		// through its own field. Its 9x4x5 box at y 4.7 wraps the torso, and the smaller boxes at
		// z about -3.4 to -3.2 stand off its front face.
		PartDefinition magazini = Body.addOrReplaceChild("magazini", CubeListBuilder.create().texOffs(31, 2).addBox(-4.5F, 4.7F, -2.5F, 9.0F, 4.0F, 5.0F, new CubeDeformation(0.0F))
		.texOffs(20, 2).addBox(-3.6F, 4.4F, -3.4F, 2.0F, 3.0F, 1.0F, new CubeDeformation(0.0F))
		.texOffs(43, 6).addBox(2.6F, 5.8F, -3.2F, 1.0F, 3.0F, 1.0F, new CubeDeformation(0.1F))
		.texOffs(43, 6).addBox(1.2F, 5.8F, -3.2F, 1.0F, 3.0F, 1.0F, new CubeDeformation(0.1F))
		.texOffs(41, 5).addBox(-1.2F, 5.8F, -3.4F, 2.0F, 3.0F, 2.0F, new CubeDeformation(0.1F))
		.texOffs(41, 5).addBox(-3.6F, 5.8F, -3.4F, 2.0F, 3.0F, 2.0F, new CubeDeformation(0.1F))
		.texOffs(20, 2).addBox(-1.2F, 4.4F, -3.4F, 2.0F, 3.0F, 1.0F, new CubeDeformation(0.0F))
		.texOffs(22, 2).addBox(1.2F, 4.1F, -3.2F, 1.0F, 3.0F, 1.0F, new CubeDeformation(0.0F))
		.texOffs(21, 2).addBox(2.6F, 4.1F, -3.2F, 1.0F, 3.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, 0.0F, 0.0F));

		// nijnivorot is offset 1 up from Body, so its boxes at y 11.4 sit at 10.4 in Body's frame,
		// around the lower edge of the 12-high torso; the three boxes shrunk by 0.2 keep their
		// faces just inside the larger outline.
		PartDefinition nijnivorot = Body.addOrReplaceChild("nijnivorot", CubeListBuilder.create().texOffs(56, 56).addBox(2.9F, 11.4F, -2.95F, 2.0F, 2.0F, 6.0F, new CubeDeformation(-0.2F))
		.texOffs(0, 58).addBox(-5.0F, 11.4F, -2.95F, 2.0F, 2.0F, 6.0F, new CubeDeformation(-0.2F))
		.texOffs(70, 37).addBox(0.9F, 11.6F, -2.8F, 3.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
		.texOffs(6, 72).addBox(-3.9F, 11.6F, -2.8F, 3.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
		.texOffs(48, 40).addBox(-3.5F, 11.4F, 2.1F, 7.0F, 2.0F, 1.0F, new CubeDeformation(-0.2F)), PartPose.offset(0.0F, -1.0F, 0.0F));

		// The arm pivots sit 5 units either side of centre and 12 up from Waist, which puts them
		// at model y 0, level with Head's pivot. Both boxes are inflated by 0.4, so the 4-wide
		// upper box spans x -3.5 to 1.3 relative to this pivot.
		PartDefinition RightArm = Waist.addOrReplaceChild("RightArm", CubeListBuilder.create().texOffs(60, 0).addBox(-3.1F, -1.0F, -2.0F, 4.0F, 3.0F, 4.0F, new CubeDeformation(0.4F))
		.texOffs(7, 29).addBox(-3.2F, 3.0F, -2.0F, 4.0F, 1.0F, 4.0F, new CubeDeformation(0.4F)), PartPose.offset(-5.0F, -12.0F, 0.0F));

		// rub_r1 and rub_r2 place boxes far from the arm's pivot and turn them about Z by 1.5359
		// and 0.2269 rad; rub_r3 and rub_r4 on LeftArm repeat them with x offsets, box x and
		// rotations negated and mirrored texture.
		PartDefinition rub_r1 = RightArm.addOrReplaceChild("rub_r1", CubeListBuilder.create().texOffs(24, 37).addBox(-9.9F, -19.2F, -2.0F, 1.0F, 4.0F, 4.0F, new CubeDeformation(0.3F)), PartPose.offsetAndRotation(-17.9819F, 7.9816F, 0.0F, 0.0F, 0.0F, 1.5359F));

		PartDefinition rub_r2 = RightArm.addOrReplaceChild("rub_r2", CubeListBuilder.create().texOffs(24, 39).addBox(-9.9F, -15.2F, -2.0F, 1.0F, 2.0F, 4.0F, new CubeDeformation(0.3F)), PartPose.offsetAndRotation(3.0049F, 14.6651F, 0.0F, 0.0F, 0.0F, 0.2269F));

		// The offset (5, 21) and the box origin (-8.6, -20.2) nearly cancel: relative to RightArm
		// the box starts at x -3.6, y 0.8, across the top of the arm. On the left arm the matching
		// 5x1x5 box with texture (32, 12) is built into LeftArm itself, so only the right one has
		// a part of its own.
		PartDefinition bone = RightArm.addOrReplaceChild("bone", CubeListBuilder.create().texOffs(32, 12).addBox(-8.6F, -20.2F, -2.5F, 5.0F, 1.0F, 5.0F, new CubeDeformation(0.15F)), PartPose.offset(5.0F, 21.0F, 0.0F));

		PartDefinition LeftArm = Waist.addOrReplaceChild("LeftArm", CubeListBuilder.create().texOffs(64, 40).addBox(-0.9F, -1.0F, -2.0F, 4.0F, 3.0F, 4.0F, new CubeDeformation(0.4F))
		.texOffs(7, 29).addBox(-0.9F, 3.0F, -2.0F, 4.0F, 1.0F, 4.0F, new CubeDeformation(0.4F))
		.texOffs(32, 12).addBox(-1.4F, 2.0F, -2.5F, 5.0F, 1.0F, 5.0F, new CubeDeformation(0.12F)), PartPose.offset(5.0F, -12.0F, 0.0F));

		PartDefinition rub_r3 = LeftArm.addOrReplaceChild("rub_r3", CubeListBuilder.create().texOffs(24, 37).mirror().addBox(8.9F, -19.2F, -2.0F, 1.0F, 4.0F, 4.0F, new CubeDeformation(0.3F)).mirror(false), PartPose.offsetAndRotation(17.9819F, 7.9816F, 0.0F, 0.0F, 0.0F, -1.5359F));

		PartDefinition rub_r4 = LeftArm.addOrReplaceChild("rub_r4", CubeListBuilder.create().texOffs(24, 39).mirror().addBox(8.9F, -15.2F, -2.0F, 1.0F, 2.0F, 4.0F, new CubeDeformation(0.3F)).mirror(false), PartPose.offsetAndRotation(-3.0049F, 14.6651F, 0.0F, 0.0F, 0.0F, -0.2269F));

		// krest has no boxes, so it draws nothing; it marks a point 15.5 units out from the left
		// arm's pivot, and the constructor keeps a reference to it.
		PartDefinition krest = LeftArm.addOrReplaceChild("krest", CubeListBuilder.create(), PartPose.offset(15.5F, -1.5F, 0.5F));

		// The 128 by 128 size must match the texture image used with this model, since every
		// texOffs and box size above is measured in pixels of it; the largest regions reach v 124.
		return LayerDefinition.create(meshdefinition, 128, 128);
	}

	/**
	 * The body is empty, so no part is moved per frame: each keeps the pose from createBodyLayer,
	 * and the angles and entity passed in have no effect on the drawn model.
	 */
	@Override
	public void setupAnim(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
	}

	/**
	 * Drawing the root is enough, because each ModelPart renders its children after applying its
	 * own pose, so the whole tree down to every cube_r part is drawn in one call, all with the
	 * same light, overlay and colour.
	 */
	@Override
	public void renderToBuffer(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, int color) {
		grajdan.render(poseStack, vertexConsumer, packedLight, packedOverlay, color);
	}
}
