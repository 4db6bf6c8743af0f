/*
 * Checks that a hello queued by connect and then cut off by a disconnect never reaches the
 * client's outbox, and that a main-menu card click and a login-reward claim send nothing either
 * while there is no channel.
 */
package com.selnenix.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.selnenix.client.loginreward.LoginRewardScreen;
import com.selnenix.client.loginreward.LoginRewardScreenTest;
import com.selnenix.client.menu.MainMenuLayout;
import com.selnenix.client.menu.MainMenuScreen;
import com.selnenix.client.menu.MainMenuScreenTest;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.GameHost;

import org.junit.jupiter.api.Test;

/** Without the channel (not connected) nothing is sent. */
class ConnectionTest extends GameTest {
    @Test
    void withoutTheChannelHelloRequestAndClaimSendNothing() {
        Minecraft mc = Minecraft.getInstance();
        GameHost.disconnect();
        GameHost.connect(); // queues the hello
        // Disconnecting before any tick leaves the queued hello with no channel; the tick below is
        // where it would otherwise go out.
        GameHost.disconnect();
        try {
            GameHost.tick(1);
            mc.gui.setScreen(new MainMenuScreen());
            MainMenuScreenTest.clickCard(MainMenuLayout.LOGUE);
            // The card still draws its answer on screen, so the click is handled even though
            // nothing can be sent.
            assertTrue(frame().contains("\"Em breve\""), frame());
            mc.gui.setScreen(new LoginRewardScreen(LoginRewardScreenTest.board(1, 0)));
            LoginRewardScreenTest.clickClaimable();
            // One empty outbox covers all three cases: the hello, anything from the card, and the
            // claim.
            assertEquals(List.of(), GameHost.inbox());
        } finally {
            // The base setup does not close screens, so a failed assertion would otherwise leave
            // this one open for the next test.
            mc.gui.setScreen(null);
        }
    }
}
