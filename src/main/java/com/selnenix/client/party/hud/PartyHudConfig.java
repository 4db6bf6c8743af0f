/*
 * Keeps one shared, mutable set of party HUD settings and stores it as a properties file under the
 * game directory. load replaces the shared instance from disk. It writes defaults when the file is
 * absent and falls back to defaults on any read or parse error. Setters change the shared instance
 * in place, and only save writes it back.
 */
package com.selnenix.client.party.hud;

import com.selnenix.client.VanillaClientMod;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Locale;
import java.util.Properties;

public final class PartyHudConfig {
    private static final String CONFIG_DIR = "config/vanilla-client";
    private static final String CONFIG_FILE = "party-hud.properties";

    public enum Anchor {
        TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT;

        /**
         * Any failure, including an unknown name or a null value, yields TOP_LEFT. Matching
         * ignores case and surrounding spaces.
         */
        static Anchor from(final String raw) {
            try {
                return Anchor.valueOf(raw.trim().toUpperCase(Locale.ROOT));
            } catch (Exception ex) {
                return TOP_LEFT;
            }
        }

        /**
         * This lower-case key is what save writes; from reads it back by upper-casing.
         */
        String key() {
            return name().toLowerCase(Locale.ROOT);
        }
    }

    public enum Layout {
        VERTICAL, HORIZONTAL;

        static Layout from(final String raw) {
            try {
                return Layout.valueOf(raw.trim().toUpperCase(Locale.ROOT));
            } catch (Exception ex) {
                return VERTICAL;
            }
        }

        String key() {
            return name().toLowerCase(Locale.ROOT);
        }
    }

    /**
     * Starts as defaults, so get returns a usable config even before load runs.
     */
    private static PartyHudConfig instance = defaults();

    private boolean enabled;
    private Anchor anchor;
    private int offsetX;
    private int offsetY;
    private float scale;
    private Layout layout;

    private PartyHudConfig(
            final boolean enabled,
            final Anchor anchor,
            final int offsetX,
            final int offsetY,
            final float scale,
            final Layout layout
    ) {
        this.enabled = enabled;
        this.anchor = anchor;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.scale = scale;
        this.layout = layout;
    }

    public static PartyHudConfig get() {
        return instance;
    }

    public static void load(final Path gameDirectory) {
        final Path path = gameDirectory.resolve(CONFIG_DIR).resolve(CONFIG_FILE);
        try {
            // A missing file is created with default values. A failure while creating the
            // directory is caught below and also leaves defaults.
            if (!Files.exists(path)) {
                Files.createDirectories(path.getParent());
                instance = defaults();
                instance.save(gameDirectory);
                return;
            }
            final Properties props = new Properties();
            try (final InputStream in = Files.newInputStream(path)) {
                props.load(in);
            }
            // Absent keys take the listed defaults. A malformed number sends the whole load to
            // defaults instead of keeping the fields that did parse. Only scale is clamped;
            // offsets are taken as written.
            instance = new PartyHudConfig(
                    Boolean.parseBoolean(props.getProperty("enabled", "true")),
                    Anchor.from(props.getProperty("anchor", "top_left")),
                    Integer.parseInt(props.getProperty("offset_x", "8")),
                    Integer.parseInt(props.getProperty("offset_y", "8")),
                    clampScale(Float.parseFloat(props.getProperty("scale", "1.0"))),
                    Layout.from(props.getProperty("layout", "vertical"))
            );
        } catch (final Exception ex) {
            VanillaClientMod.LOGGER.warn("Falha ao carregar {} — usando defaults", CONFIG_FILE, ex);
            instance = defaults();
        }
    }

    /**
     * Writes the current values under the same keys load reads. I/O failures are logged and not
     * rethrown, so callers cannot tell whether the file was written.
     */
    public void save(final Path gameDirectory) {
        final Path dir = gameDirectory.resolve(CONFIG_DIR);
        final Path path = dir.resolve(CONFIG_FILE);
        final Properties props = new Properties();
        props.setProperty("enabled", Boolean.toString(enabled));
        props.setProperty("anchor", anchor.key());
        props.setProperty("offset_x", Integer.toString(offsetX));
        props.setProperty("offset_y", Integer.toString(offsetY));
        props.setProperty("scale", Float.toString(scale));
        props.setProperty("layout", layout.key());
        try {
            Files.createDirectories(dir);
            try (final OutputStream out = Files.newOutputStream(path)) {
                props.store(out, "Vanilla Party HUD");
            }
        } catch (final IOException ex) {
            VanillaClientMod.LOGGER.warn("Falha ao salvar {}", CONFIG_FILE, ex);
        }
    }

    private static PartyHudConfig defaults() {
        return new PartyHudConfig(true, Anchor.TOP_LEFT, 8, 8, 1.0f, Layout.VERTICAL);
    }

    /**
     * Keeps scale within 0.5..2.0: 2.7 becomes 2.0 and 0.3 becomes 0.5.
     */
    private static float clampScale(final float value) {
        return Math.max(0.5f, Math.min(2.0f, value));
    }

    public boolean enabled() {
        return enabled;
    }

    public void setEnabled(final boolean enabled) {
        this.enabled = enabled;
    }

    public Anchor anchor() {
        return anchor;
    }

    public void setAnchor(final Anchor anchor) {
        this.anchor = anchor;
    }

    public int offsetX() {
        return offsetX;
    }

    public void setOffsetX(final int offsetX) {
        this.offsetX = offsetX;
    }

    public int offsetY() {
        return offsetY;
    }

    public void setOffsetY(final int offsetY) {
        this.offsetY = offsetY;
    }

    public float scale() {
        return scale;
    }

    /**
     * Unlike the other setters, this one clamps on every change.
     */
    public void setScale(final float scale) {
        this.scale = clampScale(scale);
    }

    public Layout layout() {
        return layout;
    }

    public void setLayout(final Layout layout) {
        this.layout = layout;
    }
}
