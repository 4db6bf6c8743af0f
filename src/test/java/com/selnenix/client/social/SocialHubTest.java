/*
 * Tests the social hub screen. provide registers a SocialDataProvider that returns a fixed friend
 * list and party, which the mod's server side turns into a snapshot for each tab. The tests open
 * the hub through key bindings, through vanilla social screens and through toggleFriendsScreen,
 * click drawn labels with clickText, and check confirm screens and the payloads sent. The last
 * test checks that the skin textures of a player seen are written to a cache file in the game
 * directory.
 */
package com.selnenix.client.social;

import static org.junit.jupiter.api.Assertions.*;

import com.google.common.collect.ImmutableMultimap;
import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.*;
import com.selnenix.api.service.VanillaServices;
import com.selnenix.api.social.*;
import com.selnenix.api.social.SocialDataProvider.*;
import com.selnenix.api.social.network.*;
import com.selnenix.client.GameTest;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.friends.FriendsOverlayScreen;
import net.minecraft.client.gui.screens.social.SocialInteractionsScreen;
import net.minecraft.client.main.GameHost;
import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.Test;

/** Social hub: keys, vanilla screens (mixins), snapshots from the mod's server side, confirms, skin cache. */
class SocialHubTest extends GameTest {
    /**
     * Random uuids with no player in the world; the test expects Bia to show as offline.
     */
    private static final UUID BIA = UUID.randomUUID();
    private static final UUID ANA = UUID.randomUUID();

    private static void provide(List<Contact> friends, Party party) {
        // Returns the same list on every call; a null party becomes an empty Optional.
        VanillaServices.registry().orElseThrow().register(SocialDataProvider.class, new SocialDataProvider() {
            @Override
            public List<Contact> friends(ServerPlayer player) {
                return friends;
            }

            @Override
            public Optional<Party> party(ServerPlayer player) {
                return Optional.ofNullable(party);
            }
        });
    }

    /** Clicks the first drawn text equal to label. */
    static void clickText(String label) {
        // Matches a whole render line "text x,y #colour "label"" with the label quoted literally;
        // only the first match is used.
        Matcher m = Pattern.compile("(?m)^text (\\d+),(\\d+) #\\w+ \"" + Pattern.quote(label) + "\"$").matcher(frame());
        assertTrue(m.find(), "no " + label + " in\n" + frame());
        // Adding 1 puts the click just inside the text's top-left corner.
        GameHost.click(Integer.parseInt(m.group(1)) + 1, Integer.parseInt(m.group(2)) + 1);
    }

    @Test
    void friendsKeyShowsServersFriendsAndRemoveAsksFirst() {
        provide(List.of(new Contact(BIA, "Bia")), null);
        GameHost.press("key.friends");
        // The frame is read only after two ticks, since the friend rows come from the server side.
        GameHost.tick(2);
        assertEquals(SocialHubTab.FRIENDS, assertInstanceOf(SocialHubScreen.class, screen()).tab());
        String hub = frame();
        assertTrue(hub.contains("\"Bia\"") && hub.contains("\"offline\""), hub);

        clickText("Remover");
        // Remove opens a confirmation first; nothing is sent before Confirmar is clicked.
        assertInstanceOf(SocialConfirmScreen.class, screen());
        assertTrue(frame().contains("excluir Bia"), frame());
        clickText("Confirmar");
        // The removal carries the friend's uuid and returns to the hub.
        assertEquals(BIA, sent(FriendRemovePayload.class).targetUuid());
        assertInstanceOf(SocialHubScreen.class, screen());
    }

