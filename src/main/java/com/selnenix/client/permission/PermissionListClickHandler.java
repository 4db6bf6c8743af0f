/*
 * Routes paged-list click actions. handle accepts only the PAGE_ACTION identifier and decodes the
 * payload into a query. request logs the query, looks up the permission list provider service and
 * sends the requested page back to the player. Catalog queries use the provider's catalog page and
 * the permission list delivery. Every other kind uses the generic paged list and its own delivery.
 * When the provider or the page is unavailable, a warning is logged and nothing is sent.
 */
package com.selnenix.client.permission;

import com.selnenix.api.permission.PermissionListClickIds;
import com.selnenix.api.permission.PermissionListDelivery;
import com.selnenix.api.permission.PermissionListProvider;
import com.selnenix.api.permission.VpermPagedListClickPayload;
import com.selnenix.api.permission.VpermPagedListDelivery;
import com.selnenix.api.permission.VpermPagedListKind;
import com.selnenix.api.permission.VpermPagedListQuery;
import com.selnenix.api.service.VanillaServices;
import com.selnenix.client.VanillaClientMod;

import java.util.Optional;

import net.minecraft.nbt.Tag;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;

public final class PermissionListClickHandler {

    private PermissionListClickHandler() {
    }

    /**
     * Returns true for a matching id even when the payload fails to decode; the click is then
     * treated as handled with no request made. Returns false for any other id.
     */
    public static boolean handle(ServerPlayer player, Identifier id, Optional<Tag> payload) {
        if (!PermissionListClickIds.PAGE_ACTION.equals(id)) {
            return false;
        }

        VpermPagedListClickPayload.decode(payload)
                .ifPresent(query -> request(player, query));
        return true;
    }

    /**
     * Public, so a query can be requested directly without going through a click payload.
     */
    public static void request(ServerPlayer player, VpermPagedListQuery query) {
        VanillaClientMod.LOGGER.info(
                "Lista {} pagina {} solicitada por {}",
                query.kind().id(),
                query.page(),
                player.getGameProfile().name()
        );

        Optional<PermissionListProvider> provider = VanillaServices.permissionListProvider();
        if (provider.isEmpty()) {
            VanillaClientMod.LOGGER.warn("Provider indisponivel para {}", player.getGameProfile().name());
            return;
        }

        // The catalog is checked first and returns early, because it is fetched and delivered
        // through a different provider method and view type than the other list kinds.
        if (query.kind() == VpermPagedListKind.CATALOG) {
            provider.get().catalogPage(player, query.page())
                    .ifPresentOrElse(
                            view -> PermissionListDelivery.deliver(player, view),
                            () -> VanillaClientMod.LOGGER.warn("Catalogo pagina {} indisponivel", query.page())
                    );
            return;
        }

        provider.get().pagedList(player, query)
                .ifPresentOrElse(
                        view -> VpermPagedListDelivery.deliver(player, view),
                        () -> VanillaClientMod.LOGGER.warn("Lista {} pagina {} indisponivel", query.kind().id(), query.page())
                );
    }
}
