/*
 * Sends a hello payload carrying this mod's version each time the client joins a server.
 */
package com.selnenix.client.gate;

import com.selnenix.api.client.network.ClientHelloPayload;
import com.selnenix.client.VanillaClientMod;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.loader.api.FabricLoader;

/** Envia o hello ao servidor ao entrar. */
public final class ClientGateClient {
    private ClientGateClient() {}

    public static void register() {
        // The JOIN callback only schedules sendHello with client.execute, so the send runs on the
        // client thread.
        ClientPlayConnectionEvents.JOIN.register((handler, sender, client) ->
                client.execute(ClientGateClient::sendHello));
    }

    private static void sendHello() {
        // When the server has no hello channel, only a warning is logged and nothing is sent.
        if (!ClientPlayNetworking.canSend(ClientHelloPayload.TYPE)) {
            VanillaClientMod.LOGGER.warn("ClientGate: canal hello indisponivel");
            return;
        }
        // Uses the friendly version string of this mod's container, or "unknown" when the loader
        // finds no container for MOD_ID.
        String version = FabricLoader.getInstance()
                .getModContainer(VanillaClientMod.MOD_ID)
                .map(container -> container.getMetadata().getVersion().getFriendlyString())
                .orElse("unknown");
        ClientPlayNetworking.send(new ClientHelloPayload(1, version));
    }
}
