// Stand-in for Minecraft's EntityType: lets the mod's code run on this machine; not the game.
package net.minecraft.world.entity;

import net.minecraft.network.chat.Component;
import net.minecraft.world.level.Level;

/** A kind of entity: its factory (null when it cannot be made this way), id and box size. */
public class EntityType<T extends Entity> {
    private final EntityFactory<T> factory;
    private final String descriptionId;
    private final float width;
    private final float height;

    public EntityType(EntityFactory<T> factory, String descriptionId, float width, float height) {
        this.factory = factory;
        this.descriptionId = descriptionId;
        this.width = width;
        this.height = height;
    }

    /** A new entity of this type in the level (not yet added to it), or null. */
    public T create(Level level, EntitySpawnReason reason) {
        return factory == null ? null : factory.create(this, level);
    }

    public String getDescriptionId() {
        return descriptionId;
    }

    public Component getDescription() {
        return Component.translatable(descriptionId);
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    @Override
    public String toString() {
        return descriptionId;
    }

    /** Makes an entity of a type. */
    @FunctionalInterface
    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }
}
