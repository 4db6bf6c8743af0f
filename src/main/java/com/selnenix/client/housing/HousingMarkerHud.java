package com.selnenix.client.housing;

import com.selnenix.api.housing.network.SpotMarkersPayload;
import com.selnenix.client.interact.PlayerInteractHandler;
import com.selnenix.client.interact.PlayerInteractKeybinds;

import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.hud.VanillaHudElements;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

/**
 * Buy-hint HUD: while the player stands inside a spot that is for sale (and is neither
 * in an owned spot nor targeting another player), shows a "&lt;key&gt; · Comprar — …"
 * hint above the status bars.
 */
public final class HousingMarkerHud {
    private static final Identifier ELEMENT_ID =
            Identifier.fromNamespaceAndPath("vanilla-client", "housing_marker");
    /** Distance from the bottom edge so the hint sits above the status bars. */
    private static final int ABOVE_STATUS_BARS = 42;
    private static final int PAD_X = 5;
    private static final int PAD_Y = 3;

    private HousingMarkerHud() {
    }

    public static void register() {
        // Drawn right after the food/status bars so the hint floats above them.
        HudElementRegistry.attachElementAfter(VanillaHudElements.FOOD_BAR, ELEMENT_ID,
                HousingMarkerHud::render);
    }

    private static void render(GuiGraphicsExtractor graphics, DeltaTracker delta) {
        Minecraft client = Minecraft.getInstance();
        // Hidden whenever a screen is open, or before a player and level exist.
        if (client.player == null || client.level == null || client.gui.screen() != null) {
            return;
        }

        // No buy hint while standing in an owned spot or targeting a player.
        if (HousingPlotsClient.ownedUnderPlayer(client) != null) {
            return;
        }
        if (PlayerInteractHandler.findTargetPlayer(client) != null) {
            return;
        }

        SpotMarkersPayload.Marker spot = HousingPlotsClient.forSaleUnderPlayer(client);
        if (spot == null) {
            return;
        }

        // Uses the player's current binding for the interact key, so the hint still matches after
        // the key is rebound.
        Component key = PlayerInteractKeybinds.INTERACT.getTranslatedKeyMessage();
        String text = key.getString() + " \u00B7 Comprar \u2014 " + HousingPlotsClient.buyHintLabel(spot);
        drawHint(graphics, client, text, 0xFFFFE066);
    }

    private static void drawHint(GuiGraphicsExtractor graphics, Minecraft client, String text, int color) {
        int textW = client.font.width(text);
        int boxW = textW + PAD_X * 2;
        // 8 is the text height; with a padding of 3 the box is 14 pixels tall.
        int boxH = 8 + PAD_Y * 2;
        // Centred horizontally; for example, text 100 wide gives a box 110 wide, starting at
        // (guiWidth - 110) / 2.
        int x = (graphics.guiWidth() - boxW) / 2;
        // The bottom of the box sits exactly ABOVE_STATUS_BARS pixels above the screen bottom.
        int y = graphics.guiHeight() - ABOVE_STATUS_BARS - boxH;
        graphics.fill(x, y, x + boxW, y + boxH, 0xAA000000);
        graphics.text(client.font, text, x + PAD_X, y + PAD_Y, color, true);
    }
}
