// Stand-in for Minecraft's SkinManager: lets the mod's code run on this machine; not the game.
package net.minecraft.client.resources;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.Property;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collection;
import java.util.HexFormat;
import java.util.UUID;

import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.PlayerSkin;
import net.minecraft.world.item.component.ResolvableProfile;

/**
 * Which skin texture a profile shows: a profile with a "textures" property gets a texture named
 * after that property's hash (nothing is downloaded); any other gets a default skin chosen by uuid.
 */
public final class SkinManager {
    private SkinManager() {
    }

    public static PlayerSkin skinOf(GameProfile profile) {
        Collection<Property> textures = profile.properties().get("textures");
        if (!textures.isEmpty()) {
            String hash = sha1(textures.iterator().next().value());
            return new PlayerSkin(Identifier.withDefaultNamespace("skins/" + hash), false);
        }
        return defaultSkin(profile.id());
    }

    public static PlayerSkin skinOf(ResolvableProfile profile) {
        if (profile.profile() != null) {
            return skinOf(profile.profile());
        }
        return defaultSkin(profile.id().orElseGet(() -> UUID.nameUUIDFromBytes(
                ("OfflinePlayer:" + profile.name().orElse("")).getBytes(StandardCharsets.UTF_8))));
    }

    /** Steve or Alex, by the uuid. */
    public static PlayerSkin defaultSkin(UUID id) {
        // Only Steve or Alex here; Minecraft picks among more default skins by the uuid's hash.
        boolean slim = (id.hashCode() & 1) == 1;
        return new PlayerSkin(Identifier.withDefaultNamespace(
                slim ? "textures/entity/player/slim/alex.png" : "textures/entity/player/wide/steve.png"), slim);
    }

    private static String sha1(String value) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-1");
            return HexFormat.of().formatHex(digest.digest(value.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
