package com.selnenix.api.social;

import java.util.List;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;

/**
 * Friends and party data of the game server's social module, served by {@code VanillaServices};
 * the social hub snapshots are built from it. Whether someone is online is not asked: the
 * snapshots read it from the server.
 */
public interface SocialDataProvider {
    /** The player's friends. */
    List<Contact> friends(ServerPlayer player);

    /** The player's party, empty when the player is in none. */
    Optional<Party> party(ServerPlayer player);

    /** True on a survival backend, where teleporting to a friend costs coins. */
    default boolean survival(ServerPlayer player) {
        // These defaults suit a provider with no coin cost and no cooldowns.
        return false;
    }

    /** Seconds until the player may teleport to a friend again; 0 when ready. */
    default int friendTpCooldownSeconds(ServerPlayer player) {
        // A negative value is clamped to 0 by SocialHubSnapshots before sending, so it shows as
        // ready.
        return 0;
    }

    /** Seconds until the player may teleport to the party leader again; 0 when ready. */
    default int toLeaderCooldownSeconds(ServerPlayer player) {
        return 0;
    }

    /** Seconds until the player (as leader) may summon the party again; 0 when ready. */
    default int summonCooldownSeconds(ServerPlayer player) {
        return 0;
    }

    /** A player known by id, with the last name seen. */
    record Contact(UUID uuid, String name) {
    }

    /**
     * A party.
     *
     * @param id the party's id
     * @param leader the leader's id
     * @param members every member, the leader included
     */
    record Party(UUID id, UUID leader, List<Contact> members) {
    }
}
