// Stand-in for Minecraft's ServerLevel: lets the mod's code run on this machine; not the game.
package net.minecraft.server.level;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.state.BlockState;

/** The server's level: Level's maps, ticked by the server. */
public class ServerLevel extends Level {
    private final MinecraftServer server;

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) {
        super(dimension, false);
        this.server = server;
    }

    public MinecraftServer getServer() {
        return server;
    }

    /**
     * A live view of the players in this level. A ServerPlayer joins its level when it is made;
     * add() joins one (false when already here), remove() discards one (as on disconnect).
     */
    public List<ServerPlayer> players() {
        return new AbstractList<>() {
            @Override
            public ServerPlayer get(int index) {
                return current().get(index);
            }

            @Override
            public int size() {
                return current().size();
            }

            @Override
            public boolean add(ServerPlayer player) {
                return addFreshEntity(player);
            }

            @Override
            public boolean remove(Object o) {
                if (o instanceof ServerPlayer player && current().contains(player)) {
                    player.discard();
                    return true;
                }
                return false;
            }
        };
    }

    private List<ServerPlayer> current() {
        List<ServerPlayer> players = new ArrayList<>();
        for (Entity entity : getAllEntities()) {
            if (entity instanceof ServerPlayer player) {
                players.add(player);
            }
        }
        return players;
    }

    /** Ticks every entity, then runs each block entity's ticker (from its EntityBlock). */
    public void tick() {
        for (Entity entity : getAllEntities()) {
            if (!entity.isRemoved()) {
                entity.tick();
            }
        }
        for (Map.Entry<BlockPos, BlockEntity> e : List.copyOf(blockEntities().entrySet())) {
            BlockEntity blockEntity = e.getValue();
            if (!blockEntity.isRemoved() && getBlockEntity(e.getKey()) == blockEntity) {
                tickBlockEntity(blockEntity);
            }
        }
    }

    private <T extends BlockEntity> void tickBlockEntity(T blockEntity) {
        BlockState state = blockEntity.getBlockState();
        // Asks for the ticker on every tick, unlike Minecraft, which keeps one made when the block
        // entity joins its chunk.
        if (state.getBlock() instanceof EntityBlock entityBlock) {
            @SuppressWarnings("unchecked")
            BlockEntityTicker<T> ticker = (BlockEntityTicker<T>) entityBlock.getTicker(this, state, blockEntity.getType());
            if (ticker != null) {
                ticker.tick(this, blockEntity.getBlockPos(), state, blockEntity);
            }
        }
    }
}
