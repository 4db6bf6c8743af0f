/*
 * Drives the trade screen through one full round: the server opens the trade, the player types and
 * OKs an offer, the partner's coins and status arrive, and the player confirms, undoes and is
 * cancelled by the server. Each check reads either the drawn frame text or the payload the screen
 * sent, so the steps depend on running in this order.
 */
package com.selnenix.client.trade;

import static org.junit.jupiter.api.Assertions.*;

import com.selnenix.api.trade.menu.TradeMenus;
import com.selnenix.api.trade.network.TradeCancelPayload;
import com.selnenix.api.trade.network.TradeCoinOfferPayload;
import com.selnenix.api.trade.network.TradeCoinUpdatePayload;
import com.selnenix.api.trade.network.TradeConfirmPayload;
import com.selnenix.api.trade.network.TradeOpenPayload;
import com.selnenix.api.trade.network.TradeSendPayload;
import com.selnenix.api.trade.network.TradeStatusPayload;
import com.selnenix.client.GameTest;

import java.util.UUID;

import net.minecraft.client.main.GameHost;
import net.minecraft.network.chat.Component;

import org.junit.jupiter.api.Test;

/** Job 10: the trade screen from open to OK, confirm, undo and the server's cancel. */
class TradeScreenTest extends GameTest {
    @Test
    void offerConfirmSendUndoThenServerCancelCloses() {
        fromServer(new TradeOpenPayload("Jogador", "Parceiro", true, UUID.randomUUID(), 2));
        GameHost.openMenu(TradeMenus.TRADE, Component.literal("Troca"));
        assertInstanceOf(TradeScreen.class, screen());
        GameHost.click(133, 98); // pointer on the info icon (image at 72,10)
        String f = frame();
        assertTrue(f.contains("\"Jogador\"") && f.contains("\"Parceiro\""), f);
        assertTrue(f.contains("Taxa do servidor: 2%"), f);
        assertTrue(f.contains("\"Monte a oferta e clique OK\""), f);

        // Before any OK, X sends a cancel with an empty reason; after confirming, the same button
        // asks for undo instead.
        GameHost.click(150, 100); // X before any OK cancels
        assertEquals("", sent(TradeCancelPayload.class).reason());

        GameHost.click(90, 103); // coin box
        // The letter is dropped, and 1500 is drawn as "1.500" with a dot as the thousands
        // separator.
        GameHost.type("15x00");
        assertTrue(frame().contains("\"1.500\""), frame());
        GameHost.click(165, 100); // OK
        assertEquals(1500L, sent(TradeCoinOfferPayload.class).amount());
        sent(TradeConfirmPayload.class);

        // With 1500 offered and 300 from the partner, the frame shows 297 and 1.485, which are 99
        // percent of 300 and 1500.
        fromServer(new TradeCoinUpdatePayload(1500, 300));
        fromServer(new TradeStatusPayload(true, true, false, false));
        f = frame();
        assertTrue(f.contains("\"300\"") && f.contains("\"297\"") && f.contains("\"1.485\""), f);
        assertTrue(f.contains("\"Ambos OK — Confirmar\"") && f.contains("\"Confirmar\""), f);

        // Once both sides are OK, the button at the OK spot acts as Confirm and sends
        // TradeSendPayload.
        GameHost.click(165, 100); // Confirm board
        sent(TradeSendPayload.class);
        fromServer(new TradeStatusPayload(true, true, true, false));
        assertTrue(frame().contains("\"Voce confirmou, aguardando parceiro\""));
        GameHost.click(140, 100); // X, shifted left beside the board: undo
        assertEquals("undo_ok", sent(TradeCancelPayload.class).reason());

        // A server cancel closes the screen and clears the player's open container menu.
        fromServer(new TradeCancelPayload("cancelled"));
        assertNull(screen());
        assertNull(GameHost.localPlayer().containerMenu);
    }
}
