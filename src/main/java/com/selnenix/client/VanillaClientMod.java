/*
 * Common entrypoint, run once at mod load. It registers the play-phase payload types for the
 * trade, friends, party, duel, housing, social, farm and shop modules, then the trade, housing
 * catalog and shop menu types. Next come the social hub server networking, the items and the grave
 * service, and last a receiver for permission list page requests. Payload types are registered
 * first because Fabric rejects a receiver or a send for a payload type that has not been
 * registered.
 */
package com.selnenix.client;

import com.selnenix.api.duel.network.DuelPayloadTypes;
import com.selnenix.api.farm.network.FarmPayloadTypes;
import com.selnenix.api.friends.network.FriendPayloadTypes;
import com.selnenix.api.housing.menu.HousingCatalogMenus;
import com.selnenix.api.housing.network.HousingPayloadTypes;
import com.selnenix.api.shop.menu.ShopMenus;
import com.selnenix.api.shop.network.ShopPayloadTypes;
import com.selnenix.api.social.network.SocialPayloadTypes;
import com.selnenix.api.trade.menu.TradeMenus;
import com.selnenix.client.network.RequestPermissionListPagePayload;
import com.selnenix.client.network.VanillaPayloadTypes;
import com.selnenix.client.permission.PermissionListClickHandler;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class VanillaClientMod implements ModInitializer {
    public static final String MOD_ID = "vanilla-client";
    /**
     * Named after MOD_ID, so server-side log lines carry the mod's own identifier.
     */
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        VanillaPayloadTypes.registerPlay();
        com.selnenix.api.client.network.ClientGatePayloadTypes.registerPlay();
        com.selnenix.api.trade.network.TradePayloadTypes.registerPlay();
        FriendPayloadTypes.registerPlay();
        com.selnenix.api.party.network.PartyPayloadTypes.registerPlay();
        DuelPayloadTypes.registerPlay();
        HousingPayloadTypes.registerPlay();
        SocialPayloadTypes.registerPlay();
        FarmPayloadTypes.registerPlay();
        ShopPayloadTypes.registerPlay();
        TradeMenus.register();
        HousingCatalogMenus.register();
        ShopMenus.register();
        com.selnenix.client.social.SocialHubServerNetworking.register();
        com.selnenix.client.item.VanillaItems.register();
        com.selnenix.client.item.VanillaGraveService.register();
        // pedido de página da lista de permissões, atendido na thread do servidor.
        ServerPlayNetworking.registerGlobalReceiver(RequestPermissionListPagePayload.TYPE, (payload, context) -> {
            // Receivers run on the network thread, so the request is handed to the server thread
            // before it reaches the player; the page query is built from the payload there.
            context.server().execute(() -> PermissionListClickHandler.request(context.player(), payload.toQuery()));
        });
        LOGGER.info("Vanilla Client (servidor) inicializado");
    }
}
