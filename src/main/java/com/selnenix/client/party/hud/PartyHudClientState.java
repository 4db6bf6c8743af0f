/*
 * Holds the latest party member list received from the server. An empty list means no party, and
 * set replaces the whole list rather than merging it.
 */
package com.selnenix.client.party.hud;

import com.selnenix.api.party.network.PartyHudPayload;

import java.util.List;

public final class PartyHudClientState {
    private static List<PartyHudPayload.Row> members = List.of();

    private PartyHudClientState() {
    }

    public static void set(PartyHudPayload payload) {
        members = payload.members();
    }

    public static List<PartyHudPayload.Row> members() {
        return members;
    }

    public static boolean inParty() {
        return !members.isEmpty();
    }

    public static void clear() {
        members = List.of();
    }
}
