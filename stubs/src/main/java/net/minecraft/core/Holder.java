// Stand-in for Minecraft's Holder: lets the mod's code run on this machine; not the game.
package net.minecraft.core;

/** A reference to a value, as stacks hold registry entries. */
public interface Holder<T> {
    T value();

    /** A holder of the value itself. */
    record Direct<T>(T value) implements Holder<T> {
    }
}
