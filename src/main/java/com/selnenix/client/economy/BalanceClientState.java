/*
 * Holds the last balance the server sent, for the coin HUD; set and cleared from client-thread
 * tasks.
 */
package com.selnenix.client.economy;

public final class BalanceClientState {
	private static long balance;
	/**
	 * Tells a real zero balance apart from none received yet, such as after clear().
	 */
	private static boolean known;

	private BalanceClientState() {
	}

	public static void set(long value) {
		balance = Math.max(0L, value);
		known = true;
	}

	public static void clear() {
		balance = 0L;
		known = false;
	}

	public static long balance() {
		return balance;
	}

	public static boolean isKnown() {
		return known;
	}
}
