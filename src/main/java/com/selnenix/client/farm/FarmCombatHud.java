package com.selnenix.client.farm;

import com.selnenix.client.ClientBackendRole;

import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.hud.VanillaHudElements;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.resources.Identifier;

/**
 * HUD de combate ("Em combate: 12s") abaixo da zona, enquanto o servidor manda
 * segundos restantes. Só num backend de farm.
 */
public final class FarmCombatHud {
    private static final Identifier ELEMENT_ID = Identifier.fromNamespaceAndPath("vanilla-client", "farm_combat");

    private FarmCombatHud() {
    }

    public static void register() {
        // Same anchor as the zone HUD and registered after it, so it is drawn after it.
        HudElementRegistry.attachElementAfter(VanillaHudElements.HOTBAR, ELEMENT_ID, FarmCombatHud::render);
    }

    private static void render(GuiGraphicsExtractor graphics, DeltaTracker deltaTracker) {
        Minecraft client = Minecraft.getInstance();
        if (!ClientBackendRole.isFarm() || client.player == null || !FarmCombatHudClientState.active()) {
            return;
        }
        FarmHudTags.draw(graphics, client.font, 1, "Em combate: " + FarmCombatHudClientState.seconds() + "s", 0xFFFF6B6B);
    }
}
