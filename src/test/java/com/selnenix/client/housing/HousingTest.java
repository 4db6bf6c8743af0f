/*
 * Runs the housing client flows through the test host. A spot marker drives a buy hint, and F on
 * it sends only an inspect request. The server-opened buy and manage screens each ask for
 * confirmation before they send anything. The catalog menu only forwards button clicks and draws
 * what its data slots hold. Plot bounds are half-open, a shovel toggles the owned-plot outline,
 * and the permissions screen hides the owner's row.
 */
package com.selnenix.client.housing;

import static org.junit.jupiter.api.Assertions.*;

import com.selnenix.api.housing.menu.HousingCatalogMenus;
import com.selnenix.api.housing.network.BuySpotPayload;
import com.selnenix.api.housing.network.InspectMarkerPayload;
import com.selnenix.api.housing.network.ListResalePayload;
import com.selnenix.api.housing.network.OpenBuyScreenPayload;
import com.selnenix.api.housing.network.OpenManageScreenPayload;
import com.selnenix.api.housing.network.OpenPermissionsPayload;
import com.selnenix.api.housing.network.OpenPermissionsPayload.Member;
import com.selnenix.api.housing.network.OwnedPlotsPayload;
import com.selnenix.api.housing.network.OwnedPlotsPayload.Plot;
import com.selnenix.api.housing.network.SavePermissionsPayload;
import com.selnenix.api.housing.network.SelectionPreviewPayload;
import com.selnenix.api.housing.network.SpotMarkersPayload;
import com.selnenix.api.housing.network.SpotMarkersPayload.Marker;
import com.selnenix.client.GameTest;

import java.util.List;
import java.util.UUID;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.client.Minecraft;
import net.minecraft.client.main.GameHost;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;

/** Job 12: the buy hint, F and the buy confirm; then plot bounds, the permissions rules and the outlines. */
class HousingTest extends GameTest {
    private static final String F = "key.vanilla-client.player_interact";

    /**
     * Only x and z are varied; y stays at 64.
     */
    private static void standAt(double x, double z) {
        GameHost.localPlayer().setPos(x, 64, z);
    }

    /**
     * Matches any buy hint, so a hint for a different marker would count as well.
     */
    private static boolean buyHint() {
        return frame().contains("Comprar");
    }

    @Test
    void markerHintInspectThenBuyWithConfirm() {
        // Marker 5 spans -2 to 8 on both axes; the hint shows without moving the player, so the
        // starting position lies inside it, and the price 1000 is drawn grouped as 1.000.
        fromServer(new SpotMarkersPayload(List.of(new Marker(5, "Lote Sol", 1000, -2, -2, 8, 8))));
        assertTrue(frame().contains("\"F \u00B7 Comprar \u2014 Lote Sol \u2014 1.000 Coins\""), frame());
        GameHost.press(F);
        GameHost.tick(1);
        // F on a marker only asks the server to inspect it; the buy screen comes from the server's
        // answer below.
        assertEquals(5, sent(InspectMarkerPayload.class).spotId());

        // The two 10s are drawn as the size line.
        fromServer(new OpenBuyScreenPayload(5, "Lote Sol", 1000, 10, 10));
        assertTrue(frame().contains("#FFFFFFFF \"Lote Sol\""), frame());
        assertTrue(frame().contains("\"10x10 blocos\""), frame());
        // The first click only swaps in a confirm prompt at the same place, so no buy may be sent
        // yet.
        GameHost.click(160, 150); // "Comprar — 1.000 Coins"
        assertTrue(frame().contains("\"Comprar 'Lote Sol' por 1.000 Coins?\""), frame());
        assertTrue(GameHost.inbox().stream().noneMatch(BuySpotPayload.class::isInstance));
        // The second click at the same spot confirms, sends the buy for spot 5 and closes the
        // screen.
        GameHost.click(160, 150); // "Confirmar"
        assertEquals(5, sent(BuySpotPayload.class).spotId());
        assertNull(screen());
    }

    @Test
    void manageSellsTheHouseAfterTheConfirm() {
        fromServer(new OpenManageScreenPayload(9, "Casa", false, 0, 10, 10, 0, true, false));
        assertTrue(frame().contains("#FFFFFFFF \"Casa\""), frame());
        // Selling goes through a price box and then a confirm step, and only the confirm sends the
        // resale listing with the box's price.
        GameHost.click(160, 110); // "Vender casa"
        GameHost.click(100, 150); // "OK" with the box's 1000
        assertTrue(frame().contains("\"Anunciar 'Casa' por 1.000 Coins?\""), frame());
        GameHost.click(160, 150); // "Confirmar"
        assertEquals(new ListResalePayload(9, 1000), sent(ListResalePayload.class));
        assertNull(screen());
    }

