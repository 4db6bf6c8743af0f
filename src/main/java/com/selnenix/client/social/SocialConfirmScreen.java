package com.selnenix.client.social;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * Confirmação genérica: mostra a mensagem com "Confirmar" e "Cancelar".
 * Cancelar (ou fechar) volta à tela de origem; confirmar volta à tela de origem
 * e só então executa a ação, que pode fechar tudo ou abrir outra confirmação.
 */
public final class SocialConfirmScreen extends Screen {
    private static final int LINE_H = 12;

    private final Screen parent;
    private final String message;
    private final Runnable onConfirm;

    /**
     * With a null parent, both buttons and ESC leave no screen open.
     */
    public SocialConfirmScreen(Screen parent, String message, Runnable onConfirm) {
        super(Component.literal("Confirmar"));
        this.parent = parent;
        this.message = message;
        this.onConfirm = onConfirm;
    }

    @Override
    protected void init() {
        int cx = this.width / 2;
        int cy = this.height / 2;
        // Confirmar sits 20 px below the centre and Cancelar 25 px lower; the message ends above
        // them.
        this.addRenderableWidget(Button.builder(Component.literal("Confirmar"), b -> confirm())
                .bounds(cx - 110, cy + 20, 220, 20).build());
        this.addRenderableWidget(Button.builder(Component.literal("Cancelar"), b -> onClose())
                .bounds(cx - 110, cy + 45, 220, 20).build());
    }

    @Override
    public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        this.extractBlurredBackground(graphics);
        graphics.fill(0, 0, this.width, this.height, 0x66000000);

        // The message is wrapped to the screen width less 40 px and centred, its last line ending
        // just above the buttons.
        List<String> lines = wrap(message, this.width - 40);
        int cx = this.width / 2;
        // The last line ends 2 px above the centre. For example, 3 lines on a 240 px screen start
        // at 120 - 2 - 36 = 82.
        int y = this.height / 2 - 2 - lines.size() * LINE_H;
        for (String line : lines) {
            graphics.text(this.font, line, cx - this.font.width(line) / 2, y, 0xFFFFFFFF, true);
            y += LINE_H;
        }
    }

    /**
     * Cancelar and ESC both come here, so closing always returns to the parent rather than leaving
     * an empty screen.
     */
    @Override
    public void onClose() {
        if (minecraft != null) {
            minecraft.gui.setScreen(parent);
        }
    }

    @Override
    public boolean isPauseScreen() {
        return false;
    }

    private void confirm() {
        // The parent comes back first, so the action can replace it (close everything or open a
        // second confirmation) without this screen coming back afterwards.
        if (minecraft != null) {
            minecraft.gui.setScreen(parent);
        }
        onConfirm.run();
    }

    /** Splits at spaces into lines no wider than maxWidth; a single longer word keeps its own line. */
    private List<String> wrap(String text, int maxWidth) {
        List<String> lines = new ArrayList<>();
        StringBuilder line = new StringBuilder();
        // An empty message yields one empty line. Double spaces yield empty words, which keep the
        // extra space.
        for (String word : text.split(" ")) {
            // The break happens only on a non-empty line, so an over-wide word still gets a line
            // of its own.
            if (line.length() > 0 && this.font.width(line + " " + word) > maxWidth) {
                lines.add(line.toString());
                line.setLength(0);
            }
            if (line.length() > 0) {
                line.append(' ');
            }
            line.append(word);
        }
        lines.add(line.toString());
        return lines;
    }
}
