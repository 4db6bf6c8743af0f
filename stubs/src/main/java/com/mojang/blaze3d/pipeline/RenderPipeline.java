// Stand-in for Mojang's RenderPipeline: lets the mod's code run on this machine; not the game.
package com.mojang.blaze3d.pipeline;

/** A named render pipeline; only its name is kept. */
public class RenderPipeline {
    private final String location;

    public RenderPipeline(String location) {
        this.location = location;
    }

    @Override
    public String toString() {
        return location;
    }
}
