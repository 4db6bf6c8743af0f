package com.selnenix.api.permission;

import java.util.Optional;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.Style;
import net.minecraft.nbt.Tag;
import net.minecraft.server.level.ServerPlayer;

/**
 * Sends a page of a permission list to a player as chat lines: a header with the page number,
 * one line a row, and a line with previous/next links when there is more than one page.
 */
public final class VpermPagedListDelivery {
    private VpermPagedListDelivery() {
    }

    /** Sends {@code page} to {@code player}. */
    public static void deliver(ServerPlayer player, PermissionListProvider.ListPage page) {
        VpermPagedListQuery query = page.query();
        player.sendSystemMessage(header(page.title(), query.page(), page.pageCount()));
        // An empty page still gets its header and this notice, and the navigation line still
        // follows.
        if (page.lines().isEmpty()) {
            player.sendSystemMessage(Component.literal("Nada nesta página.").withStyle(ChatFormatting.GRAY));
        }
        for (String line : page.lines()) {
            player.sendSystemMessage(Component.literal(line).withStyle(ChatFormatting.WHITE));
        }
        navigation(query, page.pageCount()).ifPresent(player::sendSystemMessage);
    }

    /** "=== title (page/count) ===". */
    static Component header(String title, int page, int pageCount) {
        // Example: title "Ranks", page 2 of 5 gives "=== Ranks (2/5) ===". PermissionListDelivery
        // uses this header too.
        return Component.literal("=== " + title + " (" + page + "/" + pageCount + ") ===")
                .withStyle(ChatFormatting.GOLD);
    }

    /**
     * The links to the previous and next pages of {@code query}'s list; a side with no page is
     * shown grey and does nothing. Empty for a single page.
     */
    static Optional<Component> navigation(VpermPagedListQuery query, int pageCount) {
        // A count of 0 or 1 sends no navigation line at all.
        if (pageCount <= 1) {
            return Optional.empty();
        }
        int page = query.page();
        MutableComponent line = Component.literal("");
        // On page 1 the previous side is an inert grey label, and on the last page the next side
        // is. Page 3 of 5 links to 2 and 4.
        line.append(link("« Anterior", page > 1 ? query.withPage(page - 1) : null));
        line.append(Component.literal("  "));
        line.append(link("Próxima »", page < pageCount ? query.withPage(page + 1) : null));
        return Optional.of(line);
    }

    /**
     * A null target gives dark grey text with no click event.
     */
    private static Component link(String label, VpermPagedListQuery target) {
        String text = "[" + label + "]";
        if (target == null) {
            return Component.literal(text).withStyle(ChatFormatting.DARK_GRAY);
        }
        // The tag travels with the click and is read back by VpermPagedListClickPayload.decode,
        // which keeps the kind, group and player.
        ClickEvent click = new ClickEvent.Custom(PermissionListClickIds.PAGE_ACTION,
                Optional.<Tag>of(VpermPagedListClickPayload.encode(target)));
        return Component.literal(text).withStyle(Style.EMPTY.withClickEvent(click).withColor(ChatFormatting.GREEN));
    }
}
