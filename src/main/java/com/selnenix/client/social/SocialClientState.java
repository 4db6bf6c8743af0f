/*
 * Holds process-wide client state for the social hub: the last friend and party snapshots, the
 * selected tab and three cooldown deadlines. Snapshots carry remaining cooldown seconds, and these
 * are turned into absolute wall-clock deadlines on arrival, which buttons compare against the
 * current time. The local mark methods set a deadline right away, without waiting for a snapshot.
 * clear restores the defaults.
 */
package com.selnenix.client.social;

import com.selnenix.api.social.SocialHubTab;
import com.selnenix.api.social.network.SocialFriendsSnapshotPayload;
import com.selnenix.api.social.network.SocialPartySnapshotPayload;

import java.util.List;
import java.util.Optional;
import java.util.UUID;

public final class SocialClientState {
	/**
	 * Placeholder snapshot with no friends, survival false and no cooldown, used until the first
	 * real snapshot arrives.
	 */
	private static SocialFriendsSnapshotPayload friends = new SocialFriendsSnapshotPayload(List.of(), false, 0);
	private static SocialPartySnapshotPayload party = SocialPartySnapshotPayload.empty();
	private static SocialHubTab activeTab = SocialHubTab.FRIENDS;

	/**
	 * Deadline in epoch milliseconds; 0 means the action is available.
	 */
	private static long friendTpReadyAtMillis;

	private static long toLeaderReadyAtMillis;

	private static long summonReadyAtMillis;

	private SocialClientState() {
	}

	public static void setFriends(SocialFriendsSnapshotPayload snapshot) {
		friends = snapshot;
		friendTpReadyAtMillis = readyAtFromRemaining(snapshot.tpCooldownSeconds());
	}

	public static void setParty(SocialPartySnapshotPayload snapshot) {
		party = snapshot;
		toLeaderReadyAtMillis = readyAtFromRemaining(snapshot.toLeaderCooldownSeconds());
		summonReadyAtMillis = readyAtFromRemaining(snapshot.summonCooldownSeconds());
	}

	private static long readyAtFromRemaining(int remainingSeconds) {
		if (remainingSeconds <= 0) return 0L;
		// For example, 90 remaining seconds becomes now + 90000 ms; zero or negative maps to 0,
		// meaning ready.
		return System.currentTimeMillis() + (remainingSeconds * 1000L);
	}

	public static SocialFriendsSnapshotPayload friends() {
		return friends;
	}

	public static boolean survival() {
		return friends.survival();
	}

	public static long friendTpReadyAtMillis() {
		return friendTpReadyAtMillis;
	}

	public static long toLeaderReadyAtMillis() {
		return toLeaderReadyAtMillis;
	}

	public static long summonReadyAtMillis() {
		return summonReadyAtMillis;
	}

	/**
	 * Fixed totals that scale the progress bar; they do not come from the snapshot.
	 */
	public static int friendTpCooldownTotalSeconds() {
		return 30 * 60;
	}

	public static int toLeaderCooldownTotalSeconds() {
		return 10 * 60;
	}

	public static int summonCooldownTotalSeconds() {
		return 30 * 60;
	}

	public static void markToLeaderCooldownLocal() {
		// 10 min in ms (600000), matching toLeaderCooldownTotalSeconds.
		toLeaderReadyAtMillis = System.currentTimeMillis() + (10L * 60L * 1000L);
	}

	public static void markSummonCooldownLocal() {
		summonReadyAtMillis = System.currentTimeMillis() + (30L * 60L * 1000L);
	}

	public static SocialPartySnapshotPayload party() {
		return party;
	}

	public static SocialHubTab activeTab() {
		return activeTab;
	}

	public static void setActiveTab(SocialHubTab tab) {
		activeTab = tab;
	}

	/**
	 * True only if this player's entry carries the leader flag; the party id is not checked.
	 */
	public static boolean selfIsPartyLeader(UUID self) {
		return party.members().stream()
			.anyMatch(m -> m.uuid().equals(self) && m.leader());
	}

	/**
	 * Requires both a present party id and a member entry for this player.
	 */
	public static boolean selfInParty(UUID self) {
		return party.partyId().isPresent()
			&& party.members().stream().anyMatch(m -> m.uuid().equals(self));
	}

	public static Optional<UUID> partyId() {
		return party.partyId();
	}

	public static void clear() {
		friends = new SocialFriendsSnapshotPayload(List.of(), false, 0);
		party = SocialPartySnapshotPayload.empty();
		activeTab = SocialHubTab.FRIENDS;
		friendTpReadyAtMillis = 0L;
		toLeaderReadyAtMillis = 0L;
		summonReadyAtMillis = 0L;
	}
}
