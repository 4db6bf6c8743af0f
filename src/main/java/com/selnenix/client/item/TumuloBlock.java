package com.selnenix.client.item;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.phys.BlockHitResult;

/**
 * O bloco do túmulo: guarda os itens num {@link TumuloBlockEntity}, vira para a
 * direção dada ao ser colocado ({@link #FACING}) e abre o baú do túmulo ao ser usado.
 */
public final class TumuloBlock extends Block implements EntityBlock {
    /** Horizontal facing; the grave service sets it when it places a death grave. */
    public static final EnumProperty<Direction> FACING = BlockStateProperties.HORIZONTAL_FACING;

    public TumuloBlock(Properties properties) {
        super(properties);
        // A placement that sets no facing keeps north.
        registerDefaultState(stateDefinition.any().setValue(FACING, Direction.NORTH));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // FACING must be in the definition before the constructor's registerDefaultState can set
        // it.
        builder.add(FACING);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        // Created from the TUMULO type, the same type getTicker checks for.
        return VanillaBlockEntities.TUMULO.create(pos, state);
    }

    /** Only the server ticks the grave, which keeps its owner's name tag in place. */
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        // null means no ticker: client levels and any other entity type get none.
        if (level.isClientSide() || type != VanillaBlockEntities.TUMULO) {
            return null;
        }
        return (tickLevel, pos, tickState, blockEntity) -> {
            // The instanceof guard gives the typed grave that the generic T cannot prove.
            if (blockEntity instanceof TumuloBlockEntity grave) {
                grave.serverTick();
            }
        };
    }

    /** Opens the grave's chest menu on the server; the client only reports the use as handled. */
    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        // A menu opens only on the server, for a ServerPlayer, when a grave entity is at pos.
        // Otherwise nothing opens.
        if (!level.isClientSide()
                && player instanceof ServerPlayer serverPlayer
                && level.getBlockEntity(pos) instanceof TumuloBlockEntity grave) {
            serverPlayer.openMenu(grave);
        }
        // SUCCESS on both sides, also when no grave entity was found, so the use always counts as
        // handled.
        return InteractionResult.SUCCESS;
    }
}
