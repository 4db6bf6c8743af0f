// Stand-in for Minecraft's DataComponents: lets the mod's code run on this machine; not the game.
package net.minecraft.core.component;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.component.ItemLore;
import net.minecraft.world.item.enchantment.ItemEnchantments;

/** The item stack components the mod uses. */
public final class DataComponents {
    /**
     * Each type here holds only an id; the game's component types also carry the codecs that save
     * and sync their values.
     */
    public static final DataComponentType<CustomData> CUSTOM_DATA = new DataComponentType<>(Identifier.withDefaultNamespace("custom_data"));
    public static final DataComponentType<Component> CUSTOM_NAME = new DataComponentType<>(Identifier.withDefaultNamespace("custom_name"));
    public static final DataComponentType<ItemLore> LORE = new DataComponentType<>(Identifier.withDefaultNamespace("lore"));
    public static final DataComponentType<ItemEnchantments> ENCHANTMENTS = new DataComponentType<>(Identifier.withDefaultNamespace("enchantments"));
    public static final DataComponentType<PotionContents> POTION_CONTENTS = new DataComponentType<>(Identifier.withDefaultNamespace("potion_contents"));

    private DataComponents() {
    }
}
