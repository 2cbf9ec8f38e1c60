// Stand-in for Minecraft's DamageSource: only what the mod and the host call.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

public class DamageSource {
    public DamageSource(String msgId, Entity entity) {
    }
}
