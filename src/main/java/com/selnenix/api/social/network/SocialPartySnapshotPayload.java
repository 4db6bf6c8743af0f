/*
 * Sends the party tab to the client. SocialHubSnapshots.party fills it with the leader first, then
 * online members, then by name, or uses empty() when there is no party. The compact constructor
 * freezes the member list. write lays out an optional party id, the members and two cooldowns in
 * an order read mirrors, and Member handles each member's bytes.
 */
package com.selnenix.api.social.network;

import java.util.List;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

/**
 * Clientbound party tab: the party id (empty when in no party), its members, and the cooldowns
 * left in seconds of teleporting to the leader and of summoning.
 */
public record SocialPartySnapshotPayload(
        Optional<UUID> partyId,
        List<Member> members,
        int toLeaderCooldownSeconds,
        int summonCooldownSeconds
) implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<SocialPartySnapshotPayload> TYPE =
            new CustomPacketPayload.Type<>(Identifier.fromNamespaceAndPath("vanilla", "social_party_snapshot"));
    public static final StreamCodec<RegistryFriendlyByteBuf, SocialPartySnapshotPayload> CODEC = StreamCodec.of(
            (buf, payload) -> write(buf, payload),
            buf -> read(buf)
    );

    /** Keeps an unmodifiable copy of the list; null becomes empty. */
    public SocialPartySnapshotPayload {
        members = members == null ? List.of() : List.copyOf(members);
    }

    /** Field order here must match read exactly. */
    private static void write(RegistryFriendlyByteBuf buf, SocialPartySnapshotPayload payload) {
        // Optional has no wire form of its own, so a presence flag byte goes first. The sixteen
        // UUID bytes follow only when the flag is true, and read checks the flag before reading a
        // UUID.
        buf.writeBoolean(payload.partyId().isPresent());
        payload.partyId().ifPresent(buf::writeUUID);
        // Members go out as a VarInt count and then each Member. The two cooldowns follow as
        // VarInts, with the summon cooldown last.
        buf.writeCollection(payload.members(), Member::write);
        buf.writeVarInt(payload.toLeaderCooldownSeconds());
        buf.writeVarInt(payload.summonCooldownSeconds());
    }

    private static SocialPartySnapshotPayload read(RegistryFriendlyByteBuf buf) {
        Optional<UUID> partyId = buf.readBoolean() ? Optional.of(buf.readUUID()) : Optional.empty();
        List<Member> members = buf.readList(Member::read);
        int toLeaderCooldownSeconds = buf.readVarInt();
        int summonCooldownSeconds = buf.readVarInt();
        return new SocialPartySnapshotPayload(partyId, members, toLeaderCooldownSeconds, summonCooldownSeconds);
    }

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    /** No party, no members, no cooldowns. */
    public static SocialPartySnapshotPayload empty() {
        // Encodes to four bytes: a false flag, a zero member count and two zero cooldowns.
        return new SocialPartySnapshotPayload(Optional.empty(), List.of(), 0, 0);
    }

    /** A party member, whether online, and whether the leader. */
    public record Member(UUID uuid, String name, boolean online, boolean leader) {
        /**
         * Each member is sixteen UUID bytes, the length-prefixed name, then the online flag before
         * the leader flag. read takes the two flags in that order, so swapping them on one side
         * would silently mark online members as leaders.
         */
        private static void write(FriendlyByteBuf buf, Member value) {
            buf.writeUUID(value.uuid());
            buf.writeUtf(value.name());
            buf.writeBoolean(value.online());
            buf.writeBoolean(value.leader());
        }

        private static Member read(FriendlyByteBuf buf) {
            UUID uuid = buf.readUUID();
            String name = buf.readUtf();
            boolean online = buf.readBoolean();
            boolean leader = buf.readBoolean();
            return new Member(uuid, name, online, leader);
        }
    }
}
