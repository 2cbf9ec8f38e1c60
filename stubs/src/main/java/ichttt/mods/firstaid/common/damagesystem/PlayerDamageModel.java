// Stand-in for First Aid's PlayerDamageModel: only the unconscious state, which the host sets.
package ichttt.mods.firstaid.common.damagesystem;

public class PlayerDamageModel {
    private boolean unconscious;

    public boolean isUnconscious() {
        return unconscious;
    }

    // Stand-in: lets the host knock a player out or wake them.
    public void setUnconscious(boolean unconscious) {
        this.unconscious = unconscious;
    }
}
