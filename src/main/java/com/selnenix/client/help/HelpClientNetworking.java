/*
 * Opens a screen when the server sends OpenHelpScreenPayload. The screen id "menu" opens
 * MainMenuScreen. Every other id goes to HelpInfoScreen, which falls back to a generic help text
 * for ids it does not know.
 */
package com.selnenix.client.help;

import com.selnenix.api.help.network.OpenHelpScreenPayload;
import com.selnenix.client.menu.MainMenuScreen;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;

public final class HelpClientNetworking {
    private HelpClientNetworking() {}

    public static void register() {
        ClientPlayNetworking.registerGlobalReceiver(
                OpenHelpScreenPayload.TYPE,
                (payload, context) ->
                        context.client().execute(() -> {
                            // The literal is on the left of equals, and "menu" returns early so
                            // HelpInfoScreen is not also built.
                            if ("menu".equals(payload.screenId())) {
                                context.client().gui.setScreen(new MainMenuScreen());
                                return;
                            }
                            context.client().gui.setScreen(new HelpInfoScreen(payload.screenId()));
                        }));
    }
}
