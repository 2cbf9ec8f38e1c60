// Stand-in for Minecraft's SynchedEntityData: only what the mod calls (no entity defines synced values here).
package net.minecraft.network.syncher;

public class SynchedEntityData {
    public static class Builder {
        public Builder(Object entity) {
        }
    }
}
