// Stand-in for Minecraft's CameraRenderState: lets the mod's code run on this machine; not the game.
package net.minecraft.client.renderer.state.level;

/** The camera of a rendered frame; the stand-in keeps nothing of it. */
public class CameraRenderState {
}