    @Test
    void serverAnswersEachTabWithItsSnapshot() {
        UUID self = GameHost.localPlayer().getUUID();
        // Caio is a real player added at 3,0,0, so he shows as online, and the server's name Caio
        // replaces NomeVelho.
        UUID caio = GameHost.addPlayer("Caio", 3, 0, 0).getUUID();
        provide(List.of(new Contact(ANA, "Ana"), new Contact(caio, "NomeVelho")),
                new Party(UUID.randomUUID(), caio, List.of(new Contact(self, "Jogador"), new Contact(ANA, "Ana"),
                        new Contact(caio, "NomeVelho"))));
        GameHost.press("key.socialInteractions");
        GameHost.tick(2);
        assertEquals(SocialHubTab.PARTY, ((SocialHubScreen) screen()).tab());
        // Leader first; online and current name come from the server.
        String party = frame();
        // Caio, the leader, is listed before Ana and marked online and lider.
        assertTrue(party.indexOf("\"Caio\"") < party.indexOf("\"Ana\"") && party.contains("online · lider"), party);
        clickText("Ir ao lider");
        sent(PartyTpToLeaderPayload.class);
        clickText("Sair do grupo");
        // Cancelling returns to the hub, and no leave payload is sent.
        clickText("Cancelar");
        assertInstanceOf(SocialHubScreen.class, screen());
        assertFalse(GameHost.inbox().stream().anyMatch(PartyLeavePayload.class::isInstance));

        clickText("Amigos");
        GameHost.tick(2);
        String friends = frame();
        // The friends tab also puts Caio first and shows no leader label.
        assertTrue(friends.indexOf("\"Caio\"") < friends.indexOf("\"Ana\"") && !friends.contains("lider"), friends);
        // Removing a friend in your party (you not leading) also leaves it.
        clickText("Remover");
        clickText("Confirmar");
        assertEquals(caio, sent(FriendRemovePayload.class).targetUuid());
        // Because Caio leads the party the local player is in, a single removal sends both
        // payloads.
        sent(PartyLeavePayload.class);
    }

    @Test
    void vanillaSocialScreensAndFriendsToggleOpenTheHub() {
        Minecraft mc = Minecraft.getInstance();
        // Each vanilla screen is swapped for the hub on its tab: friends for the overlay, party
        // for social interactions.
        mc.gui.setScreen(new FriendsOverlayScreen());
        assertEquals(SocialHubTab.FRIENDS, assertInstanceOf(SocialHubScreen.class, screen()).tab());
        mc.gui.setScreen(new SocialInteractionsScreen());
        assertEquals(SocialHubTab.PARTY, assertInstanceOf(SocialHubScreen.class, screen()).tab());
        // The toggle opens the friends tab and returns true; a second toggle closes it.
        assertTrue(mc.toggleFriendsScreen());
        assertEquals(SocialHubTab.FRIENDS, ((SocialHubScreen) screen()).tab());
        assertTrue(mc.toggleFriendsScreen());
        assertNull(screen());
        // In demo mode the toggle returns false and opens nothing; the finally block turns demo
        // off again for later tests.
        mc.demo = true;
        try {
            assertFalse(mc.toggleFriendsScreen());
            assertNull(screen());
        } finally {
            mc.demo = false;
        }
    }

    @Test
    void seenSkinsAreSavedInTheGameDirectory() throws Exception {
        // A texture value unique to this run, so finding it proves the cache was written now.
        String textures = "tex-" + UUID.randomUUID();
        Minecraft mc = Minecraft.getInstance();
        // Player info whose profile carries a textures property.
        mc.connection.addPlayerInfo(new GameProfile(ANA, "Ana",
                new PropertyMap(ImmutableMultimap.of("textures", new Property("textures", textures, "sig")))));
        GameHost.press("key.friends");
        // Opening the friends hub for one tick is enough for the skin to be written.
        GameHost.tick(1);
        Path file = mc.gameDirectory.toPath().resolve("vanilla-client/social-skin-cache.json");
        String json = Files.readString(file);
        // The cache file holds the player's uuid as a quoted key and the texture value.
        assertTrue(json.contains("\"" + ANA + "\"") && json.contains(textures), json);
    }
}
