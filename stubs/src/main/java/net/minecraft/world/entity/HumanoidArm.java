// Stand-in for Minecraft's HumanoidArm: lets the mod's code run on this machine; not the game.
package net.minecraft.world.entity;

/** Left or right arm. */
public enum HumanoidArm {
    LEFT, RIGHT
}
