// Stand-in for Fabric Loader's Version: lets the mod's code run on this machine; not the loader.
package net.fabricmc.loader.api;

/** A mod version as written in fabric.mod.json. */
public interface Version {
    String getFriendlyString();
}
