/*
 * Sends the party's members from server to client, one Row each. write hands the list to
 * writeCollection, which puts a VarInt count and then each Row.write. read rebuilds the list with
 * readList and Row.read, and the compact constructor copies it so it cannot change afterwards. An
 * empty list, which is also what null becomes, is the no-party signal.
 */
package com.selnenix.api.party.network;

import java.util.List;
import java.util.UUID;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

/**
 * Clientbound party members for the party HUD; an empty list means no party.
 */
public record PartyHudPayload(List<Row> members) implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<PartyHudPayload> TYPE =
            new CustomPacketPayload.Type<>(Identifier.fromNamespaceAndPath("vanilla", "party_hud"));
    public static final StreamCodec<RegistryFriendlyByteBuf, PartyHudPayload> CODEC = StreamCodec.of(
            (buf, payload) -> write(buf, payload),
            buf -> read(buf)
    );

    /** Keeps an unmodifiable copy of the list; null becomes empty. */
    public PartyHudPayload {
        // A null element makes List.copyOf throw NullPointerException, so a list with a missing
        // entry fails when the payload is built.
        members = members == null ? List.of() : List.copyOf(members);
    }

    /** Field order here must match read exactly. */
    private static void write(RegistryFriendlyByteBuf buf, PartyHudPayload payload) {
        // For no party, this writes just a zero count, which is one byte.
        buf.writeCollection(payload.members(), Row::write);
    }

    private static PartyHudPayload read(RegistryFriendlyByteBuf buf) {
        List<Row> members = buf.readList(Row::read);
        return new PartyHudPayload(members);
    }

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    /** One member: dimension id ("" when unknown), whether dead or leader, health and food. */
    public record Row(
            UUID uuid,
            String name,
            boolean online,
            String dimension,
            boolean dead,
            boolean leader,
            float health,
            float maxHealth,
            int food
    ) {
        private static void write(FriendlyByteBuf buf, Row value) {
            // The uuid is 16 bytes, as two longs. name and dimension are written with no presence
            // flag, so both need a non-null value, with "" for an unknown dimension.
            buf.writeUUID(value.uuid());
            buf.writeUtf(value.name());
            buf.writeBoolean(value.online());
            buf.writeUtf(value.dimension());
            buf.writeBoolean(value.dead());
            buf.writeBoolean(value.leader());
            // health and maxHealth are 4-byte floats, so fractional values such as 7.5 of 20.0
            // survive. food is a VarInt, which takes one byte for 0 to 127.
            buf.writeFloat(value.health());
            buf.writeFloat(value.maxHealth());
            buf.writeVarInt(value.food());
        }

        private static Row read(FriendlyByteBuf buf) {
            UUID uuid = buf.readUUID();
            String name = buf.readUtf();
            boolean online = buf.readBoolean();
            String dimension = buf.readUtf();
            boolean dead = buf.readBoolean();
            boolean leader = buf.readBoolean();
            float health = buf.readFloat();
            float maxHealth = buf.readFloat();
            int food = buf.readVarInt();
            return new Row(uuid, name, online, dimension, dead, leader, health, maxHealth, food);
        }
    }
}
