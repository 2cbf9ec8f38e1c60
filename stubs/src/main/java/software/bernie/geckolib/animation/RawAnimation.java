// Stand-in for GeckoLib's RawAnimation: nothing plays animations, so it keeps no stages.
package software.bernie.geckolib.animation;

public final class RawAnimation {
    private RawAnimation() {
    }

    public static RawAnimation begin() {
        return new RawAnimation();
    }

    public RawAnimation thenPlay(String animName) {
        return this;
    }

    public RawAnimation thenLoop(String animName) {
        return this;
    }
}
