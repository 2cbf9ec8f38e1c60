// Stand-in for Minecraft's UseAnim: the pose an item in use is held in.
package net.minecraft.world.item;

public enum UseAnim {
    NONE, BOW
}
