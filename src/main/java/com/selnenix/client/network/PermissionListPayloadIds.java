/*
 * Holds the payload type identifier for the permission list page request, so the record and its
 * registration share one Type instance.
 */
package com.selnenix.client.network;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

final class PermissionListPayloadIds {
    static final CustomPacketPayload.Type<RequestPermissionListPagePayload> REQUEST_PAGE =
            new CustomPacketPayload.Type<>(Identifier.fromNamespaceAndPath("vanilla-client", "request_permission_list_page"));

    private PermissionListPayloadIds() {
    }
}
