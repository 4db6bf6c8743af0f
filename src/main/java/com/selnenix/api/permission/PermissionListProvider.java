package com.selnenix.api.permission;

import java.util.List;
import java.util.Objects;
import java.util.Optional;

import net.minecraft.server.level.ServerPlayer;

/**
 * Source of the permission lists, implemented by the game server's permission module and served
 * by {@code VanillaServices}. Each call answers one page for one player, empty when that player
 * may not see the list or it does not exist.
 */
public interface PermissionListProvider {
    /** A page (from 1) of the permission catalog. */
    Optional<CatalogPage> catalogPage(ServerPlayer player, int page);

    /** The page of any other list that {@code query} names. */
    Optional<ListPage> pagedList(ServerPlayer player, VpermPagedListQuery query);

    /**
     * One page of the catalog.
     *
     * @param page this page, from 1
     * @param pageCount how many pages there are (at least 1)
     * @param entries the nodes on this page
     */
    record CatalogPage(int page, int pageCount, List<CatalogEntry> entries) {
        public CatalogPage {
            // A zero or negative count becomes 1, so the header never shows a count of 0.
            pageCount = Math.max(1, pageCount);
            // Clamped after pageCount so the upper bound is final: page 7 of 3 becomes 3, page 0
            // becomes 1.
            page = Math.max(1, Math.min(page, pageCount));
            // Null becomes empty. List.copyOf rejects null entries with a NullPointerException.
            entries = entries == null ? List.of() : List.copyOf(entries);
        }
    }

    /** A permission node and what it allows (the description may be blank). */
    record CatalogEntry(String node, String description) {
    }

    /**
     * One page of another list.
     *
     * @param query the list and page this is (its page is the page shown)
     * @param pageCount how many pages there are (at least 1)
     * @param title what the list is, shown in its header
     * @param lines the rows on this page
     */
    record ListPage(VpermPagedListQuery query, int pageCount, String title, List<String> lines) {
        public ListPage {
            pageCount = Math.max(1, pageCount);
            // Only the upper bound is applied here, because the query's constructor already raises
            // pages below 1. Page 9 of 4 becomes 4.
            query = Objects.requireNonNull(query, "query").withPage(Math.min(query.page(), pageCount));
            // A null title becomes empty, so the header shows just the page numbers.
            title = title == null ? "" : title;
            lines = lines == null ? List.of() : List.copyOf(lines);
        }
    }
}
