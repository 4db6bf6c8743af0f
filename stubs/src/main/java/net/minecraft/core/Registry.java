// Stand-in for Minecraft's Registry: lets the mod's code run on this machine; not the game.
package net.minecraft.core;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

/** Values by id, in registration order; an id can be registered only once. */
public class Registry<T> implements Iterable<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<Identifier, T> byId = new LinkedHashMap<>();
    private final Map<T, Identifier> byValue = new IdentityHashMap<>();

    public Registry(ResourceKey<? extends Registry<T>> key) {
        this.key = key;
    }

    public static <V, T extends V> T register(Registry<V> registry, ResourceKey<V> key, T value) {
        return register(registry, key.identifier(), value);
    }

    /** Registers value under id; throws IllegalStateException when the id is already taken. */
    public static <V, T extends V> T register(Registry<V> registry, Identifier id, T value) {
        if (value == null) {
            throw new NullPointerException("Null value for " + id + " in " + registry.key.identifier());
        }
        if (registry.byId.containsKey(id)) {
            throw new IllegalStateException("Duplicate registration for " + id + " in " + registry.key.identifier());
        }
        registry.byId.put(id, value);
        registry.byValue.put(value, id);
        return value;
    }

    public ResourceKey<? extends Registry<T>> key() {
        return key;
    }

    public Optional<T> getOptional(Identifier id) {
        return Optional.ofNullable(byId.get(id));
    }

    /** The value for id, or null. */
    public T getValue(Identifier id) {
        return byId.get(id);
    }

    /** The id the value was registered under, or null. */
    public Identifier getKey(T value) {
        return byValue.get(value);
    }

    /** A holder of the value, as stacks keep registry entries. */
    public Holder<T> wrapAsHolder(T value) {
        // Always a direct holder, unlike Minecraft, which gives a registered value's reference
        // holder.
        return new Holder.Direct<>(value);
    }

    public boolean containsKey(Identifier id) {
        return byId.containsKey(id);
    }

    public Set<Identifier> keySet() {
        return Collections.unmodifiableSet(byId.keySet());
    }

    public int size() {
        return byId.size();
    }

    @Override
    public Iterator<T> iterator() {
        return Collections.unmodifiableCollection(byId.values()).iterator();
    }

    @Override
    public String toString() {
        return "Registry[" + key.identifier() + "]";
    }
}
