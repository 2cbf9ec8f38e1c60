// Stand-in for Minecraft's ClipContext: only what the mod and the host call.
package net.minecraft.world.level;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class ClipContext {
    private final Vec3 from;
    private final Vec3 to;
    private final Block block;

    public ClipContext(Vec3 from, Vec3 to, Block block, Fluid fluid, Entity entity) {
        this.from = from;
        this.to = to;
        this.block = block;
    }

    public Vec3 getFrom() {
        return from;
    }

    public Vec3 getTo() {
        return to;
    }

    public Block block() {
        return block;
    }

    // COLLIDER: blocks with collision stop the ray; VISUAL: every non-air block does.
    public enum Block {
        COLLIDER,
        VISUAL
    }

    public enum Fluid {
        NONE
    }
}
