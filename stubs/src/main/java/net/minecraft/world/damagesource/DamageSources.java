// Stand-in for Minecraft's DamageSources: only what the mod and the host call.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class DamageSources {
    public DamageSource generic() {
        return new DamageSource("generic", null);
    }

    public DamageSource playerAttack(Player player) {
        return new DamageSource("player", player);
    }

    public DamageSource arrow(Entity owner) {
        return new DamageSource("arrow", owner);
    }

    public DamageSource explosion(Entity source) {
        return new DamageSource("explosion", source);
    }
}
