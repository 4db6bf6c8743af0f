/*
 * Draws a dark pill centered horizontally, 42 px above the bottom of the GUI, holding the interact
 * key's current name and "Interagir". It appears only while no screen is open and
 * PlayerInteractHandler.findTargetPlayer returns a player. register must be called once to hook
 * render in after the vanilla food bar.
 */
package com.selnenix.client.interact;

import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.hud.VanillaHudElements;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Player;

/**
 * Pill centralizada acima das status bars mostrando {@code <tecla> Interagir}
 * com o jogador em mira. Nao desenha nada enquanto nenhum jogador esta sendo mirado.
 */
public final class InteractHintHud {
    private static final Identifier ELEMENT_ID = Identifier.fromNamespaceAndPath("vanilla-client", "interact_hint");
    private static final int ABOVE_STATUS_BARS = 42;
    private static final int PAD_X = 5;
    private static final int PAD_Y = 3;

    private InteractHintHud() {}

    public static void register() {
        HudElementRegistry.attachElementAfter(VanillaHudElements.FOOD_BAR, ELEMENT_ID, InteractHintHud::render);
    }

    private static void render(GuiGraphicsExtractor graphics, DeltaTracker deltaTracker) {
        Minecraft client = Minecraft.getInstance();
        if (client.player == null || client.level == null || client.gui.screen() != null) {
            return;
        }
        Player target = PlayerInteractHandler.findTargetPlayer(client);
        if (target == null) {
            return;
        }
        // The key name is read on every frame, so a rebound key shows at once.
        Component key = PlayerInteractKeybinds.INTERACT.getTranslatedKeyMessage();
        String text = key.getString() + " \u00B7 Interagir";
        int textW = client.font.width(text);
        int boxW = textW + PAD_X * 2;
        // Height is 8 px of text plus 3 px of padding top and bottom, 14 in all; width adds 5 px
        // on each side of the text.
        int boxH = 8 + PAD_Y * 2;
        int x = (graphics.guiWidth() - boxW) / 2;
        // With a GUI height of 240, the box top lands at 240 - 42 - 14 = 184.
        int y = graphics.guiHeight() - ABOVE_STATUS_BARS - boxH;

        graphics.fill(x, y, x + boxW, y + boxH, 0xAA000000);
        graphics.text(client.font, text, x + PAD_X, y + PAD_Y, 0xFFECECEC, true);
    }
}
