// Stand-in for Minecraft's StreamEncoder: lets the mod's code run on this machine; not the game.
package net.minecraft.network.codec;

/** Writes a value to a buffer. */
@FunctionalInterface
public interface StreamEncoder<O, T> {
    void encode(O output, T value);
}
