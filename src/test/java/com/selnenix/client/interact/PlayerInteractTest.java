/*
 * Places another player near the local one and aims the client's hit result at them, then checks
 * the hint, the panel that F opens, and its four buttons. Each button sends its request for the
 * aimed player's id and closes the panel. A second test pins the target rule: aiming at oneself
 * shows no hint, and the distance bound of five blocks is inclusive.
 */
package com.selnenix.client.interact;

import static org.junit.jupiter.api.Assertions.*;

import com.selnenix.api.duel.network.DuelRequestPayload;
import com.selnenix.api.friends.network.FriendRequestPayload;
import com.selnenix.api.party.network.PartyInviteRequestPayload;
import com.selnenix.api.trade.network.TradeRequestPayload;
import com.selnenix.client.GameTest;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.GameHost;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.EntityHitResult;

import org.junit.jupiter.api.Test;

/** Job 9: the hint over a nearby player, F opens the panel whose buttons send the requests, F closes it. */
class PlayerInteractTest extends GameTest {
    private static final String F = "key.vanilla-client.player_interact";

    /**
     * Aiming replaces the client's current hit result with a hit on the given player.
     */
    private static void aim(Player target) {
        Minecraft.getInstance().hitResult = new EntityHitResult(target);
    }

    private static void pressF() {
        GameHost.press(F);
        GameHost.tick(1);
    }

    @Test
    void hintThenPanelButtonsSendRequestsForTheTarget() {
        // The other player is placed 3 blocks away on x.
        Player target = GameHost.addPlayer("Alvo", 3, 0, 0);
        UUID id = target.getUUID();
        aim(target);
        assertTrue(frame().contains("\"F \u00B7 Interagir\""), frame());

        // Board 164x180 centred (78,30); each button 49x16 under its icon.
        int[][] buttons = {{159, 65}, {110, 123}, {209, 123}, {159, 177}};
        // The panel closes after each button, so F reopens it before every click.
        for (int[] b : buttons) {
            pressF();
            assertInstanceOf(PlayerInteractScreen.class, screen());
            GameHost.click(b[0], b[1]);
            assertNull(screen());
        }
        assertEquals(id, sent(FriendRequestPayload.class).targetUuid());
        assertEquals(id, sent(PartyInviteRequestPayload.class).targetUuid());
        assertEquals(id, sent(TradeRequestPayload.class).targetUuid());
        // The duel request carries a true flag along with the target.
        assertEquals(new DuelRequestPayload(id, true), sent(DuelRequestPayload.class));

        pressF();
        assertInstanceOf(PlayerInteractScreen.class, screen());
        // F while the panel is open closes it right away, with no tick needed.
        GameHost.press(F);
        assertNull(screen());
    }

    @Test
    void targetMustBeAnotherPlayerWithinFiveBlocks() {
        aim(GameHost.localPlayer());
        assertFalse(frame().contains("Interagir"), "self");
        // With no valid target, F opens nothing.
        pressF();
        assertNull(screen());

        // At (3, 0, 4) the distance is sqrt(9 + 16) = 5, which still counts; with z at 4.01 it is
        // about 5.008, which does not.
        aim(GameHost.addPlayer("Borda", 3, 0, 4));
        assertTrue(frame().contains("Interagir"), "exactly 5 blocks");

        aim(GameHost.addPlayer("Longe", 3, 0, 4.01));
        assertFalse(frame().contains("Interagir"), "just over 5 blocks");
        pressF();
        assertNull(screen());
    }
}
