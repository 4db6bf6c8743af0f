package com.selnenix.api.social;

import com.selnenix.api.service.VanillaServices;
import com.selnenix.api.social.network.SocialFriendsSnapshotPayload;
import com.selnenix.api.social.network.SocialPartySnapshotPayload;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Optional;
import java.util.UUID;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

/**
 * Answers a social hub request: builds the tab's snapshot for the player from the registered
 * {@link SocialDataProvider} and the players online, and sends it. With no provider the empty
 * snapshot goes out, so the hub shows an empty tab rather than waiting.
 */
public final class SocialHubSnapshots {
    private SocialHubSnapshots() {
    }

    /** Sends {@code player} the snapshot of {@code tab}. */
    public static void send(ServerPlayer player, SocialHubTab tab) {
        Optional<SocialDataProvider> provider = VanillaServices.socialDataProvider();
        // Every tab other than PARTY gets the friends snapshot.
        if (tab == SocialHubTab.PARTY) {
            ServerPlayNetworking.send(player, provider.map(p -> party(player, p)).orElseGet(SocialPartySnapshotPayload::empty));
        } else {
            // With no provider, the reply has no friends, is not survival, and has no cooldown.
            ServerPlayNetworking.send(player, provider.map(p -> friends(player, p))
                    .orElseGet(() -> new SocialFriendsSnapshotPayload(List.of(), false, 0)));
        }
    }

    /** The friends tab: online friends first, then by name. */
    public static SocialFriendsSnapshotPayload friends(ServerPlayer player, SocialDataProvider provider) {
        List<SocialFriendsSnapshotPayload.Entry> entries = new ArrayList<>();
        for (SocialDataProvider.Contact contact : provider.friends(player)) {
            // Only players on this server count as online; a friend who is anywhere else shows as
            // offline.
            ServerPlayer online = onlinePlayer(player, contact.uuid());
            // An online friend shows their current profile name, which may differ from the stored
            // one.
            entries.add(new SocialFriendsSnapshotPayload.Entry(contact.uuid(), nameOf(contact, online), online != null));
        }
        // False sorts before true, so negating online puts online friends first; names compare
        // lower-cased, so "alex" comes before "Bob".
        entries.sort(Comparator.comparing((SocialFriendsSnapshotPayload.Entry e) -> !e.online())
                .thenComparing(e -> e.name().toLowerCase(Locale.ROOT)));
        // Clamped so a negative cooldown from the provider is sent as 0.
        return new SocialFriendsSnapshotPayload(entries, provider.survival(player),
                Math.max(0, provider.friendTpCooldownSeconds(player)));
    }

    /** The party tab: the leader first, then online members, then by name; empty with no party. */
    public static SocialPartySnapshotPayload party(ServerPlayer player, SocialDataProvider provider) {
        Optional<SocialDataProvider.Party> party = provider.party(player);
        if (party.isEmpty()) {
            return SocialPartySnapshotPayload.empty();
        }
        List<SocialPartySnapshotPayload.Member> members = new ArrayList<>();
        for (SocialDataProvider.Contact contact : party.get().members()) {
            ServerPlayer online = onlinePlayer(player, contact.uuid());
            // A member is the leader only when its id equals party.leader(); if no member matches,
            // nobody is marked leader.
            members.add(new SocialPartySnapshotPayload.Member(contact.uuid(), nameOf(contact, online),
                    online != null, contact.uuid().equals(party.get().leader())));
        }
        // The order is the leader first, then online members, then offline ones, each group by
        // lower-cased name.
        members.sort(Comparator.comparing((SocialPartySnapshotPayload.Member m) -> !m.leader())
                .thenComparing(m -> !m.online())
                .thenComparing(m -> m.name().toLowerCase(Locale.ROOT)));
        // Both cooldowns are clamped the same way as the friend cooldown.
        return new SocialPartySnapshotPayload(Optional.of(party.get().id()), members,
                Math.max(0, provider.toLeaderCooldownSeconds(player)),
                Math.max(0, provider.summonCooldownSeconds(player)));
    }

    private static ServerPlayer onlinePlayer(ServerPlayer viewer, UUID uuid) {
        MinecraftServer server = viewer.getServer();
        // A missing server or a null id counts the contact as offline.
        return server == null || uuid == null ? null : server.getPlayer(uuid);
    }

    /** The online player's current name, else the stored one ("" when none). */
    private static String nameOf(SocialDataProvider.Contact contact, ServerPlayer online) {
        if (online != null) {
            return online.getGameProfile().name();
        }
        // An empty string instead of null, because writeUtf needs a string for every entry.
        return contact.name() == null ? "" : contact.name();
    }
}
