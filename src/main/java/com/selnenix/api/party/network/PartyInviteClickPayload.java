package com.selnenix.api.party.network;

import java.util.Optional;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;

/**
 * What a party invite's chat click carries: accept or refuse, and the party's id.
 */
public record PartyInviteClickPayload(boolean accept, UUID partyId) {
    /**
     * Reads the click's NBT payload: a compound with a boolean "accept" and the uuid string "party". A
     * missing payload, another tag kind, a missing or mistyped field, or a malformed uuid gives empty.
     */
    public static Optional<PartyInviteClickPayload> decode(Optional<Tag> payload) {
        // A null Optional is handled like an empty one. Only a compound tag gets past this check.
        if (payload == null || payload.isEmpty() || !(payload.get() instanceof CompoundTag tag)) {
            return Optional.empty();
        }
        // Both fields are looked up before the check, so either one missing or mistyped gives
        // empty.
        Optional<Boolean> accept = tag.getBoolean("accept");
        Optional<UUID> partyId = tag.getString("party").flatMap(PartyInviteClickPayload::parseUuid);
        if (accept.isEmpty() || partyId.isEmpty()) {
            return Optional.empty();
        }
        return Optional.of(new PartyInviteClickPayload(accept.get(), partyId.get()));
    }

    /**
     * "1-2-3-4-5" parses, but prints as 00000001-0002-0003-0004-000000000005, so it is refused.
     * The case-insensitive comparison lets uppercase hex through.
     */
    private static Optional<UUID> parseUuid(String text) {
        try {
            UUID uuid = UUID.fromString(text);
            // fromString also takes short groups such as "1-2-3-4-5"; only the canonical form counts.
            return uuid.toString().equalsIgnoreCase(text) ? Optional.of(uuid) : Optional.empty();
        } catch (IllegalArgumentException e) {
            // Text that fromString cannot parse at all gives empty instead of throwing.
            return Optional.empty();
        }
    }
}
