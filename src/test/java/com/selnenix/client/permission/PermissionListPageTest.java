/*
 * Tests paged permission lists in chat: a chat link asks the server for a page, which comes back
 * as chat lines, and a raw page request payload is parsed into a query. provide registers a
 * PermissionListProvider in the service registry that records each page number or query asked for
 * in asked and answers with a fixed page out of three. chat reads the server player's chat log as
 * plain strings. The tests run in declared order so that the case with no provider comes first.
 */
package com.selnenix.client.permission;

import static org.junit.jupiter.api.Assertions.*;

import com.selnenix.api.permission.*;
import com.selnenix.api.service.VanillaServices;
import com.selnenix.client.GameTest;
import com.selnenix.client.network.RequestPermissionListPagePayload;
import java.util.*;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.main.GameHost;
import net.minecraft.network.chat.*;
import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.*;

/** Páginas da lista de permissões: o link do chat pede a página ao servidor, que a devolve como linhas de chat. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class PermissionListPageTest extends GameTest {
    /** Catalog pages asked (Integer) and other queries. */
    private static final List<Object> asked = new ArrayList<>();

    /**
     * The catalog answer echoes the page asked for with a total of 3 and one entry; the list
     * answer echoes the query and puts its group in the title.
     */
    private static void provide() {
        VanillaServices.registry().orElseThrow().register(PermissionListProvider.class, new PermissionListProvider() {
            @Override
            public Optional<CatalogPage> catalogPage(ServerPlayer player, int page) {
                asked.add(page);
                return Optional.of(new CatalogPage(page, 3, List.of(new CatalogEntry("vperm.fly", "voar"))));
            }

            @Override
            public Optional<ListPage> pagedList(ServerPlayer player, VpermPagedListQuery query) {
                asked.add(query);
                return Optional.of(new ListPage(query, 3, "Nós de " + query.group(), List.of("home.set")));
            }
        });
    }

    private static List<String> chat() {
        // Only the text of each line is kept; styles and click events are dropped.
        return GameHost.serverPlayer().chatLog.stream().map(Component::getString).toList();
    }

    @Test
    @Order(1)
    void pageLinkAsksTheServerAndThePageComesBackAsChat() {
        // Asks for page 2 of the nodes of group vip, with no player.
        VpermPagedListQuery query = new VpermPagedListQuery(VpermPagedListKind.GROUP_NODES, 2, "vip", null);
        ClickEvent link = new ClickEvent.Custom(PermissionListClickIds.PAGE_ACTION,
                Optional.of(VpermPagedListClickPayload.encode(query)));
        // No provider yet (nothing registers one before this test): the request is only logged.
        GameHost.clickChat(link);
        GameHost.tick(1);
        // With no provider, the click produces neither chat lines nor outgoing payloads.
        assertEquals(List.of(), chat());
        assertEquals(List.of(), GameHost.inbox());

        provide();
        // Cleared after provide so that only this click's query is recorded.
        asked.clear();
        GameHost.clickChat(link);
        GameHost.tick(1);
        assertEquals(List.of(query), asked);
        // The header shows the query's page 2 against the provider's total of 3; a middle page
        // gets both navigation links.
        assertEquals(List.of("=== Nós de vip (2/3) ===", "home.set", "[« Anterior]  [Próxima »]"), chat());
        // The "next" link of the delivered page asks for page 3.
        Component nav = GameHost.serverPlayer().chatLog.get(2);
        // The third sibling of the navigation line is taken as the next link, and its click event
        // is replayed.
        GameHost.clickChat(nav.getSiblings().get(2).getStyle().getClickEvent());
        GameHost.tick(1);
        assertEquals(query.withPage(3), asked.get(1));
        // The new page adds three more lines, so index 5 is its navigation line.
        assertEquals("[« Anterior]  [Próxima »]", chat().get(5));
    }

    @Test
    @Order(2)
    void pageRequestDropsBlankGroupsAndReadsUnknownKindsAsTheCatalog() {
        provide();
        asked.clear();
        UUID player = UUID.randomUUID();
        // Raw requests with the kind as a string: a known kind with no group, a blank group, and
        // an unknown kind.
        ClientPlayNetworking.send(new RequestPermissionListPagePayload("group_members", 1, null, null));
        ClientPlayNetworking.send(new RequestPermissionListPagePayload("group_nodes", 2, "  ", player));
        ClientPlayNetworking.send(new RequestPermissionListPagePayload("nope", 4, "vip", player));
        GameHost.tick(1);
        // The blank group becomes null and the unknown kind becomes a catalog request, recorded
        // only as its page number 4.
        assertEquals(List.of(new VpermPagedListQuery(VpermPagedListKind.GROUP_MEMBERS, 1, null, null),
                new VpermPagedListQuery(VpermPagedListKind.GROUP_NODES, 2, null, player), 4), asked);
        // The provider echoed page 4 with a total of 3, and the header expected reads 3/3.
        assertTrue(chat().contains("=== Permissões: catálogo (3/3) ==="), chat().toString());
    }
}
