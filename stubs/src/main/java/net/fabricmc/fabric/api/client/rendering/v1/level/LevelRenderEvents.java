// Stand-in for Fabric API's LevelRenderEvents: lets the mod's code run on this machine; not Fabric.
package net.fabricmc.fabric.api.client.rendering.v1.level;

import net.fabricmc.fabric.api.event.Event;

/** World-render stages; the host fires BEFORE_GIZMOS once a frame while a world is shown. */
public final class LevelRenderEvents {
    public static final Event<BeforeGizmos> BEFORE_GIZMOS = new Event<>(listeners -> context -> {
        for (BeforeGizmos listener : listeners) {
            listener.beforeGizmos(context);
        }
    });

    private LevelRenderEvents() {
    }

    @FunctionalInterface
    public interface BeforeGizmos {
        void beforeGizmos(LevelRenderContext context);
    }
}
