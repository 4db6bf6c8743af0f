package com.selnenix.api.permission;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.level.ServerPlayer;

/**
 * Sends a page of the permission catalog to a player as chat lines: a header, one line a node
 * ("node - description"), and previous/next links when there is more than one page.
 */
public final class PermissionListDelivery {
    private PermissionListDelivery() {
    }

    /** Sends {@code page} to {@code player}. */
    public static void deliver(ServerPlayer player, PermissionListProvider.CatalogPage page) {
        player.sendSystemMessage(VpermPagedListDelivery.header("Permissões: catálogo", page.page(), page.pageCount()));
        // An empty page still gets its header and this notice, and the navigation line still
        // follows.
        if (page.entries().isEmpty()) {
            player.sendSystemMessage(Component.literal("Nenhuma permissão nesta página.").withStyle(ChatFormatting.GRAY));
        }
        for (PermissionListProvider.CatalogEntry entry : page.entries()) {
            MutableComponent line = Component.literal(entry.node()).withStyle(ChatFormatting.YELLOW);
            // A null or blank description leaves the line as the node alone, with no dash.
            if (entry.description() != null && !entry.description().isBlank()) {
                line.append(Component.literal(" - " + entry.description()).withStyle(ChatFormatting.GRAY));
            }
            player.sendSystemMessage(line);
        }
        // The links rebuild a catalog query from the page number alone, which CatalogPage has
        // already kept within 1..pageCount.
        VpermPagedListDelivery.navigation(VpermPagedListQuery.catalog(page.page()), page.pageCount())
                .ifPresent(player::sendSystemMessage);
    }
}
