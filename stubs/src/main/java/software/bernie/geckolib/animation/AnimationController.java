// Stand-in for GeckoLib's AnimationController: runs its handler and keeps the animation it set and
// the triggered one (no keyframes are played).
package software.bernie.geckolib.animation;

import java.util.HashMap;
import java.util.Map;

import software.bernie.geckolib.animatable.GeoAnimatable;

public class AnimationController<T extends GeoAnimatable> {
    private final String name;
    private final AnimationStateHandler<T> handler;
    private final Map<String, RawAnimation> triggerableAnimations = new HashMap<>();
    private RawAnimation triggeredAnimation;
    private RawAnimation animation;
    private String lastTriggered;

    public AnimationController(T animatable, String name, int transitionTicks, AnimationStateHandler<T> handler) {
        this.name = name;
        this.handler = handler;
    }

    public String getName() {
        return name;
    }

    public AnimationController<T> triggerableAnim(String name, RawAnimation animation) {
        triggerableAnimations.put(name, animation);
        return this;
    }

    public boolean tryTriggerAnimation(String animName) {
        RawAnimation animation = triggerableAnimations.get(animName);
        if (animation == null) {
            return false;
        }
        triggeredAnimation = animation;
        lastTriggered = animName;
        return true;
    }

    public RawAnimation getTriggeredAnimation() {
        return triggeredAnimation;
    }

    // Stand-in: the name of the last animation triggered here, kept after it stops.
    public String standInLastTriggered() {
        return lastTriggered;
    }

    public void setAnimation(RawAnimation animation) {
        this.animation = animation;
    }

    // Stand-in: what the handler set to play; none once it answers STOP.
    public RawAnimation standInAnimation() {
        return animation;
    }

    public void stop() {
        triggeredAnimation = null;
    }

    public void process(AnimationState<T> state) {
        state.controller = this;
        if (handler.handle(state) == PlayState.STOP) {
            animation = null;
        }
    }

    @FunctionalInterface
    public interface AnimationStateHandler<A extends GeoAnimatable> {
        PlayState handle(AnimationState<A> state);
    }
}
