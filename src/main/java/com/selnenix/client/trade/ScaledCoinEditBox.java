/*
 * Draws a borderless text field whose text shrinks evenly to fit the box and is centred
 * vertically. When it is empty and unfocused it shows "0". Rendering pushes a pose matrix, moves
 * and scales it, draws the text and cursor at the local origin, then pops the matrix.
 */
package com.selnenix.client.trade;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.TextCursorUtils;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Util;

import org.joml.Matrix3x2fStack;

final class ScaledCoinEditBox extends EditBox {
    private final int boxW;
    private final int boxH;
    private final int textColor;

    ScaledCoinEditBox(Font font, int x, int y, int w, int h, Component narration) {
        super(font, x, y, w, h, narration);
        this.boxW = w;
        this.boxH = h;
        this.textColor = 0xFF3f3f3f;
        setBordered(false);
        setTextShadow(false);
        setTextColor(this.textColor);
    }

    // Shrinks text so it fits both the box width and height (font line height is 8), never enlarging it.
    static float scaleToFit(Font font, String text, int maxW, int maxH) {
        // The width is floored at 1 so an empty string cannot divide by zero. For example, text 80
        // wide in a 40x16 box gives scaleW 0.5 and scaleH 2, so the result is 0.5.
        int tw = Math.max(1, font.width(text));
        float scaleW = (float) maxW / tw;
        float scaleH = maxH / 8.0F;
        return Math.min(1.0F, Math.min(scaleW, scaleH));
    }

    @Override
    public void extractWidgetRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        if (!isVisible()) return;
        Font font = Minecraft.getInstance().font;
        String value = getValue();
        // When the box is focused and empty, display stays "", so no hint is drawn and only the
        // cursor appears.
        boolean showHint = value.isEmpty() && !isFocused();
        String display = showHint ? "0" : value;

        // Falling back to "0" keeps the scale of a focused empty box the same as for a single
        // digit.
        float scale = scaleToFit(font, display.isEmpty() ? "0" : display, this.boxW, this.boxH);
        Matrix3x2fStack pose = graphics.pose();
        pose.pushMatrix();
        float drawH = 8.0F * scale;
        // The translate comes before the scale, so this offset is in screen pixels. For example,
        // boxH 16 at scale 0.5 gives drawH 4 and an offset of 6.
        pose.translate(getX(), getY() + (this.boxH - drawH) / 2.0F);
        pose.scale(scale, scale);
        graphics.text(font, display, 0, 0, this.textColor, false);
        if (isFocused() && TextCursorUtils.isCursorVisible(Util.getMillis())) {
            // Under the scaled pose this x is in unscaled font units. It is measured on value, not
            // display, so an empty value puts the cursor at 0.
            int cursorX = font.width(value);
            TextCursorUtils.extractAppendCursor(graphics, font, cursorX, 0, this.textColor, false);
        }
        // The pop must pair with the push above, or the scale and offset would carry over to later
        // draws.
        pose.popMatrix();
    }

    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        return super.mouseClicked(event, doubleClick);
    }
}
