/*
 * Registers a server receiver for the hub's tab request; each request is run on the server thread,
 * which sends the requesting player the data for the requested tab.
 */
package com.selnenix.client.social;

import com.selnenix.api.social.SocialHubSnapshots;
import com.selnenix.api.social.network.SocialHubRequestPayload;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;

public final class SocialHubServerNetworking {
    private SocialHubServerNetworking() {
    }

    public static void register() {
        ServerPlayNetworking.registerGlobalReceiver(SocialHubRequestPayload.TYPE, (payload, context) -> {
            context.server().execute(() -> SocialHubSnapshots.send(context.player(), payload.tab()));
        });
    }
}
