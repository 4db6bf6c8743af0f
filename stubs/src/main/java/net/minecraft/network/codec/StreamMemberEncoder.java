// Stand-in for Minecraft's StreamMemberEncoder: lets the mod's code run on this machine; not the game.
package net.minecraft.network.codec;

/** Writes a value to a buffer, value first (fits an instance method `void write(B buf)`). */
@FunctionalInterface
public interface StreamMemberEncoder<O, T> {
    void encode(T value, O output);
}
