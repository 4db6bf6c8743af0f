// Stand-in for Minecraft's DataComponentType: lets the mod's code run on this machine; not the game.
package net.minecraft.core.component;

import net.minecraft.resources.Identifier;

/** The key of one kind of item stack component, holding values of type T. */
public final class DataComponentType<T> {
    private final Identifier id;

    public DataComponentType(Identifier id) {
        this.id = id;
    }

    public Identifier id() {
        return id;
    }

    @Override
    public String toString() {
        return id.toString();
    }
}
