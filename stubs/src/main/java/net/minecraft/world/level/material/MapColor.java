// Stand-in for Minecraft's MapColor: lets the mod's code run on this machine; not the game.
package net.minecraft.world.level.material;

/** A block's colour on maps. */
public final class MapColor {
    /**
     * Only three of the game's map colours exist here.
     */
    public static final MapColor NONE = new MapColor(0, 0x000000);
    public static final MapColor STONE = new MapColor(11, 0x707070);
    public static final MapColor WATER = new MapColor(12, 0x4040FF);

    public final int id;
    public final int col;

    private MapColor(int id, int col) {
        this.id = id;
        this.col = col;
    }
}
