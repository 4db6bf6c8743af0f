/*
 * Registers the block entity type behind the tumulo block, once, under the same identifier as the
 * block.
 */
package com.selnenix.client.item;

import com.selnenix.client.VanillaClientMod;

import java.util.Set;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.entity.BlockEntityType;

public final class VanillaBlockEntities {
    public static final ResourceKey<BlockEntityType<?>> TUMULO_KEY = ResourceKey.create(
            Registries.BLOCK_ENTITY_TYPE, VanillaBlocks.TUMULO_ID);

    public static BlockEntityType<TumuloBlockEntity> TUMULO;

    private VanillaBlockEntities() {
    }

    public static void register() {
        // Repeated calls are ignored once the type exists.
        if (TUMULO != null) {
            return;
        }
        // The type lists VanillaBlocks.TUMULO as its valid block, so that block must already be
        // registered; VanillaBlocks.register calls this right after assigning it.
        TUMULO = Registry.register(
                BuiltInRegistries.BLOCK_ENTITY_TYPE,
                TUMULO_KEY,
                new BlockEntityType<>(TumuloBlockEntity::new, Set.of(VanillaBlocks.TUMULO))
        );
        VanillaClientMod.LOGGER.info("Block entity registrado: {}", VanillaBlocks.TUMULO_ID);
    }
}
