package com.selnenix.client.farm;

import com.selnenix.api.farm.network.FarmChestRadarPayload;
import com.selnenix.client.ClientBackendRole;

import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.hud.VanillaHudElements;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.resources.Identifier;

/**
 * Radar de baú ("Baú: 23m N") abaixo do combate: distância e direção que o
 * servidor manda. Só num backend de farm.
 */
public final class FarmChestRadarHud {
    private static final Identifier ELEMENT_ID = Identifier.fromNamespaceAndPath("vanilla-client", "farm_chest_radar");

    private FarmChestRadarHud() {
    }

    public static void register() {
        // Anchored with the other status-bar elements; registered after the wall hint pill.
        HudElementRegistry.attachElementAfter(VanillaHudElements.FOOD_BAR, ELEMENT_ID, FarmChestRadarHud::render);
    }

    private static void render(GuiGraphicsExtractor graphics, DeltaTracker deltaTracker) {
        Minecraft client = Minecraft.getInstance();
        FarmChestRadarPayload radar = FarmChestRadarClientState.current();
        if (!ClientBackendRole.isFarm() || client.player == null || radar == null) {
            return;
        }
        String direction = radar.direction() == null ? "" : radar.direction().trim();
        String text = "Baú: " + radar.distance() + "m" + (direction.isEmpty() ? "" : " " + direction);
        FarmHudTags.draw(graphics, client.font, 2, text, 0xFFFFE066);
    }
}
