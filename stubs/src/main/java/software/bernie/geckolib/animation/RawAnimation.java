// Stand-in for GeckoLib's RawAnimation: the names of its stages, in order; no keyframes are played.
package software.bernie.geckolib.animation;

import java.util.ArrayList;
import java.util.List;

public final class RawAnimation {
    private final List<String> names = new ArrayList<>();

    private RawAnimation() {
    }

    public static RawAnimation begin() {
        return new RawAnimation();
    }

    public RawAnimation thenPlay(String animName) {
        names.add(animName);
        return this;
    }

    public RawAnimation thenLoop(String animName) {
        names.add(animName);
        return this;
    }

    // Stand-in: the animation names of the stages.
    public List<String> standInNames() {
        return names;
    }
}
