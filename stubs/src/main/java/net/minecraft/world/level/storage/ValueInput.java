// Stand-in for Minecraft's ValueInput: lets the mod's code run on this machine; not the game.
package net.minecraft.world.level.storage;

import java.util.Optional;

/** Where a block entity loads its values from; missing keys give the fallback. */
public interface ValueInput {
    String getStringOr(String key, String fallback);

    boolean getBooleanOr(String key, boolean fallback);

    int getIntOr(String key, int fallback);

    /** The nested input under key, if there is one. */
    Optional<ValueInput> child(String key);
}
