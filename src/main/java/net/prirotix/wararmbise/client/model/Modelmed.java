/*
 * Builds a Minecraft entity model from a fixed tree of textured boxes and draws it without
 * animation. The static createBodyLayer describes every named part, its boxes, texture offsets and
 * pose relative to its parent, on a 128 by 128 texture. Once baked into a ModelPart tree, that
 * tree is handed to the constructor, which looks parts up by the same names along the same parent
 * chain. renderToBuffer draws the whole tree through its top part. setupAnim changes nothing, so
 * every pose stays as built.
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

public class Modelmed<T extends Entity> extends EntityModel<T> {
	/**
	 * Pairs the resource location wararmbise:modelmed with the layer name "main" to identify the
	 * layer that createBodyLayer defines.
	 */
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("wararmbise", "modelmed"), "main");
	/**
	 * Each part field is final and set once in the constructor, and is public so other code can
	 * reach a part or its pose. Parts named cube_rN get no field but still render as children of
	 * their parents.
	 */
	public final ModelPart grajdan;
	public final ModelPart Waist;
	public final ModelPart Head;
	public final ModelPart shlem;
	public final ModelPart krest2;
	public final ModelPart Body;
	public final ModelPart zactegh;
	public final ModelPart pugovki;
	public final ModelPart nijnivorot;
	public final ModelPart remen;
	public final ModelPart kolco;
	public final ModelPart RightArm;
	public final ModelPart bone;
	public final ModelPart LeftArm;
	public final ModelPart krest;

	/**
	 * The root must come from the mesh built by createBodyLayer, since every getChild name must
	 * match a name given there. Order matters: each lookup reads a parent field assigned on an
	 * earlier line, so Waist must be set before Head, Body and the arms, and Body before zactegh,
	 * nijnivorot and remen.
	 */
	public Modelmed(ModelPart root) {
		this.grajdan = root.getChild("grajdan");
		this.Waist = this.grajdan.getChild("Waist");
		this.Head = this.Waist.getChild("Head");
		this.shlem = this.Head.getChild("shlem");
		this.krest2 = this.Head.getChild("krest2");
		this.Body = this.Waist.getChild("Body");
		this.zactegh = this.Body.getChild("zactegh");
		this.pugovki = this.zactegh.getChild("pugovki");
		this.nijnivorot = this.Body.getChild("nijnivorot");
		this.remen = this.Body.getChild("remen");
		this.kolco = this.remen.getChild("kolco");
		this.RightArm = this.Waist.getChild("RightArm");
		this.bone = this.RightArm.getChild("bone");
		this.LeftArm = this.Waist.getChild("LeftArm");
		this.krest = this.LeftArm.getChild("krest");
	}

	/**
	 * Coordinates are in model pixels, and each PartPose offset is relative to the parent's pivot,
	 * so offsets add up down the tree. Y grows downward here, which is why raising a part needs a
	 * negative y offset.
	 */
	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.getRoot();

		// This group has no boxes of its own and only carries a pivot for everything below it.
		// Worked sum: grajdan at y 24, Waist at 24 - 12 = 12, and then Head and Body both at 12 -
		// 12 = 0 in the root frame.
		PartDefinition grajdan = partdefinition.addOrReplaceChild("grajdan", CubeListBuilder.create(), PartPose.offset(0.0F, 24.0F, 0.0F));

		// Head, Body and both arms hang from this pivot, so a change to its offset moves all of
		// them together.
		PartDefinition Waist = grajdan.addOrReplaceChild("Waist", CubeListBuilder.create(), PartPose.offset(0.0F, -12.0F, 0.0F));

		PartDefinition Head = Waist.addOrReplaceChild("Head", CubeListBuilder.create(), PartPose.offset(0.0F, -12.0F, 0.0F));

		// The three boxes share one pose, rotated 0.8552 rad about x, so they tilt as one piece.
		// Their box coordinates are measured from the pivot (4, 0.4, -3.4) in Head's frame, not
		// from Head's pivot itself.
		Head.addOrReplaceChild("cube_r1", CubeListBuilder.create().texOffs(0, 46).addBox(-9.0F, -1.0F, 0.0F, 1.0F, 1.0F, 11.0F, new CubeDeformation(0.0F))
		.texOffs(0, 34).addBox(0.0F, -1.0F, 0.0F, 1.0F, 1.0F, 11.0F, new CubeDeformation(0.0F))
		.texOffs(48, 38).addBox(-9.0F, -1.0F, -1.0F, 10.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(4.0F, 0.4F, -3.4F, 0.8552F, 0.0F, 0.0F));

		// With a zero offset this part shares Head's pivot, so box coordinates here read directly
		// in Head's frame. The box with CubeDeformation(0.2F) is grown by 0.2 on every side: its 8
		// by 1 by 8 size draws as 8.4 by 1.4 by 8.4 around the same center.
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

		// Children of shlem carry their own rotation. 0.7854 rad is a quarter of pi, or 45
		// degrees, about y. Each box is placed in the rotated frame, so editing its coordinates
		// moves it along the turned axes.
		shlem.addOrReplaceChild("cube_r2", CubeListBuilder.create().texOffs(60, 77).addBox(0.0F, -1.0F, -1.0F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(-4.9F, -5.0F, -4.1858F, 0.0F, 0.7854F, 0.0F));

		shlem.addOrReplaceChild("cube_r3", CubeListBuilder.create().texOffs(6, 76).addBox(0.0F, -2.0F, -1.0F, 1.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(-4.4929F, -6.0F, -3.7929F, 0.0F, 0.7854F, 0.0F));

		shlem.addOrReplaceChild("cube_r4", CubeListBuilder.create().texOffs(64, 73).addBox(0.0F, -5.0F, 0.0F, 1.0F, 5.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(-4.4929F, -3.0F, 3.7929F, 0.0F, -0.7854F, 0.0F));

		// CubeDeformation(-0.1F) shrinks the box by 0.1 on each side. The 1.1345 rad turn is about
		// 65 degrees about z; the same angle appears about x, and with the opposite sign, in the
		// neighbouring children.
		shlem.addOrReplaceChild("cube_r5", CubeListBuilder.create().texOffs(76, 51).addBox(-1.0F, -1.0F, -3.95F, 1.0F, 1.0F, 1.0F, new CubeDeformation(-0.1F)), PartPose.offsetAndRotation(-4.3367F, -7.6938F, -0.55F, 0.0F, 0.0F, 1.1345F));

		shlem.addOrReplaceChild("cube_r6", CubeListBuilder.create().texOffs(38, 78).addBox(-3.95F, -1.0F, -1.0F, 1.0F, 1.0F, 1.0F, new CubeDeformation(-0.1F))
		.texOffs(78, 31).addBox(3.65F, -1.0F, -1.0F, 1.0F, 1.0F, 1.0F, new CubeDeformation(-0.1F))
		.texOffs(60, 9).addBox(-3.65F, -1.0F, -1.0F, 8.0F, 1.0F, 1.0F, new CubeDeformation(-0.1F)), PartPose.offsetAndRotation(-0.35F, -7.8938F, -4.6367F, -1.1345F, 0.0F, 0.0F));

		shlem.addOrReplaceChild("cube_r7", CubeListBuilder.create().texOffs(78, 37).addBox(-3.95F, -1.0F, 0.0F, 1.0F, 1.0F, 1.0F, new CubeDeformation(-0.1F))
		.texOffs(78, 33).addBox(3.65F, -1.0F, 0.0F, 1.0F, 1.0F, 1.0F, new CubeDeformation(-0.1F)), PartPose.offsetAndRotation(-0.35F, -7.8938F, 4.634F, 1.1345F, 0.0F, 0.0F));

		shlem.addOrReplaceChild("cube_r8", CubeListBuilder.create().texOffs(78, 35).addBox(-1.0F, -1.0F, -3.95F, 1.0F, 1.0F, 1.0F, new CubeDeformation(-0.1F))
		.texOffs(22, 78).addBox(-1.0F, -1.0F, 3.65F, 1.0F, 1.0F, 1.0F, new CubeDeformation(-0.1F)), PartPose.offsetAndRotation(-4.6353F, -7.8938F, -0.3513F, 0.0F, 0.0F, 1.1345F));

		shlem.addOrReplaceChild("cube_r9", CubeListBuilder.create().texOffs(52, 21).addBox(-1.0F, -1.0F, -3.95F, 1.0F, 1.0F, 8.0F, new CubeDeformation(-0.1F)), PartPose.offsetAndRotation(-4.6367F, -7.8938F, -0.05F, 0.0F, 0.0F, 1.1345F));

		// 0.3491 rad is about 20 degrees. cube_r17 is the mirror of this part, with the x offset
		// and the z angle negated.
		shlem.addOrReplaceChild("cube_r10", CubeListBuilder.create().texOffs(44, 46).addBox(0.0F, -1.0F, -3.95F, 1.0F, 1.0F, 9.0F, new CubeDeformation(-0.1F)), PartPose.offsetAndRotation(4.3885F, -7.5982F, -0.55F, 0.0F, 0.0F, -0.3491F));

		// cube_r11 to cube_r14 form a mirrored set of four. Each combines 0.5236 rad (30 degrees)
		// about x with 45 degrees about y. The signs of the x and z offsets and of both angles
		// flip together, so a change to one should be mirrored in the other three.
		shlem.addOrReplaceChild("cube_r11", CubeListBuilder.create().texOffs(76, 62).addBox(-0.5407F, -0.5652F, -0.45F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(-4.3271F, -8.1016F, 4.3918F, 0.5236F, -0.7854F, 0.0F));

		shlem.addOrReplaceChild("cube_r12", CubeListBuilder.create().texOffs(76, 60).addBox(-0.5407F, -0.5652F, -0.55F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(-4.3271F, -8.1016F, -4.3918F, -0.5236F, 0.7854F, 0.0F));

		shlem.addOrReplaceChild("cube_r13", CubeListBuilder.create().texOffs(76, 58).addBox(-0.4593F, -0.5652F, -0.45F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(4.3271F, -8.1016F, 4.3918F, 0.5236F, 0.7854F, 0.0F));

		shlem.addOrReplaceChild("cube_r14", CubeListBuilder.create().texOffs(76, 53).addBox(-0.4593F, -0.5652F, -0.55F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(4.3271F, -8.1016F, -4.3918F, -0.5236F, -0.7854F, 0.0F));

		shlem.addOrReplaceChild("cube_r15", CubeListBuilder.create().texOffs(78, 29).addBox(0.0F, -1.0F, 2.95F, 1.0F, 1.0F, 1.0F, new CubeDeformation(-0.1F))
		.texOffs(34, 78).addBox(0.0F, -1.0F, -4.65F, 1.0F, 1.0F, 1.0F, new CubeDeformation(-0.1F)), PartPose.offsetAndRotation(4.6353F, -7.8938F, 0.3487F, 0.0F, 0.0F, -1.1345F));

		shlem.addOrReplaceChild("cube_r16", CubeListBuilder.create().texOffs(52, 12).addBox(0.0F, -1.0F, -3.95F, 1.0F, 1.0F, 8.0F, new CubeDeformation(-0.1F)), PartPose.offsetAndRotation(4.6367F, -7.8938F, -0.05F, 0.0F, 0.0F, -1.1345F));

		shlem.addOrReplaceChild("cube_r17", CubeListBuilder.create().texOffs(24, 46).addBox(-1.0F, -1.0F, -3.95F, 1.0F, 1.0F, 9.0F, new CubeDeformation(-0.1F)), PartPose.offsetAndRotation(-4.3885F, -7.5982F, -0.55F, 0.0F, 0.0F, 0.3491F));

		shlem.addOrReplaceChild("cube_r18", CubeListBuilder.create().texOffs(16, 65).addBox(-4.05F, -1.0F, 0.0F, 8.0F, 1.0F, 1.0F, new CubeDeformation(-0.1F)), PartPose.offsetAndRotation(0.05F, -7.8938F, 4.6367F, 1.1345F, 0.0F, 0.0F));

		shlem.addOrReplaceChild("cube_r19", CubeListBuilder.create().texOffs(60, 7).addBox(-5.05F, -1.0F, 0.0F, 9.0F, 1.0F, 1.0F, new CubeDeformation(-0.1F)), PartPose.offsetAndRotation(0.55F, -7.5982F, 4.3885F, 0.3491F, 0.0F, 0.0F));

		shlem.addOrReplaceChild("cube_r20", CubeListBuilder.create().texOffs(70, 27).addBox(-0.05F, -1.0F, -1.0F, 4.0F, 1.0F, 1.0F, new CubeDeformation(-0.1F))
		.texOffs(70, 11).addBox(-5.25F, -1.0F, -1.0F, 6.0F, 1.0F, 1.0F, new CubeDeformation(-0.1F)), PartPose.offsetAndRotation(0.6571F, -7.5982F, -4.3956F, -0.3491F, 0.0F, 0.0F));

		shlem.addOrReplaceChild("cube_r21", CubeListBuilder.create().texOffs(68, 76).addBox(-1.0F, -1.0F, 0.0F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(4.9F, -2.0F, 4.1858F, 0.0F, 0.7854F, 0.0F));

		shlem.addOrReplaceChild("cube_r22", CubeListBuilder.create().texOffs(78, 9).addBox(-0.7071F, -1.0F, -1.0F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(4.7F, -5.0F, -4.3858F, 0.0F, -0.7854F, 0.0F));

		shlem.addOrReplaceChild("cube_r23", CubeListBuilder.create().texOffs(72, 58).addBox(-1.0F, -5.0F, 0.0F, 1.0F, 5.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(4.4929F, -3.0F, 3.7929F, 0.0F, 0.7854F, 0.0F));

		shlem.addOrReplaceChild("cube_r24", CubeListBuilder.create().texOffs(76, 2).addBox(-1.0F, -2.0F, -1.0F, 1.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(4.4929F, -6.0F, -3.7929F, 0.0F, -0.7854F, 0.0F));

		shlem.addOrReplaceChild("cube_r25", CubeListBuilder.create().texOffs(56, 77).addBox(0.0F, -1.0F, 0.0F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(-4.9F, -2.0F, 4.1858F, 0.0F, -0.7854F, 0.0F));

		// The pose turns this part about all three axes: -pi/2, -1.2915 rad and pi/2. Its box axes
		// therefore do not line up with Head's, and a box coordinate such as -12.505 lies along a
		// rotated direction.
		Head.addOrReplaceChild("krest2", CubeListBuilder.create().texOffs(26, 67).addBox(-12.505F, 1.14F, -1.86F, 1.0F, 1.0F, 3.0F, new CubeDeformation(0.0F))
		.texOffs(26, 75).addBox(-12.5F, 0.1F, -0.9F, 1.0F, 3.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(-0.3F, -6.0F, 6.9F, -1.5708F, -1.2915F, 1.5708F));

		// The Body pivot ends at y 0 in the root frame, so its 12-tall box spans down to the Waist
		// pivot at 12. Both boxes start at the same corner. Their inflations, 0.3 and 0.34, keep
		// their faces 0.04 apart, and the second box is one unit shorter.
		PartDefinition Body = Waist.addOrReplaceChild("Body", CubeListBuilder.create().texOffs(0, 18).addBox(-4.0F, 0.0F, -2.0F, 8.0F, 12.0F, 4.0F, new CubeDeformation(0.3F))
		.texOffs(24, 30).addBox(-4.0F, 0.0F, -2.0F, 8.0F, 11.0F, 4.0F, new CubeDeformation(0.34F)), PartPose.offset(0.0F, -12.0F, 0.0F));

		// The middle box has zero width and depth. The 0.34 inflation gives it a drawn size of
		// 0.68 by 4.68 by 0.68 instead of nothing.
		PartDefinition zactegh = Body.addOrReplaceChild("zactegh", CubeListBuilder.create().texOffs(52, 65).addBox(-0.5F, 2.66F, -2.5F, 1.0F, 8.0F, 1.0F, new CubeDeformation(0.0F))
		.texOffs(54, 66).addBox(-0.8F, -1.0F, -2.0F, 0.0F, 4.0F, 0.0F, new CubeDeformation(0.34F))
		.texOffs(16, 58).addBox(-0.8F, -2.04F, -2.8F, 2.0F, 6.0F, 1.0F, new CubeDeformation(-0.7F)), PartPose.offset(0.0F, 1.0F, 0.0F));

		// This part is turned by -0.1134 rad about y, a slight yaw, so its 12-tall box runs down
		// the front at an angle to Body's axes.
		zactegh.addOrReplaceChild("cube_r26", CubeListBuilder.create().texOffs(34, 65).addBox(0.0064F, -1.04F, 0.0132F, 2.0F, 12.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(0.4951F, -0.3F, -2.5139F, 0.0F, -0.1134F, 0.0F));

		zactegh.addOrReplaceChild("cube_r27", CubeListBuilder.create().texOffs(52, 77).addBox(-0.3748F, -1.2264F, -1.0F, 1.0F, 1.0F, 1.0F, new CubeDeformation(-0.7F)), PartPose.offsetAndRotation(-0.0704F, -0.3915F, -1.8F, 0.0F, 0.0F, 0.0873F));

		zactegh.addOrReplaceChild("cube_r28", CubeListBuilder.create().texOffs(22, 72).addBox(-0.3748F, -5.2264F, -1.0F, 1.0F, 5.0F, 1.0F, new CubeDeformation(-0.7F)), PartPose.offsetAndRotation(-0.419F, 3.5932F, -1.8F, 0.0F, 0.0F, 0.0873F));

		// This part holds no boxes and only groups its five children. Its -1 offset cancels
		// zactegh's +1, so the children's y offsets read in Body's frame: cube_r29 sits at 1 - 1 +
		// 2.1 = 2.1 below Body's pivot.
		PartDefinition pugovki = zactegh.addOrReplaceChild("pugovki", CubeListBuilder.create(), PartPose.offset(0.0F, -1.0F, 0.0F));

		// The five copies share one box and a 0.8727 rad (50 degrees) turn about z. They differ
		// only in y offset: 0.2, 2.1, 4.1, 6.1 and 9.5.
		pugovki.addOrReplaceChild("cube_r29", CubeListBuilder.create().texOffs(48, 77).addBox(0.0F, -1.0F, -1.0F, 1.0F, 1.0F, 1.0F, new CubeDeformation(-0.7F)), PartPose.offsetAndRotation(-0.6F, 2.1F, -2.0F, 0.0F, 0.0F, 0.8727F));

		pugovki.addOrReplaceChild("cube_r30", CubeListBuilder.create().texOffs(18, 77).addBox(0.0F, -1.0F, -1.0F, 1.0F, 1.0F, 1.0F, new CubeDeformation(-0.7F)), PartPose.offsetAndRotation(-0.6F, 4.1F, -2.0F, 0.0F, 0.0F, 0.8727F));

		pugovki.addOrReplaceChild("cube_r31", CubeListBuilder.create().texOffs(14, 77).addBox(0.0F, -1.0F, -1.0F, 1.0F, 1.0F, 1.0F, new CubeDeformation(-0.7F)), PartPose.offsetAndRotation(-0.6F, 6.1F, -2.0F, 0.0F, 0.0F, 0.8727F));

		pugovki.addOrReplaceChild("cube_r32", CubeListBuilder.create().texOffs(76, 76).addBox(0.0F, -1.0F, -1.0F, 1.0F, 1.0F, 1.0F, new CubeDeformation(-0.7F)), PartPose.offsetAndRotation(-0.6F, 9.5F, -2.0F, 0.0F, 0.0F, 0.8727F));

		pugovki.addOrReplaceChild("cube_r33", CubeListBuilder.create().texOffs(72, 76).addBox(0.0F, -1.0F, -1.0F, 1.0F, 1.0F, 1.0F, new CubeDeformation(-0.7F)), PartPose.offsetAndRotation(-0.5F, 0.2F, -2.0F, 0.0F, 0.0F, 0.8727F));

		// A zero offset leaves these boxes in Body's frame, so y 10.4 puts them near the lower
		// edge of the 12-tall Body box.
		Body.addOrReplaceChild("nijnivorot", CubeListBuilder.create().texOffs(56, 56).addBox(2.9F, 10.4F, -2.95F, 2.0F, 2.0F, 6.0F, new CubeDeformation(-0.2F))
		.texOffs(0, 58).addBox(-5.0F, 10.4F, -2.95F, 2.0F, 2.0F, 6.0F, new CubeDeformation(-0.2F))
		.texOffs(70, 37).addBox(0.9F, 10.6F, -2.8F, 3.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
		.texOffs(6, 72).addBox(-3.9F, 10.6F, -2.8F, 3.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
		.texOffs(48, 40).addBox(-3.5F, 10.4F, 2.1F, 7.0F, 2.0F, 1.0F, new CubeDeformation(-0.2F)), PartPose.offset(0.0F, 0.0F, 0.0F));

		// The -4 offset lifts the box: its y of 10.4 lands at 10.4 - 4 = 6.4 in Body's frame.
		PartDefinition remen = Body.addOrReplaceChild("remen", CubeListBuilder.create().texOffs(0, 0).addBox(-5.0F, 10.4F, -3.05F, 10.0F, 3.0F, 6.0F, new CubeDeformation(-0.4F)), PartPose.offset(0.0F, -4.0F, 0.0F));

		// The offset (4, 14.2, -2.15) is added to remen's pivot. Traced to Body's frame, this
		// pivot sits at y 14.2 - 4 = 10.2 and x 4.
		remen.addOrReplaceChild("kolco", CubeListBuilder.create().texOffs(14, 72).addBox(-5.0F, -4.0F, -1.0F, 3.0F, 1.0F, 1.0F, new CubeDeformation(-0.7F))
		.texOffs(72, 56).addBox(-5.0F, -1.7F, -1.0F, 3.0F, 1.0F, 1.0F, new CubeDeformation(-0.7F))
		.texOffs(24, 18).addBox(-7.7F, -4.85F, -4.0F, 7.0F, 5.0F, 7.0F, new CubeDeformation(-3.7F))
		.texOffs(32, 0).addBox(-6.3F, -4.85F, -4.0F, 7.0F, 5.0F, 7.0F, new CubeDeformation(-3.7F)), PartPose.offset(4.0F, 14.2F, -2.15F));

		// The arm pivots sit at x -5 and x 5 from Waist and at y -10, which is y 2 in the root
		// frame. The box x ranges -3.1 to 0.9 here and -0.9 to 3.1 on LeftArm mirror each other.
		PartDefinition RightArm = Waist.addOrReplaceChild("RightArm", CubeListBuilder.create().texOffs(60, 0).addBox(-3.1F, -2.0F, -2.0F, 4.0F, 3.0F, 4.0F, new CubeDeformation(0.4F))
		.texOffs(40, 56).addBox(-3.1F, 2.6F, -2.0F, 4.0F, 5.0F, 4.0F, new CubeDeformation(0.4F)), PartPose.offset(-5.0F, -10.0F, 0.0F));

		// The offset (5, 22) mostly cancels the box position. Worked: x runs -8.6 + 5 = -3.6 to
		// 1.4 and y is -21.2 + 22 = 0.8 relative to RightArm, which mirrors the same-textured 5 by
		// 1 by 5 box on LeftArm at x -1.4 to 3.6.
		RightArm.addOrReplaceChild("bone", CubeListBuilder.create().texOffs(32, 12).addBox(-8.6F, -21.2F, -2.5F, 5.0F, 1.0F, 5.0F, new CubeDeformation(0.15F)), PartPose.offset(5.0F, 22.0F, 0.0F));

		PartDefinition LeftArm = Waist.addOrReplaceChild("LeftArm", CubeListBuilder.create().texOffs(64, 40).addBox(-0.9F, -2.0F, -2.0F, 4.0F, 3.0F, 4.0F, new CubeDeformation(0.4F))
		.texOffs(24, 56).addBox(-0.9F, 2.6F, -2.0F, 4.0F, 5.0F, 4.0F, new CubeDeformation(0.4F))
		.texOffs(48, 30).addBox(-1.4F, -1.15F, -2.5F, 5.0F, 3.0F, 5.0F, new CubeDeformation(0.15F))
		.texOffs(32, 12).addBox(-1.4F, -1.0F, -2.5F, 5.0F, 1.0F, 5.0F, new CubeDeformation(0.12F)), PartPose.offset(5.0F, -10.0F, 0.0F));

		// The 15.5 x offset brings the box at x -12.5 to 3.0 relative to LeftArm. Like krest2,
		// these two boxes are placed through a large offset that mostly cancels the box
		// coordinates.
		LeftArm.addOrReplaceChild("krest", CubeListBuilder.create().texOffs(26, 71).addBox(-12.505F, 0.34F, -1.86F, 1.0F, 1.0F, 3.0F, new CubeDeformation(0.0F))
		.texOffs(30, 75).addBox(-12.5F, -0.7F, -0.9F, 1.0F, 3.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.offset(15.5F, -0.5F, 0.5F));
		// Every texOffs in this method, combined with its box size, must fit inside this 128 by
		// 128 texture size.
		return LayerDefinition.create(meshdefinition, 128, 128);
	}

	/**
	 * Because nothing is assigned here, the entity's limb swing, head yaw and pitch have no
	 * effect. Head and the arms keep the poses given in createBodyLayer.
	 */
	@Override
	public void setupAnim(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
		// static model, no animation
	}

	/**
	 * Rendering the top part draws its whole subtree, so each part is drawn once from here,
	 * including the unnamed cube_rN children. Light, overlay and color are passed through
	 * unchanged.
	 */
	@Override
	public void renderToBuffer(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, int color) {
		grajdan.render(poseStack, vertexConsumer, packedLight, packedOverlay, color);
	}
}
