// Stand-in for Minecraft's SubmitNodeStorage: lets the mod's code run on this machine; not the game.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.phys.Vec3;

/** Records each submitted line as {@code line x,y,z x,y,z #AARRGGBB width}. */
public class SubmitNodeStorage implements SubmitNodeCollector {
    public final List<String> submitted = new ArrayList<>();

    @Override
    public void submitLine(Vec3 from, Vec3 to, int argb, float width) {
        submitted.add("line " + from.x() + "," + from.y() + "," + from.z() + " " + to.x() + "," + to.y() + ","
                + to.z() + " " + String.format("#%08X", argb) + " " + width);
    }
}
