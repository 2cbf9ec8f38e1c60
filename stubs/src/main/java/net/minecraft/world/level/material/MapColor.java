// Stand-in for Minecraft's MapColor: only what the mod and the host call.
package net.minecraft.world.level.material;

public class MapColor {
    public static final MapColor NONE = new MapColor();
    public static final MapColor GRASS = new MapColor();
    public static final MapColor SAND = new MapColor();
    public static final MapColor WOOL = new MapColor();
    public static final MapColor SNOW = new MapColor();
    public static final MapColor STONE = new MapColor();

    private MapColor() {
    }
}
