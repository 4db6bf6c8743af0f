package com.selnenix.client.farm;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;

/**
 * Etiquetas dos HUDs de farm no canto superior esquerdo, uma por linha fixa:
 * zona (0), combate (1), radar de baú (2).
 */
final class FarmHudTags {
    private static final int MARGIN = 4;
    private static final int PAD_X = 5;
    private static final int PAD_Y = 3;
    /** 8 px of text plus the padding above and below. */
    private static final int BOX_H = 8 + PAD_Y * 2;
    private static final int ROW_GAP = 2;

    private FarmHudTags() {
    }

    /** Draws text in a translucent box on the given row; for example row 1 starts at y = 4 + 16 = 20. */
    static void draw(GuiGraphicsExtractor graphics, Font font, int row, String text, int color) {
        int x = MARGIN;
        // Rows are 16 px apart (box 14 plus gap 2), so row 2 starts at y = 4 + 32 = 36.
        int y = MARGIN + row * (BOX_H + ROW_GAP);
        // The box width follows the text. For example, 60 px of text gives a 70 px box.
        int boxW = font.width(text) + PAD_X * 2;
        graphics.fill(x, y, x + boxW, y + BOX_H, 0xAA000000);
        graphics.text(font, text, x + PAD_X, y + PAD_Y, color, true);
    }
}
