package com.selnenix.client.loginreward;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.selnenix.api.loginreward.network.ClaimLoginRewardPayload;
import com.selnenix.api.loginreward.network.OpenLoginRewardPayload;
import com.selnenix.api.loginreward.network.RequestLoginRewardPayload;
import com.selnenix.client.GameTest;
import com.selnenix.client.menu.MainMenuLayout;
import com.selnenix.client.menu.MainMenuScreenTest;

import java.util.List;

import net.minecraft.client.main.GameHost;

import org.junit.jupiter.api.Test;

/** Job 7: the login reward board, its request from the menu card and its claim. */
public class LoginRewardScreenTest extends GameTest {
    static final String BORDER = "#FFF75AAD";

    public static OpenLoginRewardPayload board(int claimableDay, int claimedCount) {
        return new OpenLoginRewardPayload("Logue e Ganhe", "Volte todo dia", 12, claimableDay, claimedCount,
                List.of(new OpenLoginRewardPayload.Slot("minecraft:oak_door", 3, List.of(), null)));
    }

    /** Clicks the claimable day's box, found by its highlight border. */
    public static void clickClaimable() {
        int[] b = MainMenuScreenTest.box("fill ", BORDER);
        GameHost.click((b[0] + b[2]) / 2, (b[1] + b[3]) / 2);
    }

    @Test
    void menuCardRequestsBoardOpensClaimSendsOnceAndRefreshInPlace() {
        MainMenuScreenTest.openMenu();
        MainMenuScreenTest.clickCard(MainMenuLayout.LOGUE);
        sent(RequestLoginRewardPayload.class);

        fromServer(board(3, 2));
        LoginRewardScreen open = assertInstanceOf(LoginRewardScreen.class, screen());
        String f = frame();
        assertTrue(f.contains("\"Logue e Ganhe\"") && f.contains("\"12\"") && f.contains("item minecraft:oak_door"), f);
        clickClaimable();
        clickClaimable(); // pending until the server answers
        assertEquals(1, GameHost.inbox().stream().filter(ClaimLoginRewardPayload.class::isInstance).count());

        fromServer(board(0, 3));
        assertSame(open, screen());
        f = frame();
        assertFalse(f.contains(BORDER), f);
        assertEquals(3, f.split("verified.png").length - 1, f);
    }
}
