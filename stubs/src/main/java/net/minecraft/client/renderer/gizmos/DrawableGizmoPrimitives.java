// Stand-in for Minecraft's DrawableGizmoPrimitives: lets the mod's code run on this machine; not the game.
package net.minecraft.client.renderer.gizmos;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.world.phys.Vec3;

/** Collects debug lines in world space and submits them with the frame. */
public class DrawableGizmoPrimitives {
    private final List<Line> lines = new ArrayList<>();

    public void addLine(Vec3 start, Vec3 end, int argb, float width) {
        lines.add(new Line(start, end, argb, width));
    }

    /** Hands every collected line to the collector. */
    public void submit(SubmitNodeCollector collector, CameraRenderState camera, boolean onTop) {
        for (Line line : lines) {
            collector.submitLine(line.start(), line.end(), line.argb(), line.width());
        }
    }

    private record Line(Vec3 start, Vec3 end, int argb, float width) {
    }
}
