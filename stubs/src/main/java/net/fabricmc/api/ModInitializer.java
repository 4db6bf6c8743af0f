// Stand-in for Fabric Loader's ModInitializer: lets the mod's code run on this machine; not the loader.
package net.fabricmc.api;

/** The "main" entrypoint: runs on both sides at start. */
public interface ModInitializer {
    void onInitialize();
}
