// Stand-in for Minecraft's TextCursorUtils: lets the mod's code run on this machine; not the game.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;

/** The blinking text cursor. */
public final class TextCursorUtils {
    /** Half a blink period in milliseconds. */
    private static final long BLINK_MS = 300L;

    private TextCursorUtils() {
    }

    public static boolean isCursorVisible(long millis) {
        return (millis / BLINK_MS) % 2L == 0L;
    }

    /** Draws the append cursor ("_") at the given position. */
    public static void extractAppendCursor(GuiGraphicsExtractor graphics, Font font, int x, int y, int color,
            boolean shadow) {
        graphics.text(font, "_", x, y, color, shadow);
    }
}
