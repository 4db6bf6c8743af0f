// Stand-in for Minecraft's SoundType: lets the mod's code run on this machine; not the game.
package net.minecraft.world.level.block;

/** The sounds a block makes (a name here). */
public final class SoundType {
    public static final SoundType STONE = new SoundType("stone");

    private final String name;

    private SoundType(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
