// Stand-in for Minecraft's SubmitNodeCollector: lets the mod's code run on this machine; not the game.
package net.minecraft.client.renderer;

import net.minecraft.world.phys.Vec3;

/** Takes what a frame of the world draws; here only lines. */
@FunctionalInterface
public interface SubmitNodeCollector {
    void submitLine(Vec3 from, Vec3 to, int argb, float width);
}
