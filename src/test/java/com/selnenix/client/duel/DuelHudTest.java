/*
 * Drives the duel HUD through its phases by the payload's first byte and checks the colour and
 * text drawn for each one: phase 1 is a countdown, 3 shows FIGHT, 2 is a minutes:seconds timer and
 * 0 clears it.
 */
package com.selnenix.client.duel;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.selnenix.api.duel.network.DuelHudPayload;
import com.selnenix.client.GameTest;

import org.junit.jupiter.api.Test;

/** Job 4: the duel HUD's countdown, FIGHT and M:SS timer. */
class DuelHudTest extends GameTest {
    @Test
    void countdownThenFightThenTimerThenNothing() {
        fromServer(new DuelHudPayload((byte) 1, 3));
        assertTrue(frame().contains("#FFFFA726 \"3\""), frame());
        // A countdown value of 0 is drawn as 1, in a different colour than the 3.
        fromServer(new DuelHudPayload((byte) 1, 0));
        assertTrue(frame().contains("#FFFF3B3B \"1\""), frame());
        fromServer(new DuelHudPayload((byte) 3, 0));
        assertTrue(frame().contains("#FFFFD54A \"FIGHT\""), frame());
        // 125 seconds is 2 minutes and 5 seconds, drawn as 2:05 with the seconds padded to two
        // digits.
        fromServer(new DuelHudPayload((byte) 2, 125));
        assertTrue(frame().contains("text 148,10 #FFFFF2A8 \"2:05\""), frame());
        fromServer(new DuelHudPayload((byte) 0, 0));
        assertFalse(frame().contains("2:05"), frame());
    }
}
