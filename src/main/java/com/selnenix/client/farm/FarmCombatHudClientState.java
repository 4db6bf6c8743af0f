/*
 * Keeps the combat countdown the server last sent, written on the client thread and read by the
 * combat HUD each frame; any value of zero or less means out of combat, and a disconnect resets it
 * to zero.
 */
package com.selnenix.client.farm;

import com.selnenix.api.farm.network.FarmCombatHudPayload;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;

/**
 * Segundos restantes do combate ({@link FarmCombatHudPayload}), lidos pelo
 * {@link FarmCombatHud}. Zero (ou menos) = fora de combate; zerado ao desconectar.
 */
public final class FarmCombatHudClientState {
    /**
     * Negative values are stored as sent, so seconds() can return them, but active() treats them
     * like zero: a payload of -3 reads as out of combat.
     */
    private static volatile int seconds = 0;

    private FarmCombatHudClientState() {
    }

    public static void register() {
        ClientPlayNetworking.registerGlobalReceiver(FarmCombatHudPayload.TYPE, (payload, context) ->
                context.client().execute(() -> seconds = payload.secondsRemaining()));
        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> clear());
    }

    public static void clear() {
        seconds = 0;
    }

    public static boolean active() {
        return seconds > 0;
    }

    public static int seconds() {
        return seconds;
    }
}
