/*
 * Sends the friends tab to the client. SocialHubSnapshots.friends builds it with online friends
 * first and then by name, and the compact constructor freezes the list. write lays out the list,
 * the survival flag and the cooldown in a fixed order that read mirrors. Each Entry writes its own
 * fields, so Entry.write and Entry.read must change together.
 */
package com.selnenix.api.social.network;

import java.util.List;
import java.util.UUID;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

/**
 * Clientbound friends tab: the friends, whether the server is a survival one, and the friend
 * teleport cooldown left in seconds.
 */
public record SocialFriendsSnapshotPayload(
        List<Entry> friends,
        boolean survival,
        int tpCooldownSeconds
) implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<SocialFriendsSnapshotPayload> TYPE =
            new CustomPacketPayload.Type<>(Identifier.fromNamespaceAndPath("vanilla", "social_friends_snapshot"));
    public static final StreamCodec<RegistryFriendlyByteBuf, SocialFriendsSnapshotPayload> CODEC = StreamCodec.of(
            (buf, payload) -> write(buf, payload),
            buf -> read(buf)
    );

    /** Keeps an unmodifiable copy of the list; null becomes empty. */
    public SocialFriendsSnapshotPayload {
        // List.copyOf also rejects null elements with a NullPointerException, so every entry must
        // be non-null.
        friends = friends == null ? List.of() : List.copyOf(friends);
    }

    /** Field order here must match read exactly. */
    private static void write(RegistryFriendlyByteBuf buf, SocialFriendsSnapshotPayload payload) {
        // On the wire: a VarInt count and the entries, one flag byte, then the cooldown as a
        // VarInt. The empty snapshot that SocialHubSnapshots sends without a provider therefore
        // takes three bytes. SocialHubSnapshots clamps the cooldown to zero or more, so a snapshot
        // built there never uses the five-byte negative VarInt form.
        buf.writeCollection(payload.friends(), Entry::write);
        buf.writeBoolean(payload.survival());
        buf.writeVarInt(payload.tpCooldownSeconds());
    }

    private static SocialFriendsSnapshotPayload read(RegistryFriendlyByteBuf buf) {
        List<Entry> friends = buf.readList(Entry::read);
        boolean survival = buf.readBoolean();
        int tpCooldownSeconds = buf.readVarInt();
        return new SocialFriendsSnapshotPayload(friends, survival, tpCooldownSeconds);
    }

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    /** A friend and whether they are online. */
    public record Entry(UUID uuid, String name, boolean online) {
        /**
         * Each entry is sixteen bytes of UUID, the length-prefixed name, and one online flag byte,
         * in the order Entry.read expects.
         */
        private static void write(FriendlyByteBuf buf, Entry value) {
            buf.writeUUID(value.uuid());
            buf.writeUtf(value.name());
            buf.writeBoolean(value.online());
        }

        private static Entry read(FriendlyByteBuf buf) {
            UUID uuid = buf.readUUID();
            String name = buf.readUtf();
            boolean online = buf.readBoolean();
            return new Entry(uuid, name, online);
        }
    }
}
