// Stand-in for Fabric API's ServerLifecycleEvents: lets the mod's code run on this machine; not Fabric.
package net.fabricmc.fabric.api.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.server.MinecraftServer;

/** Server start events; the host fires SERVER_STARTING when it starts the in-process server. */
public final class ServerLifecycleEvents {
    /**
     * Fabric also has started and stopping events.
     */
    public static final Event<ServerStarting> SERVER_STARTING = new Event<>(listeners -> server -> {
        for (ServerStarting listener : listeners) {
            listener.onServerStarting(server);
        }
    });

    private ServerLifecycleEvents() {
    }

    @FunctionalInterface
    public interface ServerStarting {
        void onServerStarting(MinecraftServer server);
    }
}
