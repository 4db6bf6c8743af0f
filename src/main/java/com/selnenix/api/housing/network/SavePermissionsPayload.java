/*
 * Sends a plot id and its full member list from client to server. write emits the id as a VarInt,
 * then the list through writeCollection, which puts a VarInt count before the entries written by
 * Member.write. read mirrors this with readList and Member.read. The compact constructor copies
 * the list, so a built or decoded payload cannot change afterwards.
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
 * Serverbound new member list of a plot with each member's permissions.
 */
public record SavePermissionsPayload(int spotId, List<Member> members) implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<SavePermissionsPayload> TYPE =
            new CustomPacketPayload.Type<>(Identifier.fromNamespaceAndPath("vanilla", "save_permissions"));
    public static final StreamCodec<RegistryFriendlyByteBuf, SavePermissionsPayload> CODEC = StreamCodec.of(
            (buf, payload) -> write(buf, payload),
            buf -> read(buf)
    );

    /** Keeps an unmodifiable copy of the list; null becomes empty. */
    public SavePermissionsPayload {
        // List.copyOf throws NullPointerException on a null element, so a list holding null fails
        // when the payload is built.
        members = members == null ? List.of() : List.copyOf(members);
    }

    /** Field order here must match read exactly. */
    private static void write(RegistryFriendlyByteBuf buf, SavePermissionsPayload payload) {
        buf.writeVarInt(payload.spotId());
        // Each element goes through Member.write, and an empty list costs a single zero-count
        // byte.
        buf.writeCollection(payload.members(), Member::write);
    }

    private static SavePermissionsPayload read(RegistryFriendlyByteBuf buf) {
        int spotId = buf.readVarInt();
        List<Member> members = buf.readList(Member::read);
        return new SavePermissionsPayload(spotId, members);
    }

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    /** One member and what they may do; name may be null. */
    public record Member(
            UUID uuid,
            String name,
            boolean doors,
            boolean containers,
            boolean build,
            boolean tp,
            boolean manage
    ) {
        private static void write(FriendlyByteBuf buf, Member value) {
            buf.writeUUID(value.uuid());
            // A presence flag comes before the name so that null can travel: a null name is one
            // false byte, while "abc" is a true byte followed by the string.
            buf.writeBoolean(value.name() != null);
            if (value.name() != null) {
                buf.writeUtf(value.name());
            }
            // The five permission flags are one byte each, in the order read expects. Reordering
            // either side would silently swap one permission for another.
            buf.writeBoolean(value.doors());
            buf.writeBoolean(value.containers());
            buf.writeBoolean(value.build());
            buf.writeBoolean(value.tp());
            buf.writeBoolean(value.manage());
        }

        private static Member read(FriendlyByteBuf buf) {
            UUID uuid = buf.readUUID();
            String name = buf.readBoolean() ? buf.readUtf() : null;
            boolean doors = buf.readBoolean();
            boolean containers = buf.readBoolean();
            boolean build = buf.readBoolean();
            boolean tp = buf.readBoolean();
            boolean manage = buf.readBoolean();
            return new Member(uuid, name, doors, containers, build, tp, manage);
        }
    }
}
