// Stand-in for Minecraft's Entity: lets the mod's code run on this machine; not the game.
package net.minecraft.world.entity;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/** Something in a level with a position, rotation, tags and a few flags. */
public abstract class Entity {
    private static final AtomicInteger NEXT_ID = new AtomicInteger();
    public static final int MAX_ENTITY_TAG_COUNT = 1024;

    private final EntityType<?> type;
    private final int id = NEXT_ID.incrementAndGet();
    private Level level;
    protected UUID uuid = UUID.randomUUID();
    protected final SynchedEntityData entityData = new SynchedEntityData();
    private final Set<String> tags = new LinkedHashSet<>();
    private double x;
    private double y;
    private double z;
    private float yRot;
    private float xRot;
    private Component customName;
    private boolean customNameVisible;
    private boolean invisible;
    private boolean noGravity;
    private boolean invulnerable;
    private boolean silent;
    private boolean removed;
    public int tickCount;

    protected Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
    }

    public EntityType<?> getType() {
        return type;
    }

    public int getId() {
        return id;
    }

    public UUID getUUID() {
        return uuid;
    }

    public void setUUID(UUID uuid) {
        this.uuid = uuid;
    }

    public Level level() {
        return level;
    }

    public void setLevel(Level level) {
        this.level = level;
    }

    /** Called once a level tick. */
    public void tick() {
        // Only counts ticks; Minecraft's Entity.tick runs the entity's base tick (fire, air,
        // portals and the like) rather than just counting.
        tickCount++;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    public int getBlockX() {
        return (int) Math.floor(x);
    }

    public int getBlockY() {
        return (int) Math.floor(y);
    }

    public int getBlockZ() {
        return (int) Math.floor(z);
    }

    public Vec3 position() {
        return new Vec3(x, y, z);
    }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public float getYRot() {
        return yRot;
    }

    public void setYRot(float yRot) {
        // Stores any value; Minecraft's Entity keeps the old yaw when given a value that is not
        // finite (NaN or infinite).
        this.yRot = yRot;
    }

    public void setXRot(float xRot) {
        this.xRot = xRot;
    }

    /** Moves and turns the entity at once. */
    public void snapTo(double x, double y, double z, float yRot, float xRot) {
        // The angles are stored as given; Minecraft's snapTo wraps the yaw by 360 and clamps the
        // pitch to -90..90.
        setPos(x, y, z);
        setYRot(yRot);
        setXRot(xRot);
    }

    public double distanceToSqr(double px, double py, double pz) {
        double dx = x - px;
        double dy = y - py;
        double dz = z - pz;
        return dx * dx + dy * dy + dz * dz;
    }

    public double distanceToSqr(Entity other) {
        return distanceToSqr(other.x, other.y, other.z);
    }

    /** The type's box, standing on the entity's position. */
    public AABB getBoundingBox() {
        double half = type.getWidth() / 2.0;
        return new AABB(x - half, y, z - half, x + half, y + type.getHeight(), z + half);
    }

    /** The custom name, else the type's name. */
    public Component getName() {
        return customName != null ? customName : type.getDescription();
    }

    public Component getCustomName() {
        return customName;
    }

    public void setCustomName(Component name) {
        this.customName = name;
    }

    public void setCustomNameVisible(boolean visible) {
        this.customNameVisible = visible;
    }

    public Set<String> entityTags() {
        return Collections.unmodifiableSet(tags);
    }

    public boolean addTag(String tag) {
        return tags.size() < MAX_ENTITY_TAG_COUNT && tags.add(tag);
    }

    public void setInvisible(boolean invisible) {
        this.invisible = invisible;
    }

    public void setNoGravity(boolean noGravity) {
        this.noGravity = noGravity;
    }

    public void setInvulnerable(boolean invulnerable) {
        this.invulnerable = invulnerable;
    }

    public void setSilent(boolean silent) {
        this.silent = silent;
    }

    public SynchedEntityData getEntityData() {
        return entityData;
    }

    /** Removes the entity from its level for good. */
    public void discard() {
        if (!removed) {
            removed = true;
            if (level != null) {
                level.removeEntity(this);
            }
        }
    }

    public boolean isRemoved() {
        return removed;
    }

    /** A system (chat) message to this entity; ignored unless it is a player. */
    public void sendSystemMessage(Component message) {
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "['" + getName().getString() + "'/" + id + ", x=" + x + ", y=" + y + ", z=" + z + "]";
    }
}
