package com.selnenix.client.farm;

import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.hud.VanillaHudElements;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.resources.Identifier;

/**
 * Lugar do HUD do banquete (feast) na ordem dos HUDs. Nenhum payload o alimenta
 * ainda, então não desenha nada.
 */
public final class FarmFeastHud {
    private static final Identifier ELEMENT_ID = Identifier.fromNamespaceAndPath("vanilla-client", "farm_feast");

    private FarmFeastHud() {
    }

    public static void register() {
        // Keeps its slot after the chest radar, so a later feast display stacks above it.
        HudElementRegistry.attachElementAfter(VanillaHudElements.FOOD_BAR, ELEMENT_ID, FarmFeastHud::render);
    }

    private static void render(GuiGraphicsExtractor graphics, DeltaTracker deltaTracker) {
        // Nothing to show: the server sends no feast state to this client.
    }
}
