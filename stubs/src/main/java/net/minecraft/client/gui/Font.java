// Stand-in for Minecraft's Font: lets the mod's code run on this machine; not the game.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

/** A fixed-width font: every character is 6 px wide, a line is 9 px high. */
public class Font {
    public static final int CHAR_WIDTH = 6;

    public final int lineHeight = 9;

    /** Width of the string without its formatting codes. */
    public int width(String text) {
        String plain = plain(text);
        // Glyph widths vary in the game; here "ai" is 12.
        return CHAR_WIDTH * plain.codePointCount(0, plain.length());
    }

    public int width(Component text) {
        return width(text.getString());
    }

    /** The string with its section-sign formatting codes removed. */
    static String plain(String text) {
        if (text.indexOf('\u00a7') < 0) {
            return text;
        }
        StringBuilder out = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '\u00a7') {
                i++;
            } else {
                out.append(c);
            }
        }
        return out.toString();
    }
}
