// Stand-in for Minecraft's ARGB: lets the mod's code run on this machine; not the game.
package net.minecraft.util;

/** Packs and reads 32-bit ARGB colours. */
public final class ARGB {
    private ARGB() {
    }

    public static int color(int alpha, int red, int green, int blue) {
        return (alpha & 0xFF) << 24 | (red & 0xFF) << 16 | (green & 0xFF) << 8 | (blue & 0xFF);
    }
}
