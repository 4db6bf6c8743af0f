// Stand-in for Fabric Loader's ModContainer: lets the mod's code run on this machine; not the loader.
package net.fabricmc.loader.api;

import net.fabricmc.loader.api.metadata.ModMetadata;

/** A loaded mod. */
public interface ModContainer {
    ModMetadata getMetadata();
}
