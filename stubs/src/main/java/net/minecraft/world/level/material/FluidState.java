// Stand-in for Minecraft's FluidState: lets the mod's code run on this machine; not the game.
package net.minecraft.world.level.material;

/** The fluid in a block space, by name; EMPTY when there is none. */
public final class FluidState {
    public static final FluidState EMPTY = new FluidState("empty");

    private final String fluid;

    public FluidState(String fluid) {
        this.fluid = fluid;
    }

    public boolean isEmpty() {
        // Identity test here; the game checks the fluid type.
        return this == EMPTY;
    }

    @Override
    public String toString() {
        return "FluidState{" + fluid + "}";
    }
}
