// Stand-in for Minecraft's BuiltInRegistries: lets the mod's code run on this machine; not the game.
package net.minecraft.core.registries;

import java.util.List;
import java.util.Optional;

import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntityType;

/** The game's registries; the vanilla entries the stand-in has are added as their classes load. */
public final class BuiltInRegistries {
    public static final Registry<Item> ITEM = new Registry<>(Registries.ITEM);
    public static final Registry<Block> BLOCK = new Registry<>(Registries.BLOCK);
    public static final Registry<BlockEntityType<?>> BLOCK_ENTITY_TYPE = new Registry<>(Registries.BLOCK_ENTITY_TYPE);
    public static final Registry<MenuType<?>> MENU = new Registry<>(Registries.MENU);
    public static final Registry<EntityType<?>> ENTITY_TYPE = new Registry<>(Registries.ENTITY_TYPE);
    public static final Registry<CreativeModeTab> CREATIVE_MODE_TAB = new Registry<>(Registries.CREATIVE_MODE_TAB);
    public static final Registry<Potion> POTION = new Registry<>(Registries.POTION);
    /** The world's data-driven enchantments, reached through {@link #ACCESS} only. */
    private static final Registry<Enchantment> ENCHANTMENT = new Registry<>(Registries.ENCHANTMENT);

    private static final List<Registry<?>> ALL = List.of(ITEM, BLOCK, BLOCK_ENTITY_TYPE, MENU, ENTITY_TYPE, CREATIVE_MODE_TAB,
            POTION, ENCHANTMENT);

    /** Serves these registries (the enchantments' too) by key. */
    public static final RegistryAccess ACCESS = new RegistryAccess() {
        @Override
        @SuppressWarnings("unchecked")
        public <T> Optional<Registry<T>> lookup(ResourceKey<? extends Registry<? extends T>> key) {
            for (Registry<?> registry : ALL) {
                if (registry.key().equals(key)) {
                    return Optional.of((Registry<T>) registry);
                }
            }
            return Optional.empty();
        }
    };

    static {
        // Loads the classes that register the vanilla entries (a no-op when one of them is already loading).
        loaded(Blocks.AIR, Items.AIR, MenuType.GENERIC_9x6, EntityTypes.ARMOR_STAND);
    }

    private BuiltInRegistries() {
    }

    private static void loaded(Object... values) {
    }
}
