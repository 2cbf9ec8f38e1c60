// Stand-in for Minecraft's KeyMapping: queued clicks.
package net.minecraft.client;

public class KeyMapping {
    private int clickCount;

    public KeyMapping(String name, int defaultKey, String category) {
    }

    public boolean consumeClick() {
        if (clickCount == 0) {
            return false;
        }
        clickCount--;
        return true;
    }

    // Stand-in: the key is pressed once.
    public void standInPress() {
        clickCount++;
    }
}
