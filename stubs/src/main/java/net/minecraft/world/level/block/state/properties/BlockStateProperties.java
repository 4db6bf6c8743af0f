// Stand-in for Minecraft's BlockStateProperties: lets the mod's code run on this machine; not the game.
package net.minecraft.world.level.block.state.properties;

import net.minecraft.core.Direction;

/** Common block state properties. */
public final class BlockStateProperties {
    /**
     * The game lists these north, east, south, west.
     */
    public static final EnumProperty<Direction> HORIZONTAL_FACING = EnumProperty.create("facing", Direction.class,
            Direction.NORTH, Direction.SOUTH, Direction.WEST, Direction.EAST);

    private BlockStateProperties() {
    }
}
