// Stand-in for Fabric Loader's FabricLoader: lets the mod's code run on this machine; not the loader.
package net.fabricmc.loader.api;

import java.util.List;
import java.util.Optional;

import net.fabricmc.loader.impl.StandInLoader;

/** The loader: the mods found on the classpath (from their fabric.mod.json) and their entrypoints. */
public interface FabricLoader {
    static FabricLoader getInstance() {
        return StandInLoader.INSTANCE;
    }

    Optional<ModContainer> getModContainer(String id);

    /** New instances of every entrypoint class declared under the key, in mod then declaration order. */
    <T> List<T> getEntrypoints(String key, Class<T> type);
}
