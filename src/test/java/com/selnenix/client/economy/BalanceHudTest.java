/*
 * Checks that no balance line is drawn before any update, that one is then drawn at a fixed spot
 * with the grouped number, and that a negative balance is drawn as 0.
 */
package com.selnenix.client.economy;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.selnenix.api.economy.network.BalanceUpdatePayload;
import com.selnenix.client.GameTest;

import org.junit.jupiter.api.Test;

/** Job 3: the coin balance beside the hotbar. */
class BalanceHudTest extends GameTest {
    @Test
    void balanceShowsBesideTheHotbarOnceItArrives() {
        assertFalse(frame().contains("Coins:"), frame());
        fromServer(new BalanceUpdatePayload(1234567));
        assertTrue(frame().contains("text 261,225 #FFE0E0E0 \"Coins: 1.234.567\""), frame());
        // A negative balance is not shown with a sign; the display floors it at 0.
        fromServer(new BalanceUpdatePayload(-5));
        assertTrue(frame().contains("\"Coins: 0\""), frame());
    }
}
