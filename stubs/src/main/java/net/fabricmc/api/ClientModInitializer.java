// Stand-in for Fabric Loader's ClientModInitializer: lets the mod's code run on this machine; not the loader.
package net.fabricmc.api;

/** The "client" entrypoint: runs on the client after the "main" ones. */
public interface ClientModInitializer {
    void onInitializeClient();
}
