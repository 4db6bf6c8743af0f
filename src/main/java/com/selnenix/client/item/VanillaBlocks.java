/*
 * Registers the tumulo block once, then the block entity type that is built from it.
 */
package com.selnenix.client.item;

import com.selnenix.client.VanillaClientMod;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;

public final class VanillaBlocks {
    /**
     * Shared identifier that the block entity type and item keys reuse.
     */
    public static final Identifier TUMULO_ID = Identifier.fromNamespaceAndPath("vanilla-client", "tumulo");
    public static final ResourceKey<Block> TUMULO_KEY = ResourceKey.create(Registries.BLOCK, TUMULO_ID);

    public static Block TUMULO;

    private VanillaBlocks() {
    }

    public static void register() {
        if (TUMULO != null) {
            return;
        }
        TUMULO = Registry.register(
                BuiltInRegistries.BLOCK,
                TUMULO_KEY,
                new TumuloBlock(BlockBehaviour.Properties.of()
                        .setId(TUMULO_KEY)
                        .mapColor(MapColor.STONE)
                        .strength(1.5F, 3_600_000.0F)
                        .explosionResistance(3_600_000.0F)
                        .sound(SoundType.STONE)
                        .noOcclusion()
                        .dynamicShape()
                        .isViewBlocking((state, level, pos) -> false)
                        .isSuffocating((state, level, pos) -> false))
        );
        // Must follow the assignment above, because the block entity type is built from
        // VanillaBlocks.TUMULO.
        VanillaBlockEntities.register();
        VanillaClientMod.LOGGER.info("Bloco registrado: {}", TUMULO_ID);
    }
}
