// Stand-in for Minecraft's ArmorStand: lets the mod's code run on this machine; not the game.
package net.minecraft.world.entity.decoration;

import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

/** An armor stand; its client flags byte holds small (1), arms (4), no base plate (8) and marker (16). */
public class ArmorStand extends LivingEntity {
    public static final EntityDataAccessor<Byte> DATA_CLIENT_FLAGS = new EntityDataAccessor<>(15);
    public static final int CLIENT_FLAG_NO_BASEPLATE = 8;

    public ArmorStand(EntityType<? extends ArmorStand> type, Level level) {
        super(type, level);
        entityData.define(DATA_CLIENT_FLAGS, (byte) 0);
    }

    private void setFlag(int flag, boolean on) {
        byte flags = entityData.get(DATA_CLIENT_FLAGS);
        entityData.set(DATA_CLIENT_FLAGS, (byte) (on ? flags | flag : flags & ~flag));
    }

    public void setNoBasePlate(boolean noBasePlate) {
        setFlag(CLIENT_FLAG_NO_BASEPLATE, noBasePlate);
    }
}
