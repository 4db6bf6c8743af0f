// Stand-in for Minecraft's ValueOutput: lets the mod's code run on this machine; not the game.
package net.minecraft.world.level.storage;

/** Where a block entity saves its values. */
public interface ValueOutput {
    void putString(String key, String value);

    void putBoolean(String key, boolean value);

    void putInt(String key, int value);

    /** A nested output under key. */
    ValueOutput child(String key);
}
