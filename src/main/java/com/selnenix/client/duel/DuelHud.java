package com.selnenix.client.duel;

import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.hud.VanillaHudElements;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.resources.Identifier;

import org.joml.Matrix3x2fStack;

/**
 * HUD do duelo: contagem regressiva e "FIGHT" no centro da tela, depois o
 * cronômetro {@code M:SS} em contagem regressiva no topo.
 */
public final class DuelHud {
    private static final Identifier ELEMENT_ID = Identifier.fromNamespaceAndPath("vanilla-client", "duel_hud");

    /**
     * números da contagem (gigantes).
     */
    private static final float CENTER_SCALE = 5.0F;
    /**
     * "FIGHT".
     */
    private static final float FIGHT_SCALE = 4.0F;

    private DuelHud() {
    }

    public static void register() {
        // The HUD is attached after the game's misc overlays, so it is drawn on top of them.
        HudElementRegistry.attachElementAfter(VanillaHudElements.MISC_OVERLAYS, ELEMENT_ID, DuelHud::render);
    }

    private static void render(GuiGraphicsExtractor graphics, DeltaTracker deltaTracker) {
        if (!DuelHudClientState.active()) return;
        Minecraft client = Minecraft.getInstance();
        if (client.player == null) return;

        // The phase is read once so that all branches use the same value in this frame. The
        // seconds value is still read again inside each branch.
        byte phase = DuelHudClientState.phase();

        // fases: 1 = contagem, 3 = "FIGHT", 2 = cronômetro
        if (phase == 1) {
            // Zero or negative seconds are shown as "1", so the countdown never shows 0.
            renderCenter(graphics, client.font, String.valueOf(Math.max(1, DuelHudClientState.seconds())), CENTER_SCALE, countdownColor(DuelHudClientState.seconds()));
            return;
        }
        if (phase == 3) {
            renderCenter(graphics, client.font, "FIGHT", FIGHT_SCALE, 0xFFFFD54A);
            return;
        }
        // Any phase other than 1, 2 or 3 draws nothing, even though active() returned true.
        if (phase == 2) {
            renderTopTimer(graphics, client.font, formatTimer(DuelHudClientState.seconds()));
        }
    }

    /**
     * Texto escalado e centralizado na tela, com sombra escura.
     */
    private static void renderCenter(GuiGraphicsExtractor graphics, Font font, String text, float scale, int color) {
        int tw = font.width(text);
        // Centring uses the scaled size. For example, a text 6 px wide at scale 5 on a 320 px wide
        // screen gives x = (320 - 30) / 2 = 145.
        float x = (graphics.guiWidth() - tw * scale) / 2.0F;
        // The line is 9 px tall, so a scale of 5 gives a block 45 px tall.
        float y = (graphics.guiHeight() - font.lineHeight * scale) / 2.0F;

        Matrix3x2fStack pose = graphics.pose();
        pose.pushMatrix();
        pose.translate(x, y);
        // The translation is done before the scale, so the offsets 2, 2 and 1, 1 below are in
        // scaled units, which is 10 and 5 px at scale 5.
        pose.scale(scale, scale);
        // duas camadas de sombra deslocadas + texto principal por cima.
        graphics.text(font, text, 2, 2, 0xAA000000, false);
        graphics.text(font, text, 1, 1, 0xCC000000, false);
        graphics.text(font, text, 0, 0, color, true);
        pose.popMatrix();
    }

    /**
     * Cronômetro {@code M:SS} centralizado no topo.
     */
    private static void renderTopTimer(GuiGraphicsExtractor graphics, Font font, String text) {
        int tw = font.width(text);
        int x = (graphics.guiWidth() - tw) / 2;
        int y = 10;
        graphics.text(font, text, x + 1, y + 1, 0xAA000000, false);
        graphics.text(font, text, x, y, 0xFFFFF2A8, true);
    }

    private static String formatTimer(int seconds) {
        // Negative values are clamped to 0. For example, 125 seconds becomes "2:05" and -3 becomes
        // "0:00".
        int m = Math.max(0, seconds) / 60;
        int s = Math.max(0, seconds) % 60;
        return String.format("%d:%02d", m, s);
    }

    private static int countdownColor(int seconds) {
        // Values of 4 or more, or anything at or below 0 that is clamped to 1, fall into the cases
        // below. For example, 5 gives gold and 0 gives red.
        return switch (Math.max(1, seconds)) {
            case 1 -> 0xFFFF3B3B; // vermelho vivo
            case 2 -> 0xFFFF6B2C;
            case 3 -> 0xFFFFA726; // laranja
            default -> 0xFFFFE566; // dourado
        };
    }
}
