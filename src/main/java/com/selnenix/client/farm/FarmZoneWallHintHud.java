package com.selnenix.client.farm;

import com.selnenix.client.housing.HousingPlotsClient;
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
 * Pill centralizada acima das status bars mostrando {@code <tecla> · Ver zona ...}
 * enquanto o jogador está num muro de zona. Some quando a tecla faria outra coisa
 * (jogador em mira ou terreno à venda sob os pés).
 */
public final class FarmZoneWallHintHud {
    private static final Identifier ELEMENT_ID = Identifier.fromNamespaceAndPath("vanilla-client", "farm_zone_wall_hint");
    private static final int ABOVE_STATUS_BARS = 42;
    private static final int PAD_X = 5;
    private static final int PAD_Y = 3;

    private FarmZoneWallHintHud() {
    }

    public static void register() {
        // Same anchor as the interact hint and registered after it: both pills sit above the bars.
        HudElementRegistry.attachElementAfter(VanillaHudElements.FOOD_BAR, ELEMENT_ID, FarmZoneWallHintHud::render);
    }

    private static void render(GuiGraphicsExtractor graphics, DeltaTracker deltaTracker) {
        Minecraft client = Minecraft.getInstance();
        if (!FarmZoneWallClientState.hasHint()) {
            return;
        }
        if (client.player == null || client.level == null || client.gui.screen() != null) {
            return;
        }
        // The interact key opens the player menu or the plot purchase first; their hints win.
        if (PlayerInteractHandler.findTargetPlayer(client) != null
                || HousingPlotsClient.forSaleUnderPlayer(client) != null) {
            return;
        }
        FarmZones.Zone zone = FarmZones.find(FarmZoneWallClientState.hintKind());
        Component key = PlayerInteractKeybinds.INTERACT.getTranslatedKeyMessage();
        String text = key.getString() + " \u00B7 Ver zona" + (zone != null ? " " + zone.name() : "");
        int textW = client.font.width(text);
        int boxW = textW + PAD_X * 2;
        // 8 px of text plus padding: 14 px tall.
        int boxH = 8 + PAD_Y * 2;
        int x = (graphics.guiWidth() - boxW) / 2;
        int y = graphics.guiHeight() - ABOVE_STATUS_BARS - boxH;

        graphics.fill(x, y, x + boxW, y + boxH, 0xAA000000);
        graphics.text(client.font, text, x + PAD_X, y + PAD_Y, zone != null ? zone.color() : FarmZones.UNKNOWN_COLOR, true);
    }
}
