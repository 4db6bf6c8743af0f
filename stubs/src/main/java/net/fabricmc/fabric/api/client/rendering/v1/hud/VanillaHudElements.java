// Stand-in for Fabric API's VanillaHudElements: lets the mod's code run on this machine; not Fabric.
package net.fabricmc.fabric.api.client.rendering.v1.hud;

import java.util.List;

import net.minecraft.resources.Identifier;

/** Ids of the game's own HUD parts, which mod elements attach before or after. */
public final class VanillaHudElements {
    /**
     * Only four of Fabric's game-part ids exist here.
     */
    public static final Identifier MISC_OVERLAYS = Identifier.withDefaultNamespace("misc_overlays");
    public static final Identifier HOTBAR = Identifier.withDefaultNamespace("hotbar");
    public static final Identifier FOOD_BAR = Identifier.withDefaultNamespace("food_bar");
    public static final Identifier CHAT = Identifier.withDefaultNamespace("chat");

    /** The game's drawing order of these parts. */
    static final List<Identifier> ORDER = List.of(MISC_OVERLAYS, HOTBAR, FOOD_BAR, CHAT);

    private VanillaHudElements() {
    }
}
