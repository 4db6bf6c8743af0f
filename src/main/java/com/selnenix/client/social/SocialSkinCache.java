/*
 * Caches skin texture data for each player UUID, so social rows can draw faces of players who are
 * not currently visible, and saves that cache as JSON under the game directory. On joining a
 * server the file path is resolved, the file is loaded and a refresh runs. Every 40 connected
 * ticks refresh collects profiles from the tab list, from seen players and from the local player,
 * then saves if anything changed. On disconnect the cache is written out. face prefers live
 * connection data, then the cache, then an unresolved profile. The shared dirty flag is set by
 * remember and cleared after a load or a successful write.
 */
package com.selnenix.client.social;

import com.google.common.collect.ImmutableMultimap;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.Property;
import com.mojang.authlib.properties.PropertyMap;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.world.item.component.ResolvableProfile;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class SocialSkinCache {
    private static final Logger LOGGER = LoggerFactory.getLogger("vanilla-client-skins");
    private static final String DIR = "vanilla-client";
    private static final String FILE = "social-skin-cache.json";
    /**
     * 40 ticks is two seconds at the standard 20 ticks per second.
     */
    private static final int REFRESH_INTERVAL_TICKS = 40;

    /**
     * Keyed by profile id. Every value comes from remember or load, and both skip profiles without
     * a textures value.
     */
    private static final ConcurrentHashMap<UUID, GameProfile> CACHE = new ConcurrentHashMap<>();

    private static Path cachePath;
    private static boolean dirty;
    private static int tickCounter;

    private SocialSkinCache() {
    }

    public static void register() {
        // Runs on the client thread. ensurePath must come before load, because load does nothing
        // while the path is null.
        ClientPlayConnectionEvents.JOIN.register((handler, sender, client) ->
            client.execute(() -> {
                ensurePath(client);
                load();
                refresh(client);
            }));

        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) ->
            client.execute(SocialSkinCache::flush));

        // The counter only advances while connected and resets after each refresh, so refresh runs
        // on every 40th connected tick.
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            if (client.getConnection() == null) {
                return;
            }
            tickCounter++;
            if (tickCounter < REFRESH_INTERVAL_TICKS) {
                return;
            }
            tickCounter = 0;
            refresh(client);
        });
    }

    /**
     * Lookup order is the online player list, then seen players, then the cache, then an
     * unresolved profile by a non-blank name, and finally by UUID. Profiles found on the
     * connection are also remembered as a side effect.
     */
    public static ResolvableProfile face(UUID uuid, String nameHint) {
        Minecraft client = Minecraft.getInstance();
        ClientPacketListener connection = client.getConnection();
        if (connection != null) {
            PlayerInfo online = connection.getPlayerInfo(uuid);
            if (online != null) {
                remember(online.getProfile());
                return ResolvableProfile.createResolved(online.getProfile());
            }
            PlayerInfo seen = connection.getSeenPlayers().get(uuid);
            if (seen != null) {
                remember(seen.getProfile());
                return ResolvableProfile.createResolved(seen.getProfile());
            }
        }

        GameProfile cached = CACHE.get(uuid);
        if (cached != null && hasTextures(cached)) {
            return ResolvableProfile.createResolved(cached);
        }

        if (nameHint != null && !nameHint.isBlank()) {
            return ResolvableProfile.createUnresolved(nameHint);
        }
        return ResolvableProfile.createUnresolved(uuid);
    }

    /**
     * Resolves the path even when disconnected, collects every profile the connection currently
     * knows, and writes to disk only when something new or changed was remembered.
     */
    public static void refresh(Minecraft client) {
        ensurePath(client);
        ClientPacketListener connection = client.getConnection();
        if (connection == null) {
            return;
        }

        for (UUID id : connection.getOnlinePlayerIds()) {
            PlayerInfo info = connection.getPlayerInfo(id);
            if (info != null) {
                remember(info.getProfile());
            }
        }
        for (PlayerInfo info : connection.getSeenPlayers().values()) {
            remember(info.getProfile());
        }
        if (client.player != null) {
            remember(client.player.getGameProfile());
        }
        if (dirty) {
            flush();
        }
    }

    /**
     * Ignores null profiles, profiles without an id and profiles without textures. It stores a
     * copy and sets dirty only for a new id or a changed texture value. A player whose texture
     * stays the same across refreshes therefore causes no disk write.
     */
    public static void remember(GameProfile profile) {
        if (profile == null || profile.id() == null || !hasTextures(profile)) {
            return;
        }
        GameProfile copy = copyProfile(profile);
        GameProfile previous = CACHE.put(profile.id(), copy);
        if (previous == null || !sameTextures(previous, copy)) {
            dirty = true;
        }
    }

    private static boolean hasTextures(GameProfile profile) {
        var textures = profile.properties().get("textures");
        return textures != null && !textures.isEmpty();
    }

    /**
     * Compares only the value of the first textures property and ignores signatures; a missing
     * textures entry on either side counts as different.
     */
    private static boolean sameTextures(GameProfile a, GameProfile b) {
        var ta = a.properties().get("textures");
        var tb = b.properties().get("textures");
        if (ta == null || tb == null || ta.isEmpty() || tb.isEmpty()) {
            return false;
        }
        Property pa = ta.iterator().next();
        Property pb = tb.iterator().next();
        return pa.value().equals(pb.value());
    }

    /**
     * Rebuilds every property into a new immutable map, so the cached profile does not share the
     * source profile's PropertyMap.
     */
    private static GameProfile copyProfile(GameProfile profile) {
        ImmutableMultimap.Builder<String, Property> builder = ImmutableMultimap.builder();
        for (Property property : profile.properties().values()) {
            builder.put(property.name(), new Property(property.name(), property.value(), property.signature()));
        }
        return new GameProfile(profile.id(), profile.name(), new PropertyMap(builder.build()));
    }

    private static void ensurePath(Minecraft client) {
        if (cachePath != null) {
            return;
        }
        cachePath = client.gameDirectory.toPath().resolve(DIR).resolve(FILE);
    }

    /**
     * Expects a JSON object keyed by UUID strings, where each row holds name, textures and an
     * optional signature. Loaded rows overwrite cache entries with the same id. A bad row, such as
     * an invalid UUID or a non-object value, is skipped on its own and does not stop the rest.
     */
    private static void load() {
        if (cachePath == null || !Files.isRegularFile(cachePath)) {
            return;
        }
        try (Reader reader = Files.newBufferedReader(cachePath)) {
            JsonElement root = JsonParser.parseReader(reader);
            if (!root.isJsonObject()) {
                return;
            }
            JsonObject obj = root.getAsJsonObject();
            for (var entry : obj.entrySet()) {
                try {
                    UUID id = UUID.fromString(entry.getKey());
                    JsonObject row = entry.getValue().getAsJsonObject();
                    // A row with no name loads with an empty name, but a row with no textures or
                    // blank textures is skipped.
                    String name = row.has("name") ? row.get("name").getAsString() : "";
                    String value = row.has("textures") ? row.get("textures").getAsString() : null;
                    if (value == null || value.isBlank()) {
                        continue;
                    }
                    String signature = row.has("signature") && !row.get("signature").isJsonNull()
                        ? row.get("signature").getAsString() : null;
                    ImmutableMultimap.Builder<String, Property> builder = ImmutableMultimap.builder();
                    builder.put("textures", new Property("textures", value, signature));
                    CACHE.put(id, new GameProfile(id, name, new PropertyMap(builder.build())));
                } catch (Exception ignored) {
                }
            }
            dirty = false;
            LOGGER.debug("Social skin cache: {} perfis", CACHE.size());
        } catch (IOException | JsonParseException ex) {
            LOGGER.warn("Falha ao ler skin cache: {}", ex.toString());
        }
    }

    /**
     * Writes the whole map every time. dirty is cleared only after the write succeeds, so a failed
     * write is tried again on the next dirty refresh or on disconnect.
     */
    private static void flush() {
        if (!dirty || cachePath == null) {
            return;
        }
        try {
            Files.createDirectories(cachePath.getParent());
            JsonObject root = new JsonObject();
            for (var entry : CACHE.entrySet()) {
                GameProfile profile = entry.getValue();
                var textures = profile.properties().get("textures");
                if (textures == null || textures.isEmpty()) {
                    continue;
                }
                // Only the first textures property of each profile is saved.
                Property prop = textures.iterator().next();
                JsonObject row = new JsonObject();
                row.addProperty("name", profile.name());
                row.addProperty("textures", prop.value());
                // A null signature is left out of the row; load treats an absent or JSON-null
                // signature as null.
                if (prop.signature() != null) {
                    row.addProperty("signature", prop.signature());
                }
                root.add(entry.getKey().toString(), row);
            }
            try (Writer writer = Files.newBufferedWriter(cachePath)) {
                writer.write(root.toString());
            }
            dirty = false;
        } catch (IOException ex) {
            LOGGER.warn("Falha ao gravar skin cache: {}", ex.toString());
        }
    }
}
