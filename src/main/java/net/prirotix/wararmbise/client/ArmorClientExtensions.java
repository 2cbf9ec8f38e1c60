/*
 * Gives six armour items a custom humanoid model, registered through the client's
 * RegisterClientExtensionsEvent. Each item gets its own extension, which bakes its set's layer the
 * first time the piece is drawn and keeps that root. On every armour render it then builds a new
 * HumanoidModel from the piece's own parts, with empty parts in the remaining slots, and takes the
 * pose from the default model so the piece moves with the wearer.
 */
package net.prirotix.wararmbise.client;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import net.prirotix.wararmbise.client.model.Modelgrajdan;
import net.prirotix.wararmbise.client.model.Modelmed;
import net.prirotix.wararmbise.client.model.Modelspecnaz;
import net.prirotix.wararmbise.init.defalt.ModItems;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.extensions.common.IClientItemExtensions;
import net.neoforged.neoforge.client.extensions.common.RegisterClientExtensionsEvent;

/**
 * Registers the armour models of the med, specnaz and grajdan pieces. Each piece shows its own
 * parts of its set's baked layer and nothing in the other slots.
 */
@OnlyIn(Dist.CLIENT)
@EventBusSubscriber(Dist.CLIENT)
public class ArmorClientExtensions {
    /**
     * The picking lambdas passed here do not run during registration; each runs on every render of
     * its item, against that item's cached root.
     */
    @SubscribeEvent
    public static void registerClientExtensions(RegisterClientExtensionsEvent event) {
        // A helmet yields only "head", so "hat" and the five other children are filled empty later
        // and a helmet never draws a body or limbs.
        register(event, ModItems.MED_HELMET.get(), Modelmed.LAYER_LOCATION, root -> {
            Modelmed<?> m = new Modelmed<>(root);
            return Map.of("head", m.Head);
        });
        register(event, ModItems.MED_CHESTPLATE.get(), Modelmed.LAYER_LOCATION, root -> {
            Modelmed<?> m = new Modelmed<>(root);
            // The chestplates take the body and both arms because the arm parts must swing with
            // the arms rather than stay on the torso.
            return Map.of("body", m.Body, "right_arm", m.RightArm, "left_arm", m.LeftArm);
        });
        register(event, ModItems.SPECNAZ_HELMET.get(), Modelspecnaz.LAYER_LOCATION, root -> {
            Modelspecnaz<?> m = new Modelspecnaz<>(root);
            return Map.of("head", m.Head);
        });
        register(event, ModItems.SPECNAZ_CHESTPLATE.get(), Modelspecnaz.LAYER_LOCATION, root -> {
            Modelspecnaz<?> m = new Modelspecnaz<>(root);
            return Map.of("body", m.Body, "right_arm", m.RightArm, "left_arm", m.LeftArm);
        });
        register(event, ModItems.GRAJDAN_CHESTPLATE.get(), Modelgrajdan.LAYER_LOCATION, root -> {
            Modelgrajdan<?> m = new Modelgrajdan<>(root);
            return Map.of("body", m.Body, "right_arm", m.RightArm, "left_arm", m.LeftArm);
        });
        register(event, ModItems.GRAJDAN_LEGGINGS.get(), Modelgrajdan.LAYER_LOCATION, root -> {
            Modelgrajdan<?> m = new Modelgrajdan<>(root);
            return Map.of("right_leg", m.RightLeg, "left_leg", m.LeftLeg);
        });
    }

    /**
     * customParts picks the piece's own parts out of the baked root, keyed by HumanoidModel's child
     * names.
     */
    private static void register(RegisterClientExtensionsEvent event, Item item, ModelLayerLocation layer, Function<ModelPart, Map<String, ModelPart>> customParts) {
        // One anonymous extension per registered item, so each keeps its own cachedRoot; the two
        // pieces of a set bake the same layer separately.
        event.registerItem(new IClientItemExtensions() {
            private ModelPart cachedRoot;

            @Override
            public HumanoidModel<?> getHumanoidArmorModel(LivingEntity entityLiving, ItemStack itemStack, EquipmentSlot armorSlot, HumanoidModel<?> _default) {
                // Baked once per item and reused; the picked ModelPart objects are therefore the
                // same on every call.
                if (cachedRoot == null) {
                    cachedRoot = Minecraft.getInstance().getEntityModels().bakeLayer(layer);
                }
                // Copied into a HashMap because the Map.of result is immutable and the putIfAbsent
                // below would throw UnsupportedOperationException on it.
                Map<String, ModelPart> parts = new HashMap<>(customParts.apply(cachedRoot));

                // HumanoidModel looks up all seven of these children by name when it is
                // constructed; the empty fillers draw nothing.
                String[] keys = {"head", "hat", "body", "right_arm", "left_arm", "right_leg", "left_leg"};
                // Example: the med helmet map holds 1 key, so 6 empty parts are added, giving the
                // 7 names HumanoidModel needs; picked parts are never overwritten.
                for (String key : keys) {
                    parts.putIfAbsent(key, new ModelPart(Collections.emptyList(), Collections.emptyMap()));
                }

                // A new model each call, but its parts are the cached ones, so the pose copied in
                // next is written onto parts shared by every call for that item.
                HumanoidModel<LivingEntity> armorModel = new HumanoidModel<>(new ModelPart(Collections.emptyList(), parts));
                // Copies the pose from the default armour model so the pieces follow crouching,
                // arm poses and limb rotations.
                _default.copyPropertiesTo(armorModel);
                return armorModel;
            }
        }, item);
    }
}
