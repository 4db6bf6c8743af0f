package com.selnenix.api.friends.network;

import net.minecraft.resources.Identifier;

/**
 * Ids of the friends chat click actions.
 */
public final class FriendClickIds {
    /**
     * Accept or refuse a friend request from chat.
     */
    public static final Identifier INVITE_ACTION = Identifier.fromNamespaceAndPath("vanilla", "friend_invite");

    /**
     * Accept or refuse a friend's teleport request from chat.
     */
    public static final Identifier TP_ACTION = Identifier.fromNamespaceAndPath("vanilla", "friend_tp");

    /**
     * Constants only; the private constructor keeps the class from being instantiated.
     */
    private FriendClickIds() {
    }
}
