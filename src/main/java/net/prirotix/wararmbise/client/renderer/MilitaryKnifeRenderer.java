/*
 * Renders the knife item through GeckoLib and, in first-person views, draws the local player's own
 * arm and sleeve at the animated "l" and "r" bones in place of those bones' geometry. Both entry
 * points, renderByItem and renderInGui, store the display context, the stack and the resolved skin
 * name in instance fields before calling the GeckoLib pipeline. That pipeline's preRender and
 * renderRecursively then read those fields, so the fields must be set before super is called. In
 * GUI, ground, frame and third-person views, preRender returns every non-arm bone to its rest
 * pose. The skin name comes from the owner recorded on the stack, then from a stack component,
 * then falls back to "default".
 */
package net.prirotix.wararmbise.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.UUID;

import net.prirotix.wararmbise.client.model.MilitaryKnifeModel;
import net.prirotix.wararmbise.init.custom.KnifeSkinLoader;
import net.prirotix.wararmbise.init.defalt.ModDataComponents;
import net.prirotix.wararmbise.item.MilitaryKnifeItem;
import net.prirotix.wararmbise.utils.AnimUtils;
import net.prirotix.wararmbise.utils.KnifeSkinHelper;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.renderer.GeoItemRenderer;
import software.bernie.geckolib.util.RenderUtil;

@OnlyIn(Dist.CLIENT)
public class MilitaryKnifeRenderer extends GeoItemRenderer<MilitaryKnifeItem> {

    /**
     * Overwritten on every render call, so getCurrentItemStack returns the stack most recently
     * drawn.
     */
    private ItemStack currentItemStack = ItemStack.EMPTY;

    /**
     * One model pixel in block units, since a block is 16 pixels.
     */
    private static final float SCALE_RECIPROCAL = 1.0F / 16.0F; // 0.0625
    /**
     * Null until the first render call; renderRecursively checks for null before asking whether
     * the view is first person.
     */
    public ItemDisplayContext transformType;
    /**
     * True for GUI, GROUND and FIXED contexts, and always true after renderInGui; while it is true
     * no arm is drawn.
     */
    private boolean isGuiRender = false;


    public MilitaryKnifeRenderer() {
        super(new MilitaryKnifeModel());
    }

    @Override
    public void renderByItem(ItemStack stack, ItemDisplayContext transformType, PoseStack matrixStack,
                             MultiBufferSource bufferIn, int combinedLightIn, int packedOverlayIn) {
        // Set before super, because the preRender and renderRecursively calls that super makes
        // read this field.
        this.transformType = transformType;
        // Inherited GeckoLib field, kept equal to transformType.
        this.renderPerspective = transformType;
        this.currentItemStack = stack;

        // Проверка Context для GUI, GROUND, FIXED
        this.isGuiRender = transformType == ItemDisplayContext.GUI
                || transformType == ItemDisplayContext.GROUND
                || transformType == ItemDisplayContext.FIXED;

        // Recomputed on every call, so the field always matches the stack now being drawn.
        this.currentSkinName = getCurrentSkin(stack);
        super.renderByItem(stack, transformType, matrixStack, bufferIn, combinedLightIn, packedOverlayIn);
    }

    public ItemStack getCurrentItemStack() {
        return currentItemStack;
    }

    @Override
    public void preRender(PoseStack poseStack, MilitaryKnifeItem animatable, BakedGeoModel model,
                          MultiBufferSource bufferSource, VertexConsumer buffer, boolean isReRender,
                          float partialTick, int packedLight, int packedOverlay, int color) {

        // Super runs first so the reset below overrides any bone transforms the animation applied.
        super.preRender(poseStack, animatable, model, bufferSource, buffer, isReRender, partialTick, packedLight, packedOverlay, color);

        // GUI, земля, рамка + 3-е лицо
        if (this.transformType == ItemDisplayContext.GUI ||
                this.transformType == ItemDisplayContext.GROUND ||
                this.transformType == ItemDisplayContext.FIXED ||
                this.transformType == ItemDisplayContext.THIRD_PERSON_RIGHT_HAND ||
                this.transformType == ItemDisplayContext.THIRD_PERSON_LEFT_HAND) {

            // СБРОС ВСЕХ ТОП-УРОВНЕВЫХ КОСТЕЙ (кроме "l" и "r")
            for (GeoBone bone : model.topLevelBones()) {
                String boneName = bone.getName();
                // The arm bones keep their transforms; renderRecursively hides them in every view.
                if (!boneName.equals("l") && !boneName.equals("r")) {
                    resetBoneHierarchy(bone); // ← Рекурсивный сброс
                }
            }
        }
    }

