package com.selnenix.client.farm;

import com.selnenix.api.farm.network.FarmZoneWallHintPayload;
import com.selnenix.client.ClientBackendRole;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;

/**
 * Dica de muro de zona ({@link FarmZoneWallHintPayload}): enquanto o servidor
 * diz que o jogador está numa parede de zona, a tecla de interação abre as
 * regras dessa zona (só num backend de farm). Vazio = sem dica; zerado ao desconectar.
 */
public final class FarmZoneWallClientState {
    private static volatile String kind = "";

    private FarmZoneWallClientState() {
    }

    public static void register() {
        // Applied on the client thread, where the HUD and the key handler read it.
        ClientPlayNetworking.registerGlobalReceiver(FarmZoneWallHintPayload.TYPE, (payload, context) ->
                context.client().execute(() -> set(payload.kind())));
        // A hint from one server must not survive into the next.
        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> clear());
    }

    static void set(String value) {
        kind = value == null ? "" : value;
    }

    public static void clear() {
        kind = "";
    }

    /** A hint counts only on a farm backend: elsewhere F keeps its other uses. */
    public static boolean hasHint() {
        return ClientBackendRole.isFarm() && !kind.isEmpty();
    }

    /** The zone the wall hint names; "" while there is no hint. */
    public static String hintKind() {
        return kind;
    }
}
