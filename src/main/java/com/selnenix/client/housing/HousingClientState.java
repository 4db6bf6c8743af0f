/*
 * Holds housing data shared between packet handlers and rendering, in static volatile fields so
 * writes made on one thread are visible to readers on another. Lists are replaced whole rather
 * than changed in place, and null inputs become empty lists, so the list getters never return
 * null. The preview selection is four int bounds plus a hasSelection flag. Callers should read the
 * bounds only while the flag is true, because neither clear nor a clear payload resets them.
 */
package com.selnenix.client.housing;

import com.selnenix.api.housing.network.OwnedPlotsPayload;
import com.selnenix.api.housing.network.SelectionPreviewPayload;
import com.selnenix.api.housing.network.SpotMarkersPayload;

import java.util.List;

/**
 * Estado client-side de housing compartilhado entre HUD/renderer:
 *  - marcadores 3D dos terrenos
 *  - lotes próprios do jogador e o toggle do contorno do lote
 *  - retângulo da seleção de terreno (pré-publicação)
 */
public final class HousingClientState {
    /**
     * Starts empty so renderers can iterate before any packet arrives.
     */
    private static volatile List<SpotMarkersPayload.Marker> markers = List.of();
    private static volatile List<OwnedPlotsPayload.Plot> ownedPlots = List.of();
    private static volatile boolean hasSelection;
    /**
     * Meaningful only while hasSelection is true.
     */
    private static volatile int selMinX, selMinZ, selMaxX, selMaxZ;
    private static volatile boolean plotOutlineEnabled;

    private HousingClientState() {
    }

    public static void setMarkers(List<SpotMarkersPayload.Marker> list) {
        // The given list reference is stored as is.
        markers = list == null ? List.of() : list;
    }

    public static List<SpotMarkersPayload.Marker> markers() {
        return markers;
    }

    public static void setOwnedPlots(List<OwnedPlotsPayload.Plot> plots) {
        ownedPlots = plots == null ? List.of() : plots;
    }

    public static List<OwnedPlotsPayload.Plot> ownedPlots() {
        return ownedPlots;
    }

    public static boolean isPlotOutlineEnabled() {
        return plotOutlineEnabled;
    }

    /**
     * Returns the new value; e.g. going from false to true returns true.
     */
    public static boolean togglePlotOutline() {
        plotOutlineEnabled = !plotOutlineEnabled;
        return plotOutlineEnabled;
    }

    /**
     * The selection bounds are left as they are; setting hasSelection to false is enough to hide
     * them.
     */
    public static void clear() {
        markers = List.of();
        ownedPlots = List.of();
        hasSelection = false;
        plotOutlineEnabled = false;
    }

    public static void clearPlotOutline() {
        plotOutlineEnabled = false;
    }

    public static void applySelection(SelectionPreviewPayload payload) {
        // A clear payload only drops the flag; the old bounds stay in the fields.
        if (payload.clear()) {
            hasSelection = false;
            return;
        }
        hasSelection = true;
        selMinX = payload.minX();
        selMinZ = payload.minZ();
        selMaxX = payload.maxX();
        selMaxZ = payload.maxZ();
    }

    public static boolean hasSelection() {
        return hasSelection;
    }

    public static int selMinX() {
        return selMinX;
    }

    public static int selMinZ() {
        return selMinZ;
    }

    public static int selMaxX() {
        return selMaxX;
    }

    public static int selMaxZ() {
        return selMaxZ;
    }
}
