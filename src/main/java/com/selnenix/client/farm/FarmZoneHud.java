package com.selnenix.client.farm;

import com.selnenix.client.ClientBackendRole;

import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.hud.VanillaHudElements;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.resources.Identifier;

/**
 * HUD da zona atual ("Zona: Verde") no canto superior esquerdo, na cor da zona.
 * Só num backend de farm e só depois que o servidor informou a zona.
 */
public final class FarmZoneHud {
    private static final Identifier ELEMENT_ID = Identifier.fromNamespaceAndPath("vanilla-client", "farm_zone");

    private FarmZoneHud() {
    }

    public static void register() {
        // Registered right after the coin box, which is also anchored to the hotbar.
        HudElementRegistry.attachElementAfter(VanillaHudElements.HOTBAR, ELEMENT_ID, FarmZoneHud::render);
    }

    private static void render(GuiGraphicsExtractor graphics, DeltaTracker deltaTracker) {
        Minecraft client = Minecraft.getInstance();
        String zone = FarmZoneHudClientState.zone();
        if (!ClientBackendRole.isFarm() || client.player == null || zone.isEmpty()) {
            return;
        }
        FarmZones.Zone known = FarmZones.find(zone);
        // An unknown name is shown as the server sent it, in a neutral colour.
        String name = known != null ? known.name() : zone;
        int color = known != null ? known.color() : FarmZones.UNKNOWN_COLOR;
        FarmHudTags.draw(graphics, client.font, 0, "Zona: " + name, color);
    }
}
