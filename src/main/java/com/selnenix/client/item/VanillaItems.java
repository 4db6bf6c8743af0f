/*
 * Registers the tumulo block item and lists it in the vanilla functional-blocks creative tab.
 * register first calls VanillaBlocks.register, which also registers the block entity type, so the
 * item can wrap an existing block. Later calls do nothing once the item exists. The item's tooltip
 * shows one dark-gray translated aliases line.
 */
package com.selnenix.client.item;

import com.selnenix.client.VanillaClientMod;

import java.util.function.Consumer;

import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.minecraft.ChatFormatting;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.level.block.Block;

public final class VanillaItems {
    /**
     * The item reuses the block's identifier.
     */
    public static final Identifier TUMULO_ID = VanillaBlocks.TUMULO_ID;
    public static final ResourceKey<Item> TUMULO_KEY = ResourceKey.create(Registries.ITEM, TUMULO_ID);

    /**
     * Key of the vanilla functional blocks creative tab, so its namespace must be minecraft.
     */
    private static final ResourceKey<CreativeModeTab> FUNCTIONAL_BLOCKS = ResourceKey.create(
            Registries.CREATIVE_MODE_TAB,
            Identifier.fromNamespaceAndPath("minecraft", "functional_blocks")
    );

    public static Item TUMULO;

    private VanillaItems() {
    }

    public static void register() {
        if (TUMULO != null) {
            return;
        }
        // Block registration must come first because the item is constructed with
        // VanillaBlocks.TUMULO.
        VanillaBlocks.register();
        // useBlockDescriptionPrefix gives the item the block's translation key, and stacks hold up
        // to 64.
        TUMULO = Registry.register(
                BuiltInRegistries.ITEM,
                TUMULO_KEY,
                new TumuloBlockItem(VanillaBlocks.TUMULO,
                        new Item.Properties().setId(TUMULO_KEY).useBlockDescriptionPrefix().stacksTo(64))
        );
        // Adds the item to that creative tab's output.
        CreativeModeTabEvents.modifyOutputEvent(FUNCTIONAL_BLOCKS)
                .register(output -> output.accept(TUMULO));
        VanillaClientMod.LOGGER.info("Item registrado: {}", TUMULO_ID);
    }

    private static final class TumuloBlockItem extends BlockItem {
        private TumuloBlockItem(Block block, Item.Properties properties) {
            super(block, properties);
        }

        @Override
        public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay display,
                                    Consumer<Component> tooltip, TooltipFlag flag) {
            // Adds only this one line; the superclass method is not called.
            tooltip.accept(Component.translatable("item.vanilla-client.tumulo.aliases")
                    .withStyle(ChatFormatting.DARK_GRAY));
        }
    }
}
