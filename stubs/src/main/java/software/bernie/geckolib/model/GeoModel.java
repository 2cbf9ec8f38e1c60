// Stand-in for GeckoLib's GeoModel: resource names plus animation handling. A model bakes from its
// geo file on the classpath (its bones, by name, under their parents), and the animations a
// controller plays are looked up in the animation file; a missing file fails as in GeckoLib.
package software.bernie.geckolib.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.minecraft.resources.ResourceLocation;
import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;
import standin.Classpath;

public abstract class GeoModel<T extends GeoAnimatable> {
    private static final Map<ResourceLocation, BakedGeoModel> MODELS = new HashMap<>();
    private static final Map<ResourceLocation, JsonObject> ANIMATIONS = new HashMap<>();

    public abstract ResourceLocation getModelResource(T animatable);

    public abstract ResourceLocation getTextureResource(T animatable);

    public abstract ResourceLocation getAnimationResource(T animatable);

    /**
     * Bakes only bone names and nesting from the classpath, cached for the JVM's life; GeckoLib
     * takes baked models, with cubes and pivots, from its cache filled on resource reload.
     */
    public BakedGeoModel getBakedModel(ResourceLocation location) {
        return MODELS.computeIfAbsent(location, file -> {
            Map<String, GeoBone> bones = new HashMap<>();
            List<GeoBone> topLevel = new ArrayList<>();
            JsonObject geometry = Classpath.json(asset(file)).getAsJsonArray("minecraft:geometry").get(0).getAsJsonObject();
            for (JsonElement bone : geometry.getAsJsonArray("bones")) {
                String name = bone.getAsJsonObject().get("name").getAsString();
                bones.put(name, new GeoBone(name));
            }
            for (JsonElement element : geometry.getAsJsonArray("bones")) {
                JsonObject bone = element.getAsJsonObject();
                GeoBone baked = bones.get(bone.get("name").getAsString());
                (bone.has("parent") ? bones.get(bone.get("parent").getAsString()).getChildBones() : topLevel).add(baked);
            }
            return new BakedGeoModel(topLevel);
        });
    }

    /**
     * partialTick is ignored and no bone is posed; GeckoLib's passes it to its animation
     * processor, which moves the model's bones.
     */
    public void handleAnimations(T animatable, long instanceId, AnimationState<T> animationState, float partialTick) {
        AnimatableManager<T> manager = animatable.getAnimatableInstanceCache().getManagerForId(instanceId);
        for (AnimationController<T> controller : manager.getAnimationControllers().values()) {
            controller.process(animationState);
            for (RawAnimation playing : new RawAnimation[] {controller.getTriggeredAnimation(), controller.standInAnimation()}) {
                if (playing != null) {
                    requireAnimations(getAnimationResource(animatable), playing);
                }
            }
        }
    }

    // Every stage of the animation must be named in the animation file.
    private static void requireAnimations(ResourceLocation file, RawAnimation animation) {
        JsonObject animations = ANIMATIONS.computeIfAbsent(file, f -> Classpath.json(asset(f)).getAsJsonObject("animations"));
        for (String name : animation.standInNames()) {
            if (!animations.has(name)) {
                throw new IllegalStateException("No animation " + name + " in " + file);
            }
        }
    }

    private static String asset(ResourceLocation location) {
        return "assets/" + location.getNamespace() + "/" + location.getPath();
    }
}
