// Stand-in for Minecraft's EntitySpawnReason: lets the mod's code run on this machine; not the game.
package net.minecraft.world.entity;

/** Why an entity is created. */
public enum EntitySpawnReason {
    NATURAL, COMMAND, SPAWN_ITEM_USE, TRIGGERED, LOAD
}
