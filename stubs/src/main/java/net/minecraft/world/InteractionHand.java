// Stand-in for Minecraft's InteractionHand: lets the mod's code run on this machine; not the game.
package net.minecraft.world;

/** The two hands. */
public enum InteractionHand {
    MAIN_HAND, OFF_HAND
}
