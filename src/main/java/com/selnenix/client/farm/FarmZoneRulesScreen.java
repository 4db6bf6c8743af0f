package com.selnenix.client.farm;

import com.selnenix.client.interact.PlayerInteractKeybinds;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.network.chat.Component;

/**
 * Regras da zona do muro em que o jogador está (as linhas de "rules_survival" do
 * {@code HelpInfoScreen}). Um nome desconhecido mostra as três zonas. Fecha com
 * "Fechar", ESC ou a tecla de interação.
 */
public final class FarmZoneRulesScreen extends Screen {
    private static final int LINE_H = 12;
    private static final int GAP_H = 8;
    /** Title margin above the lines plus the footer margin below them, as in HelpInfoScreen. */
    private static final int FRAME_H = 52;

    private final String heading;
    private final List<String> lines;
    private final int accent;

    public FarmZoneRulesScreen(String kind) {
        this(FarmZones.find(kind));
    }

    private FarmZoneRulesScreen(FarmZones.Zone zone) {
        super(Component.literal(zone != null ? "Zona " + zone.name() : "Zonas"));
        this.heading = zone != null ? "Zona " + zone.name() : "Zonas";
        this.accent = zone != null ? zone.color() : 0xFF66FF88;
        List<String> text = new ArrayList<>();
        for (FarmZones.Zone z : zone != null ? List.of(zone) : FarmZones.ALL) {
            if (!text.isEmpty()) {
                text.add("");
            }
            text.add(z.heading());
            text.addAll(z.rules());
        }
        this.lines = List.copyOf(text);
    }

    @Override
    protected void init() {
        int panelH = panelHeight();
        addRenderableWidget(Button.builder(Component.literal("Fechar"), b -> onClose())
                .bounds(width / 2 - 60, (height - panelH) / 2 - 10 + panelH + 8, 120, 20)
                .build());
    }

    @Override
    public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        extractBlurredBackground(graphics);
        graphics.fill(0, 0, width, height, 0x88000000);

        int panelW = panelWidth();
        int panelH = panelHeight();
        int x0 = (width - panelW) / 2;
        int y0 = (height - panelH) / 2 - 10;
        graphics.fill(x0, y0, x0 + panelW, y0 + panelH, 0xEE1A1A1A);
        graphics.fill(x0, y0, x0 + panelW, y0 + 1, accent);
        graphics.fill(x0, y0 + panelH - 1, x0 + panelW, y0 + panelH, accent);
        graphics.text(font, heading, x0 + (panelW - font.width(heading)) / 2, y0 + 12, accent, true);

        int y = y0 + 34;
        for (String line : lines) {
            if (line.isEmpty()) {
                y += GAP_H;
                continue;
            }
            // Rule lines start with "·" and are dimmer than the zone headings.
            int color = line.startsWith("·") ? 0xFFB8B8B8 : 0xFFECECEC;
            graphics.text(font, line, x0 + 16, y, color, false);
            y += LINE_H;
        }
    }

    @Override
    public boolean keyPressed(KeyEvent event) {
        // The interact key that opened the rules also closes them.
        if (PlayerInteractKeybinds.INTERACT.matches(event)) {
            onClose();
            return true;
        }
        return super.keyPressed(event);
    }

    @Override
    public boolean isPauseScreen() {
        return false;
    }

    /** The longest line plus 16 px on each side, no wider than the screen less 20 px. */
    private int panelWidth() {
        int widest = font.width(heading);
        for (String line : lines) {
            widest = Math.max(widest, font.width(line));
        }
        return Math.min(width - 20, widest + 32);
    }

    private int panelHeight() {
        int h = FRAME_H;
        for (String line : lines) {
            h += line.isEmpty() ? GAP_H : LINE_H;
        }
        return h;
    }
}
