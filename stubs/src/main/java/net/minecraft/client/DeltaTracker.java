// Stand-in for Minecraft's DeltaTracker: lets the mod's code run on this machine; not the game.
package net.minecraft.client;

/** Frame timing handed to HUD elements. */
public interface DeltaTracker {
    /** A tracker that always reports whole ticks (partial tick 1). */
    DeltaTracker ONE = ignoreFrozen -> 1.0F;

    float getGameTimeDeltaPartialTick(boolean ignoreFrozenGame);
}
