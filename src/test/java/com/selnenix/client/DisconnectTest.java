/*
 * Fills the client with server-sent state (balance, server role, the four farm HUDs, the party
 * snapshot, the party HUD and the duel timer) and checks that each shows up in the frame. It then
 * disconnects, reconnects and checks that none of it survives. The role payload is sent again
 * after the reconnect so the farm HUDs are allowed to draw, which means the HUD texts still
 * missing are absent because their data was cleared, not because of the role gate.
 */
package com.selnenix.client;

import static org.junit.jupiter.api.Assertions.*;

import com.selnenix.api.duel.network.DuelHudPayload;
import com.selnenix.api.economy.network.BalanceUpdatePayload;
import com.selnenix.api.farm.network.*;
import com.selnenix.api.help.network.ServerRolePayload;
import com.selnenix.api.party.network.PartyHudPayload;
import com.selnenix.api.social.SocialHubTab;
import com.selnenix.api.social.network.SocialPartySnapshotPayload;
import com.selnenix.client.social.SocialHubScreen;
import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.main.GameHost;
import org.junit.jupiter.api.Test;

/** Desconectar limpa o que o servidor mandou: saldo, papel, HUDs de farm, grupo, duelo e snapshot social. */
class DisconnectTest extends GameTest {
    @Test
    void disconnectClearsWhatTheLastServerSent() {
        // The local player's own id is the only member of the party snapshot sent below.
        UUID self = GameHost.localPlayer().getUUID();
        fromServer(new BalanceUpdatePayload(1500));
        fromServer(new ServerRolePayload(true));
        fromServer(new FarmZoneHudPayload("verde"));
        fromServer(new FarmCombatHudPayload(9));
        fromServer(new FarmChestRadarPayload(12, "N"));
        fromServer(new FarmZoneWallHintPayload("preta"));
        fromServer(new SocialPartySnapshotPayload(Optional.of(UUID.randomUUID()),
                List.of(new SocialPartySnapshotPayload.Member(self, "Jogador", true, true)), 0, 0));
        fromServer(new PartyHudPayload(List.of(new PartyHudPayload.Row(UUID.randomUUID(), "Ana", true,
                "minecraft:overworld", false, false, 20, 20, 20))));
        fromServer(new DuelHudPayload((byte) 2, 90));
        // The texts the HUDs derive from the payloads: for example, duel value 90 is drawn as
        // 1:30, and zone id verde is drawn as Zona: Verde.
        List<String> shown = List.of("Coins: ", "Zona: Verde", "Em combate: 9s", "Baú: 12m N", "Ver zona Preta",
                "Ana", "1:30");
        String before = frame();
        shown.forEach(s -> assertTrue(before.contains(s), s + " not in\n" + before));

        // The same disconnect, connect and one-tick cycle the base setup runs before each test.
        GameHost.disconnect();
        GameHost.connect();
        GameHost.tick(1);
        // Role cleared: the zone draws nothing until the server says farm again.
        fromServer(new FarmZoneHudPayload("verde"));
        assertFalse(frame().contains("Zona: Verde"), frame());
        fromServer(new ServerRolePayload(true));
        String after = frame();
        // Skipping the first two entries (the coins label and the zone, which was just resent and
        // may now draw) leaves the five that must stay gone: combat, chest radar, wall hint, party
        // row and duel timer.
        shown.stream().skip(2).forEach(s -> assertFalse(after.contains(s), s + " in\n" + after));
        // The balance is never resent, so no coins line at all is expected.
        assertFalse(after.contains("Coins: "), after);
        // Party snapshot cleared: the hub, drawn before any answer, shows no party.
        Minecraft.getInstance().gui.setScreen(new SocialHubScreen(SocialHubTab.PARTY));
        assertTrue(frame().contains("\"Voce nao esta em um grupo.\""), frame());
    }
}
