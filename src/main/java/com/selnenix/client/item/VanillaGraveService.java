/*
 * Turns a dying player's drops into a tumulo grave near the death position. spawn copies the
 * non-empty drops, records position, facing and name, and schedules placeOrDrop for the next
 * server tick. placeOrDrop looks for a free spot through findSpot and canPlace, then places and
 * fills the grave, dropping any stacks beyond 54 as items. If no spot is found or placement fails,
 * every stack is dropped as an item at the death position. register installs this service at
 * server start unless a GraveService is already present.
 */
package com.selnenix.client.item;

import com.selnenix.api.grave.GraveService;
import com.selnenix.api.service.VanillaServices;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.TickTask;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Cria sepulturas de morte (tumulo com inventario do falecido). Registrada no
 * registro de VanillaServices no SERVER_STARTING, se ainda nao houver outra.
 *
 * O bloco e colocado um tick depois da morte, a partir da posicao do jogador.
 */
public final class VanillaGraveService implements GraveService {
    private VanillaGraveService() {
    }

    public static void register() {
        ServerLifecycleEvents.SERVER_STARTING.register(server ->
                VanillaServices.registry().ifPresent(registry -> {
                    // A GraveService registered earlier wins, and if the registry is absent
                    // nothing is registered.
                    if (registry.get(GraveService.class).isEmpty()) {
                        registry.register(GraveService.class, new VanillaGraveService());
                    }
                }));
    }

    @Override
    public boolean spawn(ServerPlayer player, List<ItemStack> drops) {
        // Copies are taken now, so later changes by the caller to the drop list or its stacks do
        // not reach the delayed placement.
        List<ItemStack> copies = new ArrayList<>();
        for (ItemStack stack : drops) {
            if (!stack.isEmpty()) {
                copies.add(stack.copy());
            }
        }
        // Returns false without scheduling anything when there is nothing to store or the player
        // is not in a server level.
        if (copies.isEmpty() || !(player.level() instanceof ServerLevel level)) {
            return false;
        }
        MinecraftServer server = level.getServer();
        if (server == null) {
            return false;
        }

        BlockPos origin = BlockPos.containing(player.getX(), player.getY(), player.getZ());
        // The grave faces opposite the player's horizontal look direction; a player looking north
        // gives a south-facing grave.
        Direction facing = Direction.fromYRot(player.getYRot()).getOpposite();
        String owner = player.getName().getString();

        // Placement waits one tick, so true only means it was scheduled, not that a block was
        // placed.
        server.schedule(new TickTask(server.getTickCount() + 1, () ->
                placeOrDrop(level, origin, facing, owner, copies)));
        return true;
    }

    private static void placeOrDrop(ServerLevel level, BlockPos origin, Direction facing,
                                    String owner, List<ItemStack> drops) {
        BlockPos pos = findSpot(level, origin);
        if (pos == null || !place(level, pos, facing, owner, drops)) {
            for (ItemStack stack : drops) {
                dropAt(level, origin, stack);
            }
        }
    }

    private static boolean place(ServerLevel level, BlockPos pos, Direction facing,
                                 String owner, List<ItemStack> drops) {
        BlockState state = VanillaBlocks.TUMULO.defaultBlockState()
                .setValue(TumuloBlock.FACING, facing);
        // A false result means the block was not set, and the caller then drops everything
        // instead.
        if (!level.setBlock(pos, state, Block.UPDATE_ALL)) {
            return false;
        }
        if (!(level.getBlockEntity(pos) instanceof TumuloBlockEntity grave)) {
            return false;
        }

        List<ItemStack> overflow = new ArrayList<>();
        List<ItemStack> stored = drops;
        // Example: 60 stacks give 54 stored in the grave and 6 dropped at the grave's position;
        // with 54 or fewer, the list is passed unchanged.
        if (drops.size() > TumuloBlockEntity.SIZE) {
            overflow.addAll(drops.subList(TumuloBlockEntity.SIZE, drops.size()));
            stored = new ArrayList<>(drops.subList(0, TumuloBlockEntity.SIZE));
        }
        grave.fillFromDeath(owner, stored);
        for (ItemStack extra : overflow) {
            dropAt(level, pos, extra);
        }
        return true;
    }

    /** Procura um bloco livre proximo a origem; sobe antes de descer. */
    private static BlockPos findSpot(ServerLevel level, BlockPos origin) {
        // Search order: the origin and up to 8 blocks above it, then 1 to 16 blocks below, then
        // square rings of radius 1 to 8, each column checked from 3 below to 6 above; the first
        // spot that passes wins, and null means none did.
        for (int dy = 0; dy <= 8; dy++) {
            BlockPos candidate = origin.above(dy);
            if (canPlace(level, candidate)) {
                return candidate;
            }
        }
        for (int dy = 1; dy <= 16; dy++) {
            BlockPos candidate = origin.below(dy);
            if (canPlace(level, candidate)) {
                return candidate;
            }
        }
        for (int radius = 1; radius <= 8; radius++) {
            for (int dx = -radius; dx <= radius; dx++) {
                for (int dz = -radius; dz <= radius; dz++) {
                    // Keeps only cells on the ring's border, so radius 1 checks 8 columns and
                    // radius r checks 8r columns, each 10 heights tall.
                    if (Math.abs(dx) != radius && Math.abs(dz) != radius) {
                        continue;
                    }
                    for (int dy = -3; dy <= 6; dy++) {
                        BlockPos candidate = origin.offset(dx, dy, dz);
                        if (canPlace(level, candidate)) {
                            return candidate;
                        }
                    }
                }
            }
        }
        return null;
    }

    private static boolean canPlace(ServerLevel level, BlockPos pos) {
        // Unloaded or out-of-world spots are refused before any block state is read.
        if (!level.isLoaded(pos) || !level.isInWorldBounds(pos)) {
            return false;
        }
        BlockState state = level.getBlockState(pos);
        if (!state.isAir() && !state.canBeReplaced()) {
            return false;
        }
        if (!level.getFluidState(pos).isEmpty()) {
            return false;
        }
        BlockPos above = pos.above();
        // At the top edge of the world the space above is out of bounds and counts as free.
        if (level.isInWorldBounds(above)) {
            BlockState aboveState = level.getBlockState(above);
            if (!aboveState.isAir() && !aboveState.canBeReplaced()) {
                return false; // o espaco acima tambem precisa estar livre
            }
        }
        BlockPos below = pos.below();
        // The block below must have a sturdy top face for the grave to rest on.
        return level.getBlockState(below).isFaceSturdy(level, below, Direction.UP);
    }

    private static void dropAt(ServerLevel level, BlockPos pos, ItemStack stack) {
        if (stack.isEmpty()) {
            return;
        }
        ItemEntity entity = new ItemEntity(level,
                pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, stack.copy());
        // The item cannot be picked up for 40 ticks.
        entity.setPickUpDelay(40);
        level.addFreshEntity(entity);
    }
}
