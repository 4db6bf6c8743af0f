package com.selnenix.api.trade.network;

import net.minecraft.resources.Identifier;

/**
 * Ids of the trade chat click actions.
 */
public final class TradeClickIds {
    /**
     * Accept or refuse a trade request from chat.
     */
    public static final Identifier INVITE_ACTION = Identifier.fromNamespaceAndPath("vanilla", "trade_invite");

    /**
     * No instances; the class only holds ids.
     */
    private TradeClickIds() {
    }
}
