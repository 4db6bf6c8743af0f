// Stand-in for Minecraft's StreamDecoder: lets the mod's code run on this machine; not the game.
package net.minecraft.network.codec;

/** Reads a value from a buffer. */
@FunctionalInterface
public interface StreamDecoder<I, T> {
    T decode(I input);
}
