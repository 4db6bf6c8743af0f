/*
 * A square button that draws the X sprite at the given size, shows and narrates "Fechar", and runs
 * the given Runnable on press, ignoring a null one. When it is hovered or focused, a translucent
 * white frame 1 px wider on each side is drawn first, so the sprite lies on top of it.
 */
package com.selnenix.client.interact;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractButton;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.input.InputWithModifiers;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

/**
 * Botao de fechar com o sprite de X.
 * Hover adiciona um overlay translucido para deixar o click mais destacado.
 */
final class InteractCloseButton extends AbstractButton {
    private static final Identifier TEXTURE = Identifier.fromNamespaceAndPath("vanilla-client",
            "textures/gui/trade_btn_x.png");

    private final Runnable action;

    InteractCloseButton(int x, int y, int size, Runnable action) {
        super(x, y, size, size, Component.literal("Fechar"));
        this.action = action;
        setTooltip(Tooltip.create(Component.literal("Fechar")));
    }

    @Override
    public void onPress(InputWithModifiers input) {
        if (this.action != null) {
            this.action.run();
        }
    }

    @Override
    protected void extractContents(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        if (isHoveredOrFocused()) {
            // This is drawn before the blit, so the overlay shows as a 1 px halo around the sprite
            // and through its transparent pixels.
            graphics.fill(getX() - 1, getY() - 1, getX() + getWidth() + 1, getY() + getHeight() + 1, 0x66FFFFFF);
        }
        // The texture is declared 16x16 and the drawn region equals the button size, so at size 16
        // the sprite maps one to one.
        graphics.blit(RenderPipelines.GUI_TEXTURED,
                TEXTURE,
                getX(), getY(),
                0.0F, 0.0F,
                getWidth(), getHeight(),
                16, 16);
    }

    @Override
    protected void updateWidgetNarration(NarrationElementOutput output) {
        defaultButtonNarrationText(output);
    }
}
