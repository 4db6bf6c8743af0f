package com.selnenix.client.housing;

import com.selnenix.api.economy.CoinFormat;
import com.selnenix.api.housing.network.OwnedPlotsPayload;
import com.selnenix.api.housing.network.SpotMarkersPayload;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;

/**
 * Consultas simples para a UI: qual plot alocado e qual plot à venda estão sob os pés do jogador.
 */
public final class HousingPlotsClient {
    private HousingPlotsClient() {}

    /** Plot à venda sob os pés; {@code null} se não houver ou se já houver um plot alocado no local. */
    public static SpotMarkersPayload.Marker forSaleUnderPlayer(Minecraft client) {
        LocalPlayer player = client.player;
        if (player == null || client.level == null) {
            return null;
        }
        int bx = player.getBlockX();
        int bz = player.getBlockZ();
        // Owned plots take priority: a marker overlapping an allocated plot is never offered for
        // sale while the player stands on the owned one.
        if (ownedUnderPlayer(client) != null) {
            return null;
        }
        for (SpotMarkersPayload.Marker m : HousingClientState.markers()) {
            // Bounds are half-open: min is inclusive and max exclusive, so a marker from 0 to 16
            // covers blocks 0 through 15. The first matching marker wins.
            if (bx >= m.minX() && bx < m.maxX() && bz >= m.minZ() && bz < m.maxZ()) {
                return m;
            }
        }
        return null;
    }

    /** Plot alocado sob os pés; {@code null} se não houver. */
    public static OwnedPlotsPayload.Plot ownedUnderPlayer(Minecraft client) {
        LocalPlayer player = client.player;
        if (player == null || client.level == null) {
            return null;
        }
        int bx = player.getBlockX();
        int bz = player.getBlockZ();
        // The same half-open test as the for-sale check. If plots overlap, the first in list order
        // is returned.
        for (OwnedPlotsPayload.Plot p : HousingClientState.ownedPlots()) {
            if (bx >= p.minX() && bx < p.maxX() && bz >= p.minZ() && bz < p.maxZ()) {
                return p;
            }
        }
        return null;
    }

    /** Texto curto usado na dica de compra: nome, preço formatado e "Coins". */
    public static String buyHintLabel(SpotMarkersPayload.Marker marker) {
        return marker.name() + " — " + CoinFormat.format(marker.price()) + " Coins";
    }
}
