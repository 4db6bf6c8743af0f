// Stand-in for Minecraft's Util: lets the mod's code run on this machine; not the game.
package net.minecraft.util;

import java.net.URI;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Clock and platform helpers. */
public final class Util {
    /** Every link the code asked the platform to open, in order (nothing is really opened). */
    public static final List<URI> OPENED_URIS = new CopyOnWriteArrayList<>();

    private Util() {
    }

    /** Milliseconds from a monotonic clock. */
    public static long getMillis() {
        return System.nanoTime() / 1_000_000L;
    }

    public static OS getPlatform() {
        String name = System.getProperty("os.name", "").toLowerCase();
        if (name.contains("win")) {
            return OS.WINDOWS;
        }
        if (name.contains("mac")) {
            return OS.OSX;
        }
        return name.contains("linux") || name.contains("unix") ? OS.LINUX : OS.UNKNOWN;
    }

    /** The platform; opening a link records it and prints it instead of starting a browser. */
    public enum OS {
        LINUX,
        WINDOWS,
        OSX,
        UNKNOWN;

        public void openUri(URI uri) {
            OPENED_URIS.add(uri);
            System.out.println("[stand-in] open link " + uri);
        }
    }
}
