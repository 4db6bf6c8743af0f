package com.selnenix.api.duel.network;

import net.minecraft.resources.Identifier;

/**
 * Ids of the duel chat click actions.
 */
public final class DuelClickIds {
    /**
     * Accept or refuse a duel invite from chat.
     */
    public static final Identifier INVITE_ACTION = Identifier.fromNamespaceAndPath("vanilla", "duel_invite");

    /**
     * Constants only; the private constructor keeps the class from being instantiated.
     */
    private DuelClickIds() {
    }
}
