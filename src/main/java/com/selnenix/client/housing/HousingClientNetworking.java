/*
 * Connects housing packets to client actions in both directions. register binds each
 * server-to-client payload type to a handler: five of them open screens built from the payload's
 * fields, and three replace data in HousingClientState. Every handler defers its work through
 * context.client().execute rather than acting inside the receiver callback. The static senders
 * each wrap one client-to-server payload and send it only when canSend reports the channel open.
 * Otherwise they drop the request without any feedback to the caller.
 */
package com.selnenix.client.housing;

import com.selnenix.api.housing.network.BuySpotPayload;
import com.selnenix.api.housing.network.InspectMarkerPayload;
import com.selnenix.api.housing.network.ListResalePayload;
import com.selnenix.api.housing.network.OpenBuyScreenPayload;
import com.selnenix.api.housing.network.OpenEditSpotPayload;
import com.selnenix.api.housing.network.OpenManageScreenPayload;
import com.selnenix.api.housing.network.OpenPermissionsPayload;
import com.selnenix.api.housing.network.OpenPublishScreenPayload;
import com.selnenix.api.housing.network.OwnedPlotsPayload;
import com.selnenix.api.housing.network.RequestManageHerePayload;
import com.selnenix.api.housing.network.RequestManageMenuPayload;
import com.selnenix.api.housing.network.RequestPermissionsPayload;
import com.selnenix.api.housing.network.SelectionPreviewPayload;
import com.selnenix.api.housing.network.SetHouseTpPayload;
import com.selnenix.api.housing.network.SpotMarkersPayload;
import com.selnenix.api.housing.network.UnlistResalePayload;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.gui.screens.Screen;

/**
 * Registra receivers client-side de CustomPayload do housing (server→client).
 * Cada pacote abre a tela apropriada ou atualiza {@link HousingClientState}. Também envia
 * pacotes iniciados pelo cliente (inspecionar marker 3D, comprar, gerenciar, revenda).
 */
public final class HousingClientNetworking {
    private HousingClientNetworking() {
    }

    /**
     * Uses global receivers, one per payload type, which are not tied to a single connection.
     */
    public static void register() {
        // The publish screen receives only the selection's four bounds.
        ClientPlayNetworking.registerGlobalReceiver(OpenPublishScreenPayload.TYPE, (payload, context) ->
                context.client().execute(() ->
                        context.client().gui.setScreen(new HousingPublishScreen(
                                payload.minX(), payload.minZ(), payload.maxX(), payload.maxZ()))));

        ClientPlayNetworking.registerGlobalReceiver(OpenEditSpotPayload.TYPE, (payload, context) ->
                context.client().execute(() ->
                        context.client().gui.setScreen(new HousingEditScreen(
                                payload.spotId(), payload.name(), payload.price(),
                                payload.sizeX(), payload.sizeZ(), payload.iconItem()))));

        // Opens the preview whose Buy button goes through the confirm dialog.
        ClientPlayNetworking.registerGlobalReceiver(OpenBuyScreenPayload.TYPE, (payload, context) ->
                context.client().execute(() ->
                        context.client().gui.setScreen(new HousingBuyScreen(
                                payload.spotId(), payload.name(), payload.price(),
                                payload.sizeX(), payload.sizeZ()))));

        ClientPlayNetworking.registerGlobalReceiver(OpenManageScreenPayload.TYPE, (payload, context) ->
                context.client().execute(() ->
                        context.client().gui.setScreen(new HousingManageScreen(
                                payload.spotId(), payload.name(), payload.listed(), payload.price(),
                                payload.sizeX(), payload.sizeZ(), payload.containerCount(), payload.owner(), payload.canManage()))));

        // Captures the currently open screen, possibly null, and passes it to the permissions
        // screen before replacing it.
        ClientPlayNetworking.registerGlobalReceiver(OpenPermissionsPayload.TYPE, (payload, context) ->
                context.client().execute(() -> {
                    Screen parent = context.client().gui.screen();
                    context.client().gui.setScreen(
                            new HousingPermissionsScreen(payload, parent));
                }));

        // Each list packet replaces the previous list wholesale; a null list is stored as empty by
        // the setter.
        ClientPlayNetworking.registerGlobalReceiver(SpotMarkersPayload.TYPE, (payload, context) ->
                context.client().execute(() -> HousingClientState.setMarkers(payload.markers())));

        ClientPlayNetworking.registerGlobalReceiver(OwnedPlotsPayload.TYPE, (payload, context) ->
                context.client().execute(() -> HousingClientState.setOwnedPlots(payload.plots())));

        // The whole payload is handed over, and applySelection decides whether it sets or clears
        // the preview.
        ClientPlayNetworking.registerGlobalReceiver(SelectionPreviewPayload.TYPE, (payload, context) ->
                context.client().execute(() -> HousingClientState.applySelection(payload)));
    }

    // ===== Iniciados pelo cliente =====

    public static void inspect(int spotId) {
        // canSend is false when the server has not registered the channel; the call then does
        // nothing.
        if (ClientPlayNetworking.canSend(InspectMarkerPayload.TYPE)) {
            ClientPlayNetworking.send(new InspectMarkerPayload(spotId));
        }
    }

    /**
     * Sends the same payload as HousingBuyScreen's confirm callback, with no confirmation step
     * here.
     */
    public static void buy(int spotId) {
        if (ClientPlayNetworking.canSend(BuySpotPayload.TYPE)) {
            ClientPlayNetworking.send(new BuySpotPayload(spotId));
        }
    }

    /**
     * Asks for a manage menu for a given spot id.
     */
    public static void requestManageMenu(int spotId) {
        if (ClientPlayNetworking.canSend(RequestManageMenuPayload.TYPE)) {
            ClientPlayNetworking.send(new RequestManageMenuPayload(spotId));
        }
    }

    /**
     * Carries no spot id.
     */
    public static void requestManageHere() {
        if (ClientPlayNetworking.canSend(RequestManageHerePayload.TYPE)) {
            ClientPlayNetworking.send(new RequestManageHerePayload());
        }
    }

    /**
     * The server's reply arrives as OpenPermissionsPayload, handled in register.
     */
    public static void requestPermissions(int spotId) {
        if (ClientPlayNetworking.canSend(RequestPermissionsPayload.TYPE)) {
            ClientPlayNetworking.send(new RequestPermissionsPayload(spotId));
        }
    }

    public static void setHouseTp(int spotId) {
        if (ClientPlayNetworking.canSend(SetHouseTpPayload.TYPE)) {
            ClientPlayNetworking.send(new SetHouseTpPayload(spotId));
        }
    }

    /**
     * The price is forwarded unchanged; nothing here checks it.
     */
    public static void listResale(int spotId, long price) {
        if (ClientPlayNetworking.canSend(ListResalePayload.TYPE)) {
            ClientPlayNetworking.send(new ListResalePayload(spotId, price));
        }
    }

    /**
     * Counterpart to listResale; needs only the spot id.
     */
    public static void unlistResale(int spotId) {
        if (ClientPlayNetworking.canSend(UnlistResalePayload.TYPE)) {
            ClientPlayNetworking.send(new UnlistResalePayload(spotId));
        }
    }
}
