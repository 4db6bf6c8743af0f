// Stand-in for Minecraft's Blocks: lets the mod's code run on this machine; not the game.
package net.minecraft.world.level.block;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;

/** A few vanilla blocks for building worlds in runs and tests, registered when this class loads. */
public final class Blocks {
    public static final Block AIR = register("air", BlockBehaviour.Properties.of().air().replaceable().noCollision());
    public static final Block STONE = register("stone", BlockBehaviour.Properties.of().mapColor(MapColor.STONE).strength(1.5F, 6.0F));
    public static final Block WATER = register("water", BlockBehaviour.Properties.of().mapColor(MapColor.WATER).liquid("water"));

    private Blocks() {
    }

    private static Block register(String path, BlockBehaviour.Properties properties) {
        ResourceKey<Block> key = ResourceKey.create(Registries.BLOCK, Identifier.withDefaultNamespace(path));
        return Registry.register(BuiltInRegistries.BLOCK, key, new Block(properties.setId(key)));
    }
}
