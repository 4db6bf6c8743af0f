// Stand-in for Fabric API's HudElementRegistry: lets the mod's code run on this machine; not Fabric.
package net.fabricmc.fabric.api.client.rendering.v1.hud;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.resources.Identifier;

/**
 * The HUD's drawing order: the game's own parts (which the stand-in does not draw) as anchors, each mod
 * element drawn right after its anchor (and after what is attached to it); among elements attached after
 * one anchor, the one attached later draws later.
 */
public final class HudElementRegistry {
    private static final Map<Identifier, HudElement> ELEMENTS = new HashMap<>();
    private static final Map<Identifier, List<Identifier>> AFTER = new HashMap<>();

    private HudElementRegistry() {
    }

    /**
     * Fabric's registry also offers attachElementBefore, addFirst, addLast, replaceElement and
     * removeElement; only attaching after exists here.
     */
    public static void attachElementAfter(Identifier anchorId, Identifier id, HudElement element) {
        if (!VanillaHudElements.ORDER.contains(anchorId) && !ELEMENTS.containsKey(anchorId)) {
            throw new IllegalArgumentException("Unknown HUD element anchor " + anchorId);
        }
        if (VanillaHudElements.ORDER.contains(id) || ELEMENTS.containsKey(id)) {
            throw new IllegalArgumentException("HUD element " + id + " is already registered");
        }
        ELEMENTS.put(id, element);
        AFTER.computeIfAbsent(anchorId, key -> new ArrayList<>()).add(id);
    }

    /** Every id (game parts included) in drawing order. */
    public static List<Identifier> order() {
        List<Identifier> order = new ArrayList<>();
        for (Identifier id : VanillaHudElements.ORDER) {
            collect(id, order);
        }
        return order;
    }

    private static void collect(Identifier id, List<Identifier> order) {
        order.add(id);
        for (Identifier after : AFTER.getOrDefault(id, List.of())) {
            collect(after, order);
        }
    }

    /** Draws every mod element in drawing order (the game's own parts draw nothing here). */
    public static void renderAll(GuiGraphicsExtractor graphics, DeltaTracker deltaTracker) {
        for (Identifier id : order()) {
            HudElement element = ELEMENTS.get(id);
            if (element != null) {
                element.render(graphics, deltaTracker);
            }
        }
    }
}
