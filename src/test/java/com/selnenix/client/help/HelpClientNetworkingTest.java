/*
 * Checks how the open-help payload picks a screen: a known id opens its info popup, an unknown id
 * draws a fallback message, and menu opens the main menu.
 */
package com.selnenix.client.help;

import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.selnenix.api.help.network.OpenHelpScreenPayload;
import com.selnenix.client.GameTest;
import com.selnenix.client.menu.MainMenuScreen;

import net.minecraft.client.main.GameHost;

import org.junit.jupiter.api.Test;

/** Job 6: help screens from the open-help payload. */
class HelpClientNetworkingTest extends GameTest {
    @Test
    void helpIdOpensItsPopupUnknownIdTheDefaultAndMenuTheMainMenu() {
        fromServer(new OpenHelpScreenPayload("terrenos"));
        assertInstanceOf(HelpInfoScreen.class, screen());
        assertTrue(frame().contains("\"Terrenos — Lobby\""), frame());

        // An unknown id does not fail; a fallback message is drawn instead.
        fromServer(new OpenHelpScreenPayload("nada"));
        assertTrue(frame().contains("\"Ajuda indisponível.\""), frame());
        // The close button leaves no screen open.
        GameHost.click(160, 155); // "Fechar"
        assertNull(screen());

        // The id menu opens the main menu instead of a popup.
        fromServer(new OpenHelpScreenPayload("menu"));
        assertInstanceOf(MainMenuScreen.class, screen());
    }
}
