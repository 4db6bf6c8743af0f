package com.selnenix.api.permission;

import net.minecraft.resources.Identifier;

/** Ids of the chat click actions of the permission lists. */
public final class PermissionListClickIds {
    /** A previous/next page link; its payload is a {@link VpermPagedListClickPayload}. */
    public static final Identifier PAGE_ACTION = Identifier.fromNamespaceAndPath("vanilla", "permission_list_page");

    /**
     * Constants only. VpermPagedListDelivery's page links send PAGE_ACTION, so a click handler
     * must match this id.
     */
    private PermissionListClickIds() {
    }
}
