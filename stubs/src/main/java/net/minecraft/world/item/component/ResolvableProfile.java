// Stand-in for Minecraft's ResolvableProfile: lets the mod's code run on this machine; not the game.
package net.minecraft.world.item.component;

import java.util.Optional;
import java.util.UUID;

import com.mojang.authlib.GameProfile;

/** A player profile that is complete, or known only by name or by id. */
public final class ResolvableProfile {
    private final GameProfile profile;
    private final Optional<String> name;
    private final Optional<UUID> id;

    private ResolvableProfile(GameProfile profile, Optional<String> name, Optional<UUID> id) {
        this.profile = profile;
        this.name = name;
        this.id = id;
    }

    public static ResolvableProfile createResolved(GameProfile profile) {
        return new ResolvableProfile(profile, Optional.ofNullable(profile.name()), Optional.ofNullable(profile.id()));
    }

    public static ResolvableProfile createUnresolved(String name) {
        return new ResolvableProfile(null, Optional.of(name), Optional.empty());
    }

    public static ResolvableProfile createUnresolved(UUID id) {
        return new ResolvableProfile(null, Optional.empty(), Optional.of(id));
    }

    /** The full profile, or null when unresolved. */
    public GameProfile profile() {
        return profile;
    }

    public Optional<String> name() {
        return name;
    }

    public Optional<UUID> id() {
        return id;
    }

    @Override
    public String toString() {
        return "ResolvableProfile[" + name.orElse("?") + " / " + id.map(UUID::toString).orElse("?") + "]";
    }
}
