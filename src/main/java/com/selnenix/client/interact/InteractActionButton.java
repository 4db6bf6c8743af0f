/*
 * Draws a labeled button on the default sprite and forwards presses to the given Runnable, but
 * only while the button is active. The constructor's enabled flag sets active, which both blocks
 * onPress and greys the label.
 */
package com.selnenix.client.interact;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractButton;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.input.InputWithModifiers;
import net.minecraft.network.chat.Component;

/**
 * Botao textual (label) com bg padrao do GUI. Mantem {@code onPress} delegando
 * para o Runnable passado, e tooltip opcional.
 */
final class InteractActionButton extends AbstractButton {
    private final Runnable action;

    InteractActionButton(int x, int y, int width, int height,
                         Component label, boolean enabled, String tip, Runnable action) {
        super(x, y, width, height, label);
        this.action = action;
        this.active = enabled;
        // A null or empty tip means no tooltip at all.
        if (tip != null && !tip.isEmpty()) {
            setTooltip(Tooltip.create(Component.literal(tip)));
        }
    }

    @Override
    public void onPress(InputWithModifiers input) {
        // Active is checked again here and a null action is tolerated, so a disabled or actionless
        // button does nothing when pressed.
        if (this.active && this.action != null) {
            this.action.run();
        }
    }

    @Override
    protected void extractContents(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        extractDefaultSprite(graphics);
        Font font = Minecraft.getInstance().font;
        int textX = getX() + (getWidth() - font.width(getMessage())) / 2;
        // Vertical centering assumes 8 px text: a button 16 px tall puts the label 4 px below its
        // top.
        int textY = getY() + (getHeight() - 8) / 2;
        int color = this.active ? 0xFFFFFFFF : 0xFFA0A0A0;
        graphics.text(font, getMessage(), textX, textY, color, false);
    }

    @Override
    protected void updateWidgetNarration(NarrationElementOutput output) {
        defaultButtonNarrationText(output);
    }
}
