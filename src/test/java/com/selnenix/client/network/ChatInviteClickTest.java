/*
 * Clicks on chat invite buttons: each click builds a custom click event with an action id and an
 * NBT tag holding the accept flag and a uuid, and the matching response payload must go to the
 * server with the same flag and uuid. Five clicks cover trade, friend, friend teleport, party and
 * duel.
 */
package com.selnenix.client.network;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.selnenix.api.duel.network.*;
import com.selnenix.api.friends.network.*;
import com.selnenix.api.party.network.*;
import com.selnenix.api.trade.network.*;
import com.selnenix.client.GameTest;
import java.util.*;
import net.minecraft.client.main.GameHost;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.resources.Identifier;
import org.junit.jupiter.api.Test;

/** Convites no chat: aceitar/recusar manda ao servidor a resposta com o uuid do convite. */
class ChatInviteClickTest extends GameTest {
    /**
     * The uuid key differs by kind: "from" for the inviter, "party" for a party invite.
     */
    private static void click(Identifier action, String key, UUID id, boolean accept) {
        CompoundTag tag = new CompoundTag();
        tag.putBoolean("accept", accept);
        tag.putString(key, id.toString());
        GameHost.clickChat(new ClickEvent.Custom(action, Optional.of(tag)));
    }

    @Test
    void inviteClicksSendTheAnswer() {
        // One uuid is reused for every kind; each response must carry it back unchanged.
        UUID id = UUID.randomUUID();
        click(TradeClickIds.INVITE_ACTION, "from", id, true);
        assertEquals(new TradeInviteResponsePayload(true, id), sent(TradeInviteResponsePayload.class));
        click(FriendClickIds.INVITE_ACTION, "from", id, false);
        assertEquals(new FriendInviteResponsePayload(false, id), sent(FriendInviteResponsePayload.class));
        click(FriendClickIds.TP_ACTION, "from", id, true);
        assertEquals(new FriendTpResponsePayload(true, id), sent(FriendTpResponsePayload.class));
        click(PartyClickIds.INVITE_ACTION, "party", id, true);
        assertEquals(new PartyInviteResponsePayload(true, id), sent(PartyInviteResponsePayload.class));
        click(DuelClickIds.INVITE_ACTION, "from", id, false);
        assertEquals(new DuelInviteResponsePayload(false, id), sent(DuelInviteResponsePayload.class));
        // Exactly five payloads in the inbox, one for each click, so none of the clicks sent an
        // extra payload.
        assertEquals(5, GameHost.inbox().size());
    }
}
