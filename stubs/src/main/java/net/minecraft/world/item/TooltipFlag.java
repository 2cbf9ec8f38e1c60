// Stand-in for Minecraft's TooltipFlag: only the type the mod's tooltips take.
package net.minecraft.world.item;

public interface TooltipFlag {
}
