/*
 * Shows a fixed text panel chosen by screen id. titleFor, accentFor and linesFor each switch on
 * the same two ids, "rules_survival" and "terrenos", with a default for any other id. The
 * constructor resolves the lines and accent once. init and extractBackground both call
 * panelHeight, so the close button sits just below the panel that is redrawn each frame.
 */
package com.selnenix.client.help;

import java.util.List;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/** Popup de ajuda genérico (Regras Survival, Terrenos, ...). */
public final class HelpInfoScreen extends Screen {
    /**
     * Kept so extractBackground can look the title up again when drawing.
     */
    private final String screenId;
    private final List<String> lines;
    private final int accent;

    public HelpInfoScreen(String screenId) {
        super(Component.literal(titleFor(screenId)));
        this.screenId = screenId;
        this.lines = linesFor(screenId);
        this.accent = accentFor(screenId);
    }

    @Override
    protected void init() {
        int panelH = panelHeight();
        // The button top is the panel bottom plus 8. For example, height 240 with panelH 100 gives
        // a panel top of (240-100)/2-10 = 60, a bottom of 160 and a button at 168.
        addRenderableWidget(
                Button.builder(Component.literal("Fechar"), b -> onClose())
                        .bounds(width / 2 - 60, (height - panelH) / 2 - 10 + panelH + 8, 120, 20)
                        .build());
    }

    @Override
    public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        extractBlurredBackground(graphics);
        // Translucent black over the blur dims the world behind the panel.
        graphics.fill(0, 0, width, height, 0x88000000);

        // The width is fixed and the lines are not measured here, unlike the height, which follows
        // the line count.
        int panelW = 340;
        int panelH = panelHeight();
        int x0 = (width - panelW) / 2;
        int y0 = (height - panelH) / 2 - 10;
        graphics.fill(x0, y0, x0 + panelW, y0 + panelH, 0xEE1A1A1A);
        // One-pixel accent strips run along the top and bottom edges.
        graphics.fill(x0, y0, x0 + panelW, y0 + 1, accent);
        graphics.fill(x0, y0 + panelH - 1, x0 + panelW, y0 + panelH, accent);

        String title = titleFor(screenId);
        graphics.text(font, title, x0 + (panelW - font.width(title)) / 2, y0 + 12, accent, true);

        // Text starts 34 px below the panel top, under the title drawn at 12.
        int y = y0 + 34;
        for (String line : lines) {
            // Empty strings are spacers: they add 8 px and draw nothing.
            if (line.isEmpty()) {
                y += 8;
                continue;
            }
            // Lines starting with the middle dot are rule bullets drawn in grey; every other line
            // is brighter.
            int color = line.startsWith("·") ? 0xFFB8B8B8 : 0xFFECECEC;
            graphics.text(font, line, x0 + 16, y, color, false);
            y += 12;
        }
    }

    @Override
    public boolean isPauseScreen() {
        return false;
    }

    /**
     * This must advance by the same 8 and 12 px steps as extractBackground, or the text overruns
     * the frame. For example, "terrenos" has 4 text lines and 1 spacer, giving 52 + 48 + 8 = 108.
     */
    private int panelHeight() {
        int extras = 0;
        for (String line : lines) {
            extras += line.isEmpty() ? 8 : 12;
        }
        return 52 + extras;
    }

    /**
     * Any id not listed here, in accentFor or in linesFor gets the generic title, a white accent
     * and a single "unavailable" line.
     */
    private static String titleFor(String id) {
        return switch (id) {
            case "rules_survival" -> "Survival — regras";
            case "terrenos" -> "Terrenos — Lobby";
            default -> "Ajuda";
        };
    }

    private static int accentFor(String id) {
        return switch (id) {
            case "rules_survival" -> 0xFF66FF88;
            case "terrenos" -> 0xFF66C2FF;
            default -> 0xFFFFFFFF;
        };
    }

    private static List<String> linesFor(String id) {
        return switch (id) {
            // This list has 12 text lines and 4 spacers, giving a panel 52 + 144 + 32 = 228 px
            // tall.
            case "rules_survival" -> List.of(
                    "Três zonas, um mapa. Você sempre entra na Verde.",
                    "",
                    "Verde — casa segura",
                    "· Sem PvP  ·  itens ficam com você na morte",
                    "",
                    "Amarela — risco à noite",
                    "· PvP só de noite  ·  drop parcial",
                    "· Ouro e redstone a partir daqui",
                    "",
                    "Preta — vale o risco",
                    "· PvP o tempo todo  ·  drop agressivo",
                    "· Diamante só aqui",
                    "",
                    "Nether e The End: perde tudo (vai ao túmulo).",
                    "Chegue nas paredes e aperte F para ver a zona.",
                    "O mapa reseta de tempos em tempos — leve o loot.");
            // These bullets use "•", not "·", so they are drawn in the brighter colour.
            case "terrenos" -> List.of(
                    "No Lobby só se constrói em terreno comprado.",
                    "",
                    "• Compre um lote à venda (placa/marcador)",
                    "• Dentro do seu terreno você pode buildar",
                    "• Fora do terreno o Lobby é protegido");
            default -> List.of("Ajuda indisponível.");
        };
    }
}