    /** The catalog only sends its buttons; its tab, row and scrollbar come from the server's data slots. */
    @Test
    void catalogSendsTabButtonAndDrawsTheServersData() {
        AbstractContainerMenu menu = GameHost.openMenu(HousingCatalogMenus.CATALOG, Component.literal("Terrenos"));
        GameHost.click(80, 45); // "Minhas casas"
        // A tab click is sent only as menu button 3 through the game mode; the drawn tab label is
        // still the first tab until data arrives.
        assertArrayEquals(new int[] {menu.containerId, 3}, Minecraft.getInstance().gameMode.buttonClicks.get(0));
        assertTrue(frame().contains("text 80,63 #FF404040 \"Casas pra comprar\""), frame());
        // Setting the three data slots, as the server would sync them, is what switches the title
        // and moves the scrollbar thumb.
        menu.setData(0, 1);
        menu.setData(1, 1);
        menu.setData(2, 3);
        assertTrue(frame().contains("text 80,63 #FF404040 \"Minhas casas\"")
                && frame().contains("fill 247,102,251,129"), frame());
    }

    @Test
    void plotBoundsAreHalfOpenAndOwnedPlotHidesTheHint() {
        // The marker spans x 0 to 32 and z 0 to 16, and the owned plot covers x 0 to 16 of it. x
        // 15.5 lies in both, so the hint is hidden; x 16.0 is the plot's excluded max but inside
        // the marker, so the hint shows.
        fromServer(new SpotMarkersPayload(List.of(new Marker(3, "Lote", 500, 0, 0, 32, 16))));
        fromServer(new OwnedPlotsPayload(List.of(new Plot(0, 0, 16, 16))));
        standAt(15.5, 0.5);
        assertFalse(buyHint(), "inside the owned plot");
        standAt(16.0, 0.0);
        assertTrue(buyHint(), "owned maxX excluded, marker min and inside");
        standAt(31.9, 15.9);
        assertTrue(buyHint(), "last block inside");
        standAt(32.0, 0.5);
        assertFalse(buyHint(), "marker maxX excluded");
        standAt(20.5, 16.0);
        assertFalse(buyHint(), "marker maxZ excluded");
        // The player now stands at the marker's excluded max z, so F has no marker and sends
        // nothing.
        GameHost.press(F);
        GameHost.tick(1);
        assertTrue(GameHost.inbox().isEmpty(), GameHost.inbox().toString());
    }

    @Test
    void shovelTogglesOwnedOutlineAndSelectionIsDrawnOnItsOwn() {
        fromServer(new OwnedPlotsPayload(List.of(new Plot(0, 0, 16, 16))));
        // The first owned outline edge runs along the plot's min z from x 0 to 16 at height 64.
        String owned = "line 0.0,64.0,0.0 16.0,64.0,0.0 #DC50DCFF";
        standAt(0.5, 0.5);
        GameHost.localPlayer().setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.OAK_DOOR));
        // A use with a non-shovel item leaves the outline off.
        GameHost.use();
        assertFalse(frame().contains("line "), "not a shovel");

        GameHost.localPlayer().setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(shovel()));
        // A shovel use turns the owned-plot outline on, and the second use, a tick later, turns it
        // off again.
        GameHost.use();
        assertTrue(frame().contains(owned), frame());
        GameHost.tick(1);
        GameHost.use();
        assertFalse(frame().contains("line "));

        // A selection preview draws in its own colour while the owned outline is off; a true first
        // flag clears it whatever the bounds are.
        fromServer(new SelectionPreviewPayload(false, 2, 2, 6, 6));
        assertTrue(frame().contains("line 2.0,64.0,2.0 6.0,64.0,2.0 #C8FFC83C"), frame());
        fromServer(new SelectionPreviewPayload(true, 0, 0, 0, 0));
        assertFalse(frame().contains("line "));
    }

    @Test
    void permissionsDropTheOwnerAndLockManageForNonOwners() {
        UUID owner = UUID.randomUUID();
        UUID ana = UUID.randomUUID();
        // The owner's row, listed first, is not drawn, so the other member's row takes the first
        // row position.
        fromServer(new OpenPermissionsPayload(9, "Casa", false, owner, List.of(
                new Member(owner, "Dono", true, true, true, true, true),
                new Member(ana, "Ana", false, true, false, false, true))));
        assertFalse(frame().contains("\"Dono\""), frame());
        GameHost.click(100, 80); // Portas of Ana's row
        GameHost.click(260, 80); // Gerir: disabled for a non-owner
        GameHost.click(160, 210); // Salvar
        // The saved list leaves out the owner and carries the other member with only the first
        // flag flipped from false to true; the disabled manage flag stays as it was sent.
        assertEquals(new SavePermissionsPayload(9, List.of(
                        new SavePermissionsPayload.Member(ana, "Ana", true, true, false, false, true))),
                sent(SavePermissionsPayload.class));
        assertNull(screen());
    }

    /**
     * Registers a plain item under iron_shovel only when the registry lacks one, so the shovel
     * check gets an item with that id either way.
     */
    private static Item shovel() {
        Identifier id = Identifier.withDefaultNamespace("iron_shovel");
        return BuiltInRegistries.ITEM.getOptional(id).orElseGet(() -> {
            ResourceKey<Item> key = ResourceKey.create(Registries.ITEM, id);
            return Registry.register(BuiltInRegistries.ITEM, key, new Item(new Item.Properties().setId(key)));
        });
    }
}
