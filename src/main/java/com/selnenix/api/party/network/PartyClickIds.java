package com.selnenix.api.party.network;

import net.minecraft.resources.Identifier;

/**
 * Ids of the party chat click actions.
 */
public final class PartyClickIds {
    /**
     * Accept or refuse a party invite from chat.
     */
    public static final Identifier INVITE_ACTION = Identifier.fromNamespaceAndPath("vanilla", "party_invite");

    /**
     * Holds constants only, and the private constructor blocks instances.
     */
    private PartyClickIds() {
    }
}
