/*
 * Carries a client request for one page of a permission list. CODEC puts the record on the wire,
 * and toQuery turns it into a VpermPagedListQuery. Both group and playerUuid may be null on the
 * sending side.
 */
package com.selnenix.client.network;

import com.selnenix.api.permission.VpermPagedListKind;
import com.selnenix.api.permission.VpermPagedListQuery;

import java.util.UUID;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public record RequestPermissionListPagePayload(String kind, int page, String group, UUID playerUuid) implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<RequestPermissionListPagePayload> TYPE = PermissionListPayloadIds.REQUEST_PAGE;
    public static final StreamCodec<RegistryFriendlyByteBuf, RequestPermissionListPagePayload> CODEC = StreamCodec.of(
            (buf, payload) -> write(buf, payload),
            buf -> read(buf)
    );

    /**
     * Field order here must match read exactly. A null group is sent as an empty string, and the
     * UUID is preceded by a presence flag.
     */
    private static void write(RegistryFriendlyByteBuf buf, RequestPermissionListPagePayload payload) {
        buf.writeUtf(payload.kind());
        buf.writeVarInt(payload.page());
        buf.writeUtf(payload.group() == null ? "" : payload.group());
        buf.writeBoolean(payload.playerUuid() != null);
        if (payload.playerUuid() != null) {
            buf.writeUUID(payload.playerUuid());
        }
    }

    private static RequestPermissionListPagePayload read(RegistryFriendlyByteBuf buf) {
        String kind = buf.readUtf();
        int page = buf.readVarInt();
        // A group sent as null comes back here as an empty string, not null, while the flag below
        // lets a null playerUuid round-trip as null.
        String group = buf.readUtf();
        UUID playerUuid = buf.readBoolean() ? buf.readUUID() : null;
        return new RequestPermissionListPagePayload(kind, page, group, playerUuid);
    }

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public VpermPagedListQuery toQuery() {
        // An id that fromId does not resolve falls back to a catalog query for the same page
        // instead of failing.
        VpermPagedListKind parsedKind = VpermPagedListKind.fromId(kind);
        if (parsedKind == null) {
            return VpermPagedListQuery.catalog(page);
        }
        // An empty or blank group, such as the one a decoded null yields, becomes null in the
        // query.
        String normalizedGroup = group == null || group.isBlank() ? null : group;
        return new VpermPagedListQuery(parsedKind, page, normalizedGroup, playerUuid);
    }
}
