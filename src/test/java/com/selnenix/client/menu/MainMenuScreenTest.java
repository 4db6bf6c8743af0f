/*
 * Tests the main menu opened by the C binding and provides the helpers other tests reuse:
 * openMenu, box and clickCard. box scans GameHost.render() for a drawn line and pulls the integers
 * out of it. clickCard takes the position and drawn width of the menu art and maps a card's
 * texture-space rectangle to screen pixels. The tests check the commands recorded by the
 * connection, the screen that is set, the URIs opened, and that the close keys leave alone a
 * screen whose text box has focus.
 */
package com.selnenix.client.menu;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.selnenix.api.help.network.ServerRolePayload;
import com.selnenix.api.housing.network.OpenPublishScreenPayload;
import com.selnenix.client.GameTest;
import com.selnenix.client.housing.HousingPublishScreen;
import com.selnenix.client.social.SocialHubScreen;

import java.net.URI;
import java.util.Arrays;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.GameHost;
import net.minecraft.util.Util;

import org.junit.jupiter.api.Test;

/** Jobs 2 and 8: the main menu on C, its cards, and the keys that close the mod's screens. */
public class MainMenuScreenTest extends GameTest {
    /**
     * Binding names that GameHost.press fires.
     */
    static final String C = "key.vanilla-client.housing_manage";
    static final String E = "key.inventory";

    /** Presses C with no screen open and lets a tick open the main menu. */
    public static void openMenu() {
        GameHost.press(C);
        // The menu opens on a tick rather than on the press, so the screen is checked only after
        // one tick.
        GameHost.tick(1);
        assertInstanceOf(MainMenuScreen.class, screen());
    }

    /** The numbers in the first drawn line with that start and end. */
    public static int[] box(String start, String end) {
        String line = GameHost.render().stream().filter(l -> l.startsWith(start) && l.endsWith(end))
                .findFirst().orElseThrow(() -> new AssertionError("no " + start + "…" + end + " in\n" + frame()));
        // Splits the text after the prefix on every run of characters other than digits and minus,
        // dropping empty pieces: "10,20,110,60 end" gives [10, 20, 110, 60].
        return Arrays.stream(line.substring(start.length()).split("[^0-9-]+"))
                .filter(s -> !s.isEmpty()).mapToInt(Integer::parseInt).toArray();
    }

    /** Clicks the middle of a card, placed from where the menu art is drawn. */
    public static void clickCard(MainMenuLayout.Hit hit) {
        // An empty end matches any line, so this takes the first blit of menu.png: art[0], art[1]
        // is its top-left corner and art[2] its drawn width.
        int[] art = box("blit vanilla-client:textures/gui/menu.png ", "");
        // Ratio of drawn width to texture width; at a ratio of 0.5, a card at x 100 with width 40
        // has its centre at art x + round(120 * 0.5) = art x + 60.
        float scale = art[2] / (float) MainMenuLayout.TEX_W;
        GameHost.click(art[0] + Math.round((hit.x() + hit.w() / 2f) * scale),
                art[1] + Math.round((hit.y() + hit.h() / 2f) * scale));
    }

    @Test
    void housesCardSendsHomeOnAFarmBackendAndTerrenosElsewhere() {
        openMenu();
        clickCard(MainMenuLayout.CASAS);
        // The role payload switches the houses card from terrenos, sent by the first click, to
        // home, sent by the second.
        fromServer(new ServerRolePayload(true));
        openMenu();
        clickCard(MainMenuLayout.CASAS);
        // Commands are recorded without a slash, in click order.
        assertEquals(List.of("terrenos", "home"), Minecraft.getInstance().connection.sentCommands);
        assertNull(screen());
    }

    @Test
    void cardsSendTheirCommandOrOpenTheirScreenOrLink() {
        for (MainMenuLayout.Hit card : List.of(MainMenuLayout.LOBBY, MainMenuLayout.MINERAR, MainMenuLayout.LOJA)) {
            openMenu();
            clickCard(card);
            assertNull(screen());
        }
        // Each of these cards sends one command and closes the menu, in list order.
        assertEquals(List.of("spawn", "survival", "loja"), Minecraft.getInstance().connection.sentCommands);

        openMenu();
        clickCard(MainMenuLayout.SOCIAL);
        assertInstanceOf(SocialHubScreen.class, screen());

        // Clears the screen and the opened URIs so that only the two link cards are compared.
        Minecraft.getInstance().gui.setScreen(null);
        Util.OPENED_URIS.clear();
        openMenu();
        clickCard(MainMenuLayout.WEBSITE);
        // Both links are clicked on one open menu, so the website card must leave the menu in
        // place.
        clickCard(MainMenuLayout.DISCORD);
        assertEquals(List.of(URI.create(MainMenuLayout.SITE_URL), URI.create(MainMenuLayout.DISCORD_URL)),
                Util.OPENED_URIS);
    }

    @Test
    void cOrInventoryKeyClosesTheModsScreensUnlessTyping() {
        openMenu();
        // E closes the menu.
        GameHost.press(E);
        assertNull(screen());
        openMenu();
        GameHost.press(C);
        assertNull(screen());
        // A C press right after C closed the menu must not reopen it on the following tick.
        GameHost.press(C); // right after closing, C does not reopen the menu
        GameHost.tick(1);
        assertNull(screen());

        fromServer(new OpenPublishScreenPayload(0, 0, 16, 16));
        // With the name box focused, C and E count as typing and the publish screen stays open.
        GameHost.click(160, 80); // focuses the name box
        GameHost.press(C);
        GameHost.press(E);
        assertInstanceOf(HousingPublishScreen.class, screen());

        // A fresh publish screen has no focused box, so C closes it.
        fromServer(new OpenPublishScreenPayload(0, 0, 16, 16)); // nothing focused
        GameHost.press(C);
        assertNull(screen());
    }
}
