package com.selnenix.api.permission;

import java.util.Objects;
import java.util.UUID;

/**
 * One page of a permission list. Pages count from 1; a lower page is read as page 1.
 *
 * @param kind the list
 * @param page the page, from 1
 * @param group the group the list is about, or null
 * @param playerUuid the player the list is about, or null
 */
public record VpermPagedListQuery(VpermPagedListKind kind, int page, String group, UUID playerUuid) {
    public VpermPagedListQuery {
        Objects.requireNonNull(kind, "kind");
        // Pages below 1 become 1, so withPage(page - 1) from page 1 still gives page 1.
        page = Math.max(1, page);
    }

    /** A page of the permission catalog. */
    public static VpermPagedListQuery catalog(int page) {
        return new VpermPagedListQuery(VpermPagedListKind.CATALOG, page, null, null);
    }

    /** The same list at another page. */
    public VpermPagedListQuery withPage(int newPage) {
        // Goes through the constructor, so the new page is also raised to at least 1.
        return new VpermPagedListQuery(kind, newPage, group, playerUuid);
    }
}
