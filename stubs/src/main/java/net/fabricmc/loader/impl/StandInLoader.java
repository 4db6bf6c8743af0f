// Stand-in for Fabric Loader's implementation: reads fabric.mod.json from the classpath; not the loader.
package net.fabricmc.loader.impl;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.ModContainer;
import net.fabricmc.loader.api.Version;
import net.fabricmc.loader.api.metadata.ModMetadata;

/** The mods of every fabric.mod.json on the classpath, read once. */
public final class StandInLoader implements FabricLoader {
    public static final StandInLoader INSTANCE = new StandInLoader();

    private final Map<String, Mod> mods = new LinkedHashMap<>();

    private StandInLoader() {
        try {
            Enumeration<URL> files = StandInLoader.class.getClassLoader().getResources("fabric.mod.json");
            while (files.hasMoreElements()) {
                try (InputStream in = files.nextElement().openStream()) {
                    Mod mod = Mod.read(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8))
                            .getAsJsonObject());
                    if (mods.putIfAbsent(mod.id(), mod) != null) {
                        throw new IllegalStateException("Duplicate mod id " + mod.id());
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public Optional<ModContainer> getModContainer(String id) {
        // Only mods read from fabric.mod.json files are found here, while Fabric Loader also lists
        // its built-in mods such as minecraft, java and fabricloader.
        return Optional.ofNullable(mods.get(id));
    }

    @Override
    public <T> List<T> getEntrypoints(String key, Class<T> type) {
        List<T> result = new ArrayList<>();
        for (Mod mod : mods.values()) {
            for (String className : mod.entrypoints().getOrDefault(key, List.of())) {
                try {
                    // Each entry is loaded as a plain class and built with its no-argument
                    // constructor, and an entry's adapter key is ignored; Fabric Loader also
                    // accepts Class::member references and honours adapters.
                    Class<?> entry = Class.forName(className, true, StandInLoader.class.getClassLoader());
                    result.add(type.cast(entry.getDeclaredConstructor().newInstance()));
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Cannot create entrypoint " + className + " of " + mod.id(), e);
                }
            }
        }
        return result;
    }

    /** One mod: id, version and entrypoint class names by key. */
    private record Mod(String id, String version, Map<String, List<String>> entrypoints)
            implements ModContainer, ModMetadata, Version {
        static Mod read(JsonObject json) {
            Map<String, List<String>> entrypoints = new LinkedHashMap<>();
            if (json.has("entrypoints")) {
                for (Map.Entry<String, JsonElement> e : json.getAsJsonObject("entrypoints").entrySet()) {
                    List<String> classes = new ArrayList<>();
                    for (JsonElement value : e.getValue().getAsJsonArray()) {
                        classes.add(value.isJsonPrimitive() ? value.getAsString()
                                : value.getAsJsonObject().get("value").getAsString());
                    }
                    entrypoints.put(e.getKey(), Collections.unmodifiableList(classes));
                }
            }
            return new Mod(json.get("id").getAsString(), json.get("version").getAsString(), entrypoints);
        }

        @Override
        public ModMetadata getMetadata() {
            return this;
        }

        @Override
        public Version getVersion() {
            return this;
        }

        @Override
        public String getFriendlyString() {
            return version;
        }
    }
}
