/*
 * Registers an H key mapping in the shared interaction category and, at the end of every client
 * tick, drains its queued presses to toggle the party HUD config screen. A press opens the screen
 * only when no other screen is showing and closes it when it is already open. With no player
 * loaded, presses are still consumed but do nothing.
 */
package com.selnenix.client.party.hud;

import com.mojang.blaze3d.platform.InputConstants;
import com.selnenix.client.interact.PlayerInteractKeybinds;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;

public final class PartyHudKeybinds {

    public static final KeyMapping CONFIG = KeyMappingHelper.registerKeyMapping(new KeyMapping(
            "key.vanilla-client.party_hud_config",
            InputConstants.Type.KEYSYM,
            InputConstants.KEY_H,
            PlayerInteractKeybinds.CATEGORY
    ));

    private PartyHudKeybinds() {
    }

    public static void register() {
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            while (CONFIG.consumeClick()) openConfig(client);
        });
    }

    private static void openConfig(Minecraft client) {
        if (client.player == null) return;
        if (client.gui.screen() instanceof PartyHudConfigScreen) {
            client.gui.setScreen(null);
            return;
        }
        // Any other open screen, such as chat or an inventory, is left alone, so the key does
        // nothing over it.
        if (client.gui.screen() == null) {
            client.gui.setScreen(new PartyHudConfigScreen());
        }
    }
}