    /**
     * Gives the bone and all its descendants zero rotation, zero offset and a scale of 1, so the
     * knife shows its static rest pose.
     */
    private void resetBoneHierarchy(GeoBone bone) {
        bone.setRotX(0); bone.setRotY(0); bone.setRotZ(0);
        bone.setPosX(0); bone.setPosY(0); bone.setPosZ(0);
        bone.setScaleX(1); bone.setScaleY(1); bone.setScaleZ(1);
        for (GeoBone child : bone.getChildBones()) {
            resetBoneHierarchy(child);
        }
    }

    @Override
    public void renderRecursively(PoseStack stack, MilitaryKnifeItem animatable, GeoBone bone,
                                  RenderType type, MultiBufferSource buffer, VertexConsumer bufferIn,
                                  boolean isReRender, float partialTick, int packedLightIn,
                                  int packedOverlayIn, int color) {

        Minecraft mc = Minecraft.getInstance();
        String name = bone.getName();
        boolean isArmBone = name.equals("l") || name.equals("r");
        // Only the FIRST_PERSON_LEFT_HAND and FIRST_PERSON_RIGHT_HAND contexts count as first
        // person.
        boolean isFirstPerson = this.transformType != null && this.transformType.firstPerson();

        // === Кости "l" и "r" ===
        if (isArmBone) {
            // Set on every frame; the else branch clears hiding on all other bones.
            bone.setHidden(true);
        } else {
            bone.setHidden(false);
        }

        // === РЕНДЕР РУКИ ТОЛЬКО ОТ ПЕРВОГО ЛИЦА (НЕ В GUI!) ===
        if (isFirstPerson && isArmBone && !isGuiRender) {
            AbstractClientPlayer player = mc.player;
            if (player != null && buffer != null) {
                // The cast requires the local player's renderer to be a PlayerRenderer.
                PlayerRenderer playerRenderer = (PlayerRenderer) mc.getEntityRenderDispatcher().getRenderer(player);
                PlayerModel<AbstractClientPlayer> model = playerRenderer.getModel();

                // The push and pop keep the arm offsets from reaching bones rendered after this
                // one.
                stack.pushPose();
                // These steps apply the bone's transform: move to the bone, go to its pivot,
                // rotate, scale, then step back from the pivot.
                RenderUtil.translateMatrixToBone(stack, bone);
                RenderUtil.translateToPivotPoint(stack, bone);
                RenderUtil.rotateMatrixAroundBone(stack, bone);
                RenderUtil.scaleMatrixForBone(stack, bone);
                RenderUtil.translateAwayFromPivotPoint(stack, bone);

                // Uses the player's own skin texture, so the drawn arm matches the player's body.
                ResourceLocation loc = player.getSkin().texture();

                if (name.equals("l")) {
                    // The left arm moves one pixel toward -X and two pixels (0.125) up. The right
                    // arm below is the mirror image on X.
                    stack.translate(-SCALE_RECIPROCAL, 0.125F, 0);
                    // For an invisible player the matrix is still moved, but nothing is drawn.
                    if (!player.isInvisible()) {
                        // The arm uses a solid render type, while the sleeve overlay uses a
                        // translucent one so that its transparent pixels show through.
                        AnimUtils.renderPartOverBone(model.leftArm, bone, stack, buffer.getBuffer(RenderType.entitySolid(loc)), packedLightIn, OverlayTexture.NO_OVERLAY);
                        AnimUtils.renderPartOverBone(model.leftSleeve, bone, stack, buffer.getBuffer(RenderType.entityTranslucent(loc)), packedLightIn, OverlayTexture.NO_OVERLAY);
                    }
                } else if (name.equals("r")) {
                    // Moves +0.0625 on X and 0.125 up, the mirror of the left-arm offset.
                    stack.translate(SCALE_RECIPROCAL, 0.125F, 0);
                    if (!player.isInvisible()) {
                        AnimUtils.renderPartOverBone(model.rightArm, bone, stack, buffer.getBuffer(RenderType.entitySolid(loc)), packedLightIn, OverlayTexture.NO_OVERLAY);
                        AnimUtils.renderPartOverBone(model.rightSleeve, bone, stack, buffer.getBuffer(RenderType.entityTranslucent(loc)), packedLightIn, OverlayTexture.NO_OVERLAY);
                    }
                }

                stack.popPose();
            }
        }

        // === РЕНДЕР ТЕКСТУРЫ ОСТАЛЬНЫХ КОСТЕЙ ===
        if (!isArmBone) {
            // Arm bones never reach super, so no bone nested under "l" or "r" is rendered either.
            super.renderRecursively(stack, animatable, bone, type, buffer, bufferIn, isReRender, partialTick, packedLightIn, packedOverlayIn, color);
        }
    }
    /**
     * Holds "default" until the first render or refreshSkin call.
     */
    private String currentSkinName = "default";

