/*
 * Covers the farm HUDs and the zone wall hint. Payloads that arrive while the server role is not
 * farm are kept but not drawn, and the role payload alone then makes them draw. The interact key
 * then opens the rules screen for the hinted zone and closes it again. A second test checks that
 * once the role goes back to non-farm, F neither opens the rules nor consumes the game's
 * offhand-swap press.
 */
package com.selnenix.client.farm;

import static org.junit.jupiter.api.Assertions.*;

import com.selnenix.api.farm.network.*;
import com.selnenix.api.help.network.ServerRolePayload;
import com.selnenix.client.GameTest;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.main.GameHost;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

/** Farm: a dica do muro faz F abrir as regras da zona; os HUDs de farm só desenham em farm. */
class FarmTest extends GameTest {
    private static final String INTERACT = "key.vanilla-client.player_interact";

    @Test
    void wallHintOpensZoneRulesAndFarmHudsDrawOnlyOnAFarmBackend() {
        fromServer(new FarmZoneHudPayload("verde"));
        fromServer(new FarmCombatHudPayload(12));
        fromServer(new FarmChestRadarPayload(23, "N"));
        fromServer(new FarmZoneWallHintPayload("amarela"));
        // The wall hint is matched only by the tail of its text.
        List<String> drawn = List.of("\"Zona: Verde\"", "\"Em combate: 12s\"", "\"Baú: 23m N\"", " · Ver zona Amarela\"");
        String lobby = frame();
        // Before any role payload the backend counts as non-farm, so none of the four texts is
        // drawn.
        drawn.forEach(s -> assertFalse(lobby.contains(s), s + " in\n" + lobby));

        fromServer(new ServerRolePayload(true));
        String farm = frame();
        // Nothing is resent here; the HUDs draw from the values received earlier.
        drawn.forEach(s -> assertTrue(farm.contains(s), s + " not in\n" + farm));

        // The rules opened are those of the zone named by the wall hint, not the zone the HUD
        // shows.
        GameHost.press(INTERACT);
        GameHost.tick(1);
        assertInstanceOf(FarmZoneRulesScreen.class, screen());
        String rules = frame();
        assertTrue(rules.contains("\"Zona Amarela\"") && rules.contains("\"· PvP só de noite  ·  drop parcial\"")
                && !rules.contains("Verde —"), rules);
        // A second press closes the rules screen at once, without a tick.
        GameHost.press(INTERACT);
        assertNull(screen());
    }

    @Test
    void offAFarmBackendAHintLeftFromAFarmNeitherOpensTheRulesNorTakesTheSwapPress() {
        fromServer(new ServerRolePayload(true));
        fromServer(new FarmZoneWallHintPayload("amarela"));
        fromServer(new ServerRolePayload(false));
        // The raw F key goes through a tick; the check after it is that the swap binding still has
        // its click to consume.
        GameHost.key(GLFW.GLFW_KEY_F);
        GameHost.tick(1);
        assertNull(screen());
        assertTrue(Minecraft.getInstance().options.keySwapOffhand.consumeClick(), "the swap press is left to the game");
    }
}
