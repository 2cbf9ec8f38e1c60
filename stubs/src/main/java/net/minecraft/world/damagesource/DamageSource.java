// Stand-in for Minecraft's DamageSource: only what the mod and the host call.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

public class DamageSource {
    private final String msgId;
    private final Entity entity;

    public DamageSource(String msgId, Entity entity) {
        this.msgId = msgId;
        this.entity = entity;
    }

    public String getMsgId() {
        return msgId;
    }

    // The entity responsible (the attacker, or the shooter of a projectile), if any.
    public Entity getEntity() {
        return entity;
    }
}
