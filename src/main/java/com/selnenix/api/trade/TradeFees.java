package com.selnenix.api.trade;

/**
 * Fee the server keeps from coins sent in a trade. The rate is {@link #PERCENT} percent, the
 * figure the trade screen shows when the server reports none; the fee is rounded down, so small
 * amounts travel free.
 */
public final class TradeFees {
    /** Fee rate in percent. */
    public static final int PERCENT = 1;

    private TradeFees() {
    }

    /** Coins kept as fee from {@code amount} sent; 0 for amounts of 0 or less. */
    public static long feeOf(long amount) {
        // Zero or negative amounts pay no fee rather than a negative one.
        if (amount <= 0L) {
            return 0L;
        }
        // amount / 100 * PERCENT plus the remainder's share avoids overflow near Long.MAX_VALUE.
        return amount / 100L * PERCENT + amount % 100L * PERCENT / 100L;
    }

    /** Coins the partner receives from {@code amount} sent; 0 for amounts of 0 or less. */
    public static long netOf(long amount) {
        if (amount <= 0L) {
            return 0L;
        }
        // For example, 250 sent gives a fee of 2 and 248 to the partner, while 99 sent gives a fee
        // of 0, so all 99 arrive.
        return amount - feeOf(amount);
    }
}