    public String getCurrentSkinName() {
        return currentSkinName;
    }

    /**
     * Reads the "KnifeOwner" UUID from the stack's custom data. It looks the UUID up first among
     * the loaded level's players and then checks it against the local player. It returns null for
     * a null or empty stack, a missing tag, or an owner that cannot be found.
     */
    private Player getOwnerFromStack(ItemStack stack) {
        if (stack == null || stack.isEmpty()) return null;

        CustomData customData = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY);
        // copyTag returns a copy, so reading the tag leaves the stack unchanged.
        CompoundTag tag = customData.copyTag();
        if (!tag.hasUUID("KnifeOwner")) return null;

        UUID ownerId = tag.getUUID("KnifeOwner");
        Minecraft mc = Minecraft.getInstance();
        if (mc.level != null) {
            Player owner = mc.level.getPlayerByUUID(ownerId);
            if (owner != null) return owner;
        }
        // Still matches the local player when no level is loaded.
        if (mc.player != null && mc.player.getUUID().equals(ownerId)) {
            return mc.player;
        }
        return null;
    }

    /**
     * Order of checks: an owner who is found decides through KnifeSkinHelper. Without one, the
     * KNIFE_SKIN component is used, and a null or "" value gives "default". For example, a stack
     * with no owner and no component yields "default".
     */
    private String getCurrentSkin(ItemStack stack) {
        Player owner = getOwnerFromStack(stack);
        if (owner != null) {
            return KnifeSkinHelper.getKnifeSkin(owner, stack);
        }

        String skin = stack.get(ModDataComponents.KNIFE_SKIN.get());
        return skin != null && !skin.isEmpty() ? skin : "default";
    }


    /**
     * Forces the GUI context whatever the caller's context, so the bone reset runs and no arm is
     * drawn.
     */
    public void renderInGui(ItemStack stack, PoseStack matrixStack, MultiBufferSource bufferIn, int combinedLightIn, int packedOverlayIn) {
        // Устанавливаем все флаги как для инвентаря
        this.isGuiRender = true;
        this.transformType = ItemDisplayContext.GUI;
        this.renderPerspective = ItemDisplayContext.GUI;
        this.currentItemStack = stack;
        this.currentSkinName = getCurrentSkin(stack);

        // Вызываем оригинальный рендер
        super.renderByItem(stack, ItemDisplayContext.GUI, matrixStack, bufferIn, combinedLightIn, packedOverlayIn);
    }

    /**
     * A skin name that KnifeSkinLoader does not know gives a null spec, and the built-in knife
     * texture is used instead.
     */
    public ResourceLocation getCurrentTexture(ItemStack stack) {
        String skinName = getCurrentSkin(stack);
        KnifeSkinLoader.SkinSpec spec = KnifeSkinLoader.get(skinName);
        if (spec != null) {
            return ResourceLocation.parse(spec.texturePath());
        }
        return ResourceLocation.parse("wararmbise:textures/item/military_knife.png");
    }

    /**
     * Updates the stored skin name without drawing anything.
     */
    public void refreshSkin(ItemStack stack) {
        this.currentSkinName = getCurrentSkin(stack);
    }
}
