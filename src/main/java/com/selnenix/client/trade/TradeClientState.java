/*
 * Keeps the client's copy of the current trade's coin amounts and confirm and sent flags in static
 * fields. The networking receivers write these fields on the client thread, and UI code reads them
 * through the getters. Only one trade is held at a time, and reset returns every field to zero or
 * false.
 */
package com.selnenix.client.trade;

public final class TradeClientState {

    private static long myCoins = 0;
    private static long theirCoins = 0;
    private static boolean iConfirmed = false;
    private static boolean theyConfirmed = false;
    private static boolean iSent = false;
    private static boolean theySent = false;

    private TradeClientState() {}

    public static void reset() {
        myCoins = 0;
        theirCoins = 0;
        iConfirmed = false;
        theyConfirmed = false;
        iSent = false;
        theySent = false;
    }

    public static void updateCoins(long mine, long theirs) {
        myCoins = mine;
        theirCoins = theirs;
    }

    /**
     * All four flags are replaced together, so each status update is a full snapshot rather than a
     * change.
     */
    public static void updateStatus(boolean mineConfirmed, boolean theirsConfirmed,
                                    boolean mineSent, boolean theirsSent) {
        iConfirmed = mineConfirmed;
        theyConfirmed = theirsConfirmed;
        iSent = mineSent;
        theySent = theirsSent;
    }

    public static long myCoins() { return myCoins; }
    public static long theirCoins() { return theirCoins; }
    public static boolean iConfirmed() { return iConfirmed; }
    public static boolean theyConfirmed() { return theyConfirmed; }
    public static boolean iSent() { return iSent; }
    public static boolean theySent() { return theySent; }
    /**
     * The result depends only on the two confirm flags; the sent flags do not affect it.
     */
    public static boolean bothReady() { return iConfirmed && theyConfirmed; }
}
