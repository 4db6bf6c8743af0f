// Stand-in for Minecraft's SynchedEntityData: lets the mod's code run on this machine; not the game.
package net.minecraft.network.syncher;

import java.util.HashMap;
import java.util.Map;

/** An entity's synced values by accessor; a value must be defined before it is read or set. */
public final class SynchedEntityData {
    private final Map<Integer, Object> values = new HashMap<>();

    public <T> void define(EntityDataAccessor<T> accessor, T value) {
        if (values.putIfAbsent(accessor.id(), value) != null) {
            throw new IllegalArgumentException("Duplicate id value for " + accessor.id());
        }
    }

    @SuppressWarnings("unchecked")
    public <T> T get(EntityDataAccessor<T> accessor) {
        if (!values.containsKey(accessor.id())) {
            throw new IllegalArgumentException("Unknown data id " + accessor.id());
        }
        return (T) values.get(accessor.id());
    }

    public <T> void set(EntityDataAccessor<T> accessor, T value) {
        if (!values.containsKey(accessor.id())) {
            throw new IllegalArgumentException("Unknown data id " + accessor.id());
        }
        // Only stores the value, while the game's set also marks it dirty for syncing and notifies
        // the entity.
        values.put(accessor.id(), value);
    }
}
