// Stand-in for Minecraft's LevelRenderState: lets the mod's code run on this machine; not the game.
package net.minecraft.client.renderer.state.level;

/** What a frame of the world is drawn from; here only the camera. */
public class LevelRenderState {
    public final CameraRenderState cameraRenderState = new CameraRenderState();
}
