/*
 * Sends the client the permissions screen contents for one plot: id, name, whether the viewer is
 * the owner, the owner's UUID if known, and a list of members with five rights each. The nullable
 * values, the owner UUID and each member name, go on the wire behind a boolean presence flag. The
 * member list is written as a VarInt count followed by each member. The compact constructor stores
 * an unmodifiable copy of the list, so the field is never null.
 */
package com.selnenix.api.housing.network;

import java.util.List;
import java.util.UUID;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

/**
 * Clientbound request to open the permissions screen of a plot; ownerUuid may be null.
 */
public record OpenPermissionsPayload(
        int spotId,
        String spotName,
        boolean callerIsOwner,
        UUID ownerUuid,
        List<Member> members
) implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<OpenPermissionsPayload> TYPE =
            new CustomPacketPayload.Type<>(Identifier.fromNamespaceAndPath("vanilla", "open_permissions"));
    public static final StreamCodec<RegistryFriendlyByteBuf, OpenPermissionsPayload> CODEC = StreamCodec.of(
            (buf, payload) -> write(buf, payload),
            buf -> read(buf)
    );

    /** Keeps an unmodifiable copy of the list; null becomes empty. */
    public OpenPermissionsPayload {
        // List.copyOf throws NullPointerException on a null element, so a list holding a null
        // member fails here.
        members = members == null ? List.of() : List.copyOf(members);
    }

    /** Field order here must match read exactly. */
    private static void write(RegistryFriendlyByteBuf buf, OpenPermissionsPayload payload) {
        buf.writeVarInt(payload.spotId());
        buf.writeUtf(payload.spotName());
        buf.writeBoolean(payload.callerIsOwner());
        // Presence flag: false writes nothing more, and true is followed by the 16-byte UUID. A
        // null owner therefore costs one byte and a set owner seventeen.
        buf.writeBoolean(payload.ownerUuid() != null);
        if (payload.ownerUuid() != null) {
            buf.writeUUID(payload.ownerUuid());
        }
        // writeCollection writes the size as a VarInt and then calls Member::write for each entry;
        // an empty list is the single byte 0.
        buf.writeCollection(payload.members(), Member::write);
    }

    private static OpenPermissionsPayload read(RegistryFriendlyByteBuf buf) {
        int spotId = buf.readVarInt();
        String spotName = buf.readUtf();
        boolean callerIsOwner = buf.readBoolean();
        // Reads the UUID only when the flag is true, mirroring the branch in write.
        UUID ownerUuid = buf.readBoolean() ? buf.readUUID() : null;
        // readList reads the VarInt count, then that many members; the constructor then copies the
        // result.
        List<Member> members = buf.readList(Member::read);
        return new OpenPermissionsPayload(spotId, spotName, callerIsOwner, ownerUuid, members);
    }

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    /** One member and what they may do; name may be null. */
    public record Member(
            UUID uuid,
            String name,
            boolean canDoors,
            boolean canContainers,
            boolean canBuild,
            boolean canTp,
            boolean canManage
    ) {
        /**
         * Member layout: the UUID, an optional name behind a presence flag, then the five rights
         * in fixed order.
         */
        private static void write(FriendlyByteBuf buf, Member value) {
            buf.writeUUID(value.uuid());
            buf.writeBoolean(value.name() != null);
            if (value.name() != null) {
                buf.writeUtf(value.name());
            }
            buf.writeBoolean(value.canDoors());
            buf.writeBoolean(value.canContainers());
            buf.writeBoolean(value.canBuild());
            buf.writeBoolean(value.canTp());
            buf.writeBoolean(value.canManage());
        }

        /**
         * Must take the same sequence write produced; any mismatch shifts every member that
         * follows in the list.
         */
        private static Member read(FriendlyByteBuf buf) {
            UUID uuid = buf.readUUID();
            String name = buf.readBoolean() ? buf.readUtf() : null;
            boolean canDoors = buf.readBoolean();
            boolean canContainers = buf.readBoolean();
            boolean canBuild = buf.readBoolean();
            boolean canTp = buf.readBoolean();
            boolean canManage = buf.readBoolean();
            return new Member(uuid, name, canDoors, canContainers, canBuild, canTp, canManage);
        }
    }
}
