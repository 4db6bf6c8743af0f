// Stand-in for Fabric API's LevelRenderContext: lets the mod's code run on this machine; not Fabric.
package net.fabricmc.fabric.api.client.rendering.v1.level;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.state.level.LevelRenderState;

/** What a world-render callback draws into and from. */
public interface LevelRenderContext {
    SubmitNodeCollector submitNodeCollector();

    LevelRenderState levelState();
}
