// Stand-in for Minecraft's TagKey: lets the mod's code run on this machine; not the game.
package net.minecraft.tags;

import java.util.function.Predicate;

import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

/**
 * A named tag of one registry. Membership is a rule over the entry's id (the game loads tags from
 * data packs; the stand-in has none). Equal by registry and location.
 */
public record TagKey<T>(ResourceKey<? extends Registry<T>> registry, Identifier location, Predicate<Identifier> members) {
    /** A tag with no members. */
    public static <T> TagKey<T> create(ResourceKey<? extends Registry<T>> registry, Identifier location) {
        return new TagKey<>(registry, location, id -> false);
    }

    /** True when the entry with this id is in the tag. */
    public boolean contains(Identifier id) {
        return id != null && members.test(id);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TagKey<?> k && registry.equals(k.registry) && location.equals(k.location);
    }

    @Override
    public int hashCode() {
        return 31 * registry.hashCode() + location.hashCode();
    }

    @Override
    public String toString() {
        return "TagKey[" + registry.identifier() + " / " + location + "]";
    }
}
