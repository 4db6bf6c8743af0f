// Stand-in for Minecraft's EntityHitResult: lets the mod's code run on this machine; not the game.
package net.minecraft.world.phys;

import net.minecraft.world.entity.Entity;

/** The crosshair points at an entity. */
public class EntityHitResult extends HitResult {
    private final Entity entity;

    public EntityHitResult(Entity entity) {
        super(new Vec3(entity.getX(), entity.getY(), entity.getZ()));
        this.entity = entity;
    }

    public Entity getEntity() {
        return entity;
    }

    @Override
    public Type getType() {
        return Type.ENTITY;
    }
}
