package com.selnenix.client;

import static org.junit.jupiter.api.Assertions.assertAll;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.selnenix.api.duel.network.DuelHudPayload;
import com.selnenix.api.economy.network.BalanceUpdatePayload;
import com.selnenix.api.help.network.ServerRolePayload;
import com.selnenix.api.party.network.PartyHudPayload;
import com.selnenix.client.loginreward.LoginRewardScreen;
import com.selnenix.client.loginreward.LoginRewardScreenTest;
import com.selnenix.client.menu.MainMenuLayout;
import com.selnenix.client.menu.MainMenuScreen;
import com.selnenix.client.menu.MainMenuScreenTest;

import java.util.List;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.GameHost;

import org.junit.jupiter.api.Test;

/** Disconnecting clears the server's client state; without the channel nothing is sent. */
class ConnectionTest extends GameTest {
    @Test
    void disconnectClearsRoleBalancePartyAndDuel() {
        fromServer(new ServerRolePayload(true));
        fromServer(new BalanceUpdatePayload(5));
        fromServer(new PartyHudPayload(List.of(new PartyHudPayload.Row(UUID.randomUUID(), "Ana", true,
                "minecraft:overworld", false, false, 20, 20, 20))));
        fromServer(new DuelHudPayload((byte) 2, 90));
        GameHost.disconnect();
        GameHost.connect();
        GameHost.tick(1);
        String f = frame();
        try {
            assertAll(
                    () -> assertFalse(f.contains("Coins:"), "balance: " + f),
                    () -> assertFalse(f.contains("Ana"), "party: " + f),
                    () -> assertFalse(f.contains("1:30"), "duel: " + f),
                    () -> {
                        MainMenuScreenTest.openMenu();
                        MainMenuScreenTest.clickCard(MainMenuLayout.CASAS);
                        assertEquals(List.of("terrenos"), Minecraft.getInstance().connection.sentCommands, "role");
                    });
        } finally {
            fromServer(new DuelHudPayload((byte) 0, 0));
        }
    }

    @Test
    void withoutTheChannelHelloRequestAndClaimSendNothing() {
        Minecraft mc = Minecraft.getInstance();
        GameHost.disconnect();
        GameHost.connect(); // queues the hello
        GameHost.disconnect();
        try {
            GameHost.tick(1);
            mc.gui.setScreen(new MainMenuScreen());
            MainMenuScreenTest.clickCard(MainMenuLayout.LOGUE);
            assertTrue(frame().contains("\"Em breve\""), frame());
            mc.gui.setScreen(new LoginRewardScreen(LoginRewardScreenTest.board(1, 0)));
            LoginRewardScreenTest.clickClaimable();
            assertEquals(List.of(), GameHost.inbox());
        } finally {
            mc.gui.setScreen(null);
        }
    }
}
