// Stand-in for Minecraft's Property: lets the mod's code run on this machine; not the game.
package net.minecraft.world.level.block.state.properties;

import java.util.List;
import java.util.Optional;

/** A block state property: a name and its possible values (the first is the default). */
public abstract class Property<T extends Comparable<T>> {
    /**
     * Compared by identity here; the game compares name and value class.
     */
    private final String name;
    private final Class<T> valueClass;

    protected Property(String name, Class<T> valueClass) {
        this.name = name;
        this.valueClass = valueClass;
    }

    public String getName() {
        return name;
    }

    public Class<T> getValueClass() {
        return valueClass;
    }

    public abstract List<T> getPossibleValues();

    /** The value's name in a state string. */
    public abstract String getName(T value);

    public Optional<T> getValue(String valueName) {
        for (T value : getPossibleValues()) {
            if (getName(value).equals(valueName)) {
                return Optional.of(value);
            }
        }
        return Optional.empty();
    }

    @Override
    public String toString() {
        return "Property{name=" + name + ", clazz=" + valueClass.getSimpleName() + ", values=" + getPossibleValues() + "}";
    }
}
