// Stand-in for Minecraft's CreativeModeTab: tabs are named by keys (CreativeModeTabs).
package net.minecraft.world.item;

public class CreativeModeTab {
}
