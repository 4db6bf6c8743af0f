// Stand-in for Fabric Loader's ModMetadata: lets the mod's code run on this machine; not the loader.
package net.fabricmc.loader.api.metadata;

import net.fabricmc.loader.api.Version;

/** What fabric.mod.json says about a mod. */
public interface ModMetadata {
    Version getVersion();
}
