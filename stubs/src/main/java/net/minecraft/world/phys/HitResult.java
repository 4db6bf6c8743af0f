// Stand-in for Minecraft's HitResult: lets the mod's code run on this machine; not the game.
package net.minecraft.world.phys;

/** What the crosshair points at. */
public abstract class HitResult {
    protected final Vec3 location;

    protected HitResult(Vec3 location) {
        this.location = location;
    }

    public abstract Type getType();

    /** The kinds of hit. */
    public enum Type {
        MISS, BLOCK, ENTITY
    }
}
