/*
 * Holds the latest shop price table for the client, keyed by item id string. apply builds a fresh
 * map and publishes it as an unmodifiable view through a volatile field, so readers such as
 * tooltips see either the old table or the new one, never a mix. Lot sizes are clamped to at least
 * 1, and a duplicate item id keeps its last entry.
 */
package com.selnenix.client.shop;

import com.selnenix.api.shop.network.ShopPricesPayload;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ShopPriceClientState {

    public record Price(long buyPrice, long sellPrice, boolean buyEnabled, boolean sellEnabled,
            int buyLotSize, int sellLotSize) {
    }

    private static volatile Map<String, Price> prices = Map.of();

    private ShopPriceClientState() {
    }

    public static void apply(ShopPricesPayload payload) {
        Map<String, Price> next = new HashMap<>();
        for (ShopPricesPayload.Entry e : payload.entries()) {
            next.put(e.itemId(), new Price(e.buyPrice(), e.sellPrice(), e.buyEnabled(),
                    e.sellEnabled(), Math.max(1, e.buyLotSize()), Math.max(1, e.sellLotSize())));
        }
        prices = Collections.unmodifiableMap(next);
    }

    /**
     * Returns null for items with no entry and before any price payload has been applied.
     */
    public static Price of(String itemId) {
        return prices.get(itemId);
    }
}
