// Stand-in for Minecraft's MapColor: only what cavegame calls.
package net.minecraft.world.level.material;

public class MapColor {
    public static final MapColor NONE = new MapColor(0, 0), GRASS = new MapColor(1, 8368696), SAND = new MapColor(2, 16247203),
        FIRE = new MapColor(4, 16711680), ICE = new MapColor(5, 10526975), METAL = new MapColor(6, 10987431), PLANT = new MapColor(7, 31744),
        SNOW = new MapColor(8, 16777215), CLAY = new MapColor(9, 10791096), DIRT = new MapColor(10, 9923917), STONE = new MapColor(11, 7368816),
        WATER = new MapColor(12, 4210943), WOOD = new MapColor(13, 9402184), COLOR_YELLOW = new MapColor(18, 15066419),
        COLOR_RED = new MapColor(28, 10040115), COLOR_BLACK = new MapColor(29, 1644825), GOLD = new MapColor(30, 16445005), DIAMOND = new MapColor(31, 6085589);
    public final int id, col;
    /**
     * Unlike Minecraft's MapColor, this stub checks no 0 to 63 id range and keeps no id lookup
     * table.
     */
    private MapColor(int id, int col) { this.id = id; this.col = col; }
}
