/*
 * Registers client render extensions for four camouflage-suit armor items, each drawing some parts
 * of a baked Modelcamo layer as a HumanoidModel. Each extension bakes the layer once into its own
 * cachedRoot. Every getHumanoidArmorModel call then wraps that root in a new Modelcamo and puts
 * the slot's parts under standard humanoid part names. It fills the other names with empty parts
 * and copies the pose from the default armor model. At draw time the color comes from the stack's
 * CAMO_TYPE and MASK_COLOR data instead of the caller's color argument.
 */
package net.prirotix.wararmbise.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import net.prirotix.wararmbise.client.model.Modelcamo;
import net.prirotix.wararmbise.init.custom.Mas;
import net.prirotix.wararmbise.init.defalt.ModItems;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.extensions.common.IClientItemExtensions;
import net.neoforged.neoforge.client.extensions.common.RegisterClientExtensionsEvent;

@OnlyIn(Dist.CLIENT)
@EventBusSubscriber(Dist.CLIENT)
public class MaskhalatClientExtensions {
    /**
     * The four registrations differ only in the item and in which Modelcamo parts go under which
     * humanoid part names.
     */
    @SubscribeEvent
    public static void registerClientExtensions(RegisterClientExtensionsEvent event) {

        // Для маскхалат_helmet
        event.registerItem(new IClientItemExtensions() {
            // The layer is baked on the first armor render and reused by every later call, so it
            // is not re-baked each frame. Each of the four anonymous extensions holds its own
            // separate field.
            private ModelPart cachedRoot;

            @Override
            public HumanoidModel<?> getHumanoidArmorModel(LivingEntity entityLiving, ItemStack itemStack, EquipmentSlot armorSlot, HumanoidModel<?> _default) {
                if (cachedRoot == null) {
                    cachedRoot = Minecraft.getInstance().getEntityModels()
                            .bakeLayer(Modelcamo.LAYER_LOCATION);
                }
                // A new Modelcamo and a new HumanoidModel are built on every call; only the baked
                // root is shared.
                Modelcamo m = new Modelcamo<>(cachedRoot);
                Map<String, ModelPart> parts = new HashMap<>();
                // Only the head slot is taken from the custom model. Because put runs before the
                // fill loop, putIfAbsent keeps this part and only adds the missing names.
                parts.put("head", m.Head);  // кастомная часть

                // заполняем без кастомных, пустыми дефолтными ModelPart с пустыми listCubes и map:
                String[] keys = {"head", "hat", "body", "right_arm", "left_arm", "right_leg", "left_leg"};
                // HumanoidModel's constructor looks up these seven child names on the root it is
                // given, so each one must be present. Empty parts with no cubes and no children
                // draw nothing. For the helmet, head is custom and the other six names get empty
                // parts.
                for (String key : keys) {
                    parts.putIfAbsent(key, new ModelPart(Collections.emptyList(), Collections.emptyMap()));
                }

                // The wrapper root has no cubes of its own, only the parts map as children. The
                // anonymous subclass captures itemStack, so the tint is read from the stack each
                // time it is drawn.
                HumanoidModel<LivingEntity> armorModel = new HumanoidModel<>(new ModelPart(Collections.emptyList(), parts)) {
                    @Override
                    public void renderToBuffer(PoseStack stack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, int color) {
                        // -1 has every bit set, which is opaque white and leaves the texture
                        // untinted. The color parameter passed in is never used.
                        int finalColor = -1;
                        // A stack without CAMO_TYPE counts as type 1, so it keeps the untinted -1.
                        int camoType = itemStack.getOrDefault(Mas.CAMO_TYPE.get(), 1);
                        Integer biomeColor = itemStack.get(Mas.MASK_COLOR.get());

                        // The tint applies only for camo type 0 with a stored, non-zero color.
                        // Example: MASK_COLOR 0x4A7A2C becomes 0x4A7A2C | 0xFF000000 = 0xFF4A7A2C,
                        // the same RGB at full alpha.
                        if (camoType == 0 && biomeColor != null && biomeColor != 0) {
                            // Setting the top byte forces alpha to 255, so a color stored without
                            // an alpha byte is not drawn fully transparent.
                            finalColor = biomeColor | 0xFF000000;
                        }
                        super.renderToBuffer(stack, vertexConsumer, packedLight, packedOverlay, finalColor);
                    }
                };
                // This copies attack, riding, crouch and arm state plus the part poses from the
                // default armor model, so the custom parts follow the wearer's animation. Without
                // it they would stay in their rest pose.
                _default.copyPropertiesTo(armorModel);
                return armorModel;
            }
        }, ModItems.MASKHALAT_HELMET.get());

        // Для маскхалат_chestplate
        event.registerItem(new IClientItemExtensions() {
            // The caching works the same way as for the helmet, but this field is separate, so the
            // layer is baked once more for this item.
            private ModelPart cachedRoot;

            @Override
            public HumanoidModel<?> getHumanoidArmorModel(LivingEntity entityLiving, ItemStack itemStack, EquipmentSlot armorSlot, HumanoidModel<?> _default) {
                if (cachedRoot == null) {
                    cachedRoot = Minecraft.getInstance().getEntityModels()
                            .bakeLayer(Modelcamo.LAYER_LOCATION);
                }
                Modelcamo m = new Modelcamo<>(cachedRoot);
                Map<String, ModelPart> parts = new HashMap<>();
                // The chestplate takes body and both arms from the custom model; head, hat and
                // both legs become empty parts.
                parts.put("body", m.Body);      // кастомная часть
                parts.put("left_arm", m.LeftArm);
                parts.put("right_arm", m.RightArm);

                // заполняем без кастомных, пустыми дефолтными ModelPart с пустыми listCubes и map:
                String[] keys = {"head", "hat", "body", "right_arm", "left_arm", "right_leg", "left_leg"};
                for (String key : keys) {
                    parts.putIfAbsent(key, new ModelPart(Collections.emptyList(), Collections.emptyMap()));
                }

                HumanoidModel<LivingEntity> armorModel = new HumanoidModel<>(new ModelPart(Collections.emptyList(), parts)) {
                    @Override
                    public void renderToBuffer(PoseStack stack, VertexConsumer vertexConsumer,
                                               int packedLight, int packedOverlay, int color) {

                        int finalColor = -1;
                        // The tint rule matches the helmet: only camo type 0 with a non-zero
                        // stored color changes the color from -1.
                        int camoType = itemStack.getOrDefault(Mas.CAMO_TYPE.get(), 1);
                        Integer biomeColor = itemStack.get(Mas.MASK_COLOR.get());

                        if (camoType == 0 && biomeColor != null && biomeColor != 0) {
                            finalColor = biomeColor | 0xFF000000;
                        }
                        super.renderToBuffer(stack, vertexConsumer, packedLight, packedOverlay, finalColor);
                    }
                };
                _default.copyPropertiesTo(armorModel);
                return armorModel;
            }
        }, ModItems.MASKHALAT_CHESTPLATE.get());

        // Для маскхалат_leggings
        event.registerItem(new IClientItemExtensions() {
            private ModelPart cachedRoot;

            @Override
            public HumanoidModel<?> getHumanoidArmorModel(LivingEntity entityLiving, ItemStack itemStack, EquipmentSlot armorSlot, HumanoidModel<?> _default) {
                if (cachedRoot == null) {
                    cachedRoot = Minecraft.getInstance().getEntityModels()
                            .bakeLayer(Modelcamo.LAYER_LOCATION);
                }
                Modelcamo m = new Modelcamo<>(cachedRoot);
                Map<String, ModelPart> parts = new HashMap<>();
                // leeginl goes under left_leg and legginr under right_leg. The head, hat, body and
                // arm names are filled with empty parts below.
                parts.put("left_leg", m.leeginl);  // кастомная часть
                parts.put("right_leg", m.legginr);

                // заполняем без кастомных, пустыми дефолтными ModelPart с пустыми listCubes и map:
                String[] keys = {"head", "hat", "body", "right_arm", "left_arm", "right_leg", "left_leg"};
                for (String key : keys) {
                    parts.putIfAbsent(key, new ModelPart(Collections.emptyList(), Collections.emptyMap()));
                }

                HumanoidModel<LivingEntity> armorModel = new HumanoidModel<>(new ModelPart(Collections.emptyList(), parts)) {
                    @Override
                    public void renderToBuffer(PoseStack stack, VertexConsumer vertexConsumer,
                                               int packedLight, int packedOverlay, int color) {
                        int finalColor = -1;
                        // The tint is decided the same way as for the helmet and chestplate.
                        int camoType = itemStack.getOrDefault(Mas.CAMO_TYPE.get(), 1);
                        Integer biomeColor = itemStack.get(Mas.MASK_COLOR.get());

                        if (camoType == 0 && biomeColor != null && biomeColor != 0) {
                            finalColor = biomeColor | 0xFF000000;
                        }
                        super.renderToBuffer(stack, vertexConsumer, packedLight, packedOverlay, finalColor);
                    }
                };
                _default.copyPropertiesTo(armorModel);
                return armorModel;
            }
        }, ModItems.MASKHALAT_LEGGINGS.get());

        // Для маскхалат_boots
        event.registerItem(new IClientItemExtensions() {
            private ModelPart cachedRoot;

            @Override
            public HumanoidModel<?> getHumanoidArmorModel(LivingEntity entityLiving, ItemStack itemStack, EquipmentSlot armorSlot, HumanoidModel<?> _default) {
                if (cachedRoot == null) {
                    cachedRoot = Minecraft.getInstance().getEntityModels()
                            .bakeLayer(Modelcamo.LAYER_LOCATION);
                }
                Modelcamo m = new Modelcamo<>(cachedRoot);
                Map<String, ModelPart> parts = new HashMap<>();
                // The boots use the same two leg names as the leggings, with bootl and bootr, so
                // both items follow the leg pose copied from the default model.
                parts.put("left_leg", m.bootl);  // кастомная часть
                parts.put("right_leg", m.bootr);

                // заполняем без кастомных, пустыми дефолтными ModelPart с пустыми listCubes и map:
                String[] keys = {"head", "hat", "body", "right_arm", "left_arm", "right_leg", "left_leg"};
                for (String key : keys) {
                    parts.putIfAbsent(key, new ModelPart(Collections.emptyList(), Collections.emptyMap()));
                }

                HumanoidModel<LivingEntity> armorModel = new HumanoidModel<>(new ModelPart(Collections.emptyList(), parts)) {
                    @Override
                    public void renderToBuffer(PoseStack stack, VertexConsumer vertexConsumer,
                                               int packedLight, int packedOverlay, int color) {
                        int finalColor = -1;
                        int camoType = itemStack.getOrDefault(Mas.CAMO_TYPE.get(), 1);
                        Integer biomeColor = itemStack.get(Mas.MASK_COLOR.get());

                        if (camoType == 0 && biomeColor != null && biomeColor != 0) {
                            finalColor = biomeColor | 0xFF000000;
                        }
                        super.renderToBuffer(stack, vertexConsumer, packedLight, packedOverlay, finalColor);
                    }
                };
                // The pose is copied only after the model is fully built, because copyPropertiesTo
                // writes into the new model's head, body, arm and leg parts.
                _default.copyPropertiesTo(armorModel);
                return armorModel;
            }
        }, ModItems.MASKHALAT_BOOTS.get());
    }
}
