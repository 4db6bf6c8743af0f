package com.selnenix.client.duel;

import com.selnenix.api.duel.network.DuelHudPayload;

/**
 * Estado client-side do HUD do duelo. Volátil: o HUD lê na renderização e o
 * receptor de rede grava pela thread do client.
 */
public final class DuelHudClientState {
    /**
     * Phase 0 means inactive. Any other value makes active() true, even when DuelHud does not know
     * that phase.
     */
    private static volatile byte phase = 0;
    private static volatile int seconds = 0;

    private DuelHudClientState() {
    }

    /**
     * The two fields are written one after the other, not together. A render in between could pair
     * the new phase with the old seconds value.
     */
    public static void apply(DuelHudPayload payload) {
        phase = payload.phase();
        seconds = payload.secondsRemaining();
    }

    public static void clear() {
        phase = 0;
        seconds = 0;
    }

    public static boolean active() {
        return phase != 0;
    }

    public static byte phase() {
        return phase;
    }

    public static int seconds() {
        return seconds;
    }
}
