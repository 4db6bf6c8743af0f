// Stand-in for Minecraft's Item: lets the mod's code run on this machine; not the game.
package net.minecraft.world.item;

import java.util.Objects;
import java.util.function.Consumer;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;

/** An item kind; its id comes from Properties.setId. */
public class Item implements ItemLike {
    private final ResourceKey<Item> id;
    private final String descriptionId;
    private final int maxStackSize;

    public Item(Properties properties) {
        this.id = Objects.requireNonNull(properties.id, "Item id not set");
        Identifier location = id.identifier();
        this.descriptionId = (properties.blockDescriptionPrefix ? "block." : "item.")
                + location.getNamespace() + "." + location.getPath().replace('/', '.');
        this.maxStackSize = properties.maxStackSize;
    }

    @Override
    public Item asItem() {
        return this;
    }

    public ResourceKey<Item> getId() {
        return id;
    }

    public String getDescriptionId() {
        return descriptionId;
    }

    public Component getName() {
        return Component.translatable(descriptionId);
    }

    public int getDefaultMaxStackSize() {
        return maxStackSize;
    }

    /** Adds the item's own tooltip lines (below the name); none by default. */
    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay display,
                                Consumer<Component> tooltip, TooltipFlag flag) {
    }

    @Override
    public String toString() {
        return id.identifier().toString();
    }

    /** How an item is built: its id and stack size. */
    public static class Properties {
        private ResourceKey<Item> id;
        private boolean blockDescriptionPrefix;
        private int maxStackSize = 64;

        public Properties setId(ResourceKey<Item> id) {
            this.id = id;
            return this;
        }

        /** Names the item after its block ("block.ns.path" instead of "item.ns.path"). */
        public Properties useBlockDescriptionPrefix() {
            this.blockDescriptionPrefix = true;
            return this;
        }

        public Properties stacksTo(int max) {
            if (max < 1 || max > 99) {
                throw new IllegalArgumentException("Max stack size must be between 1 and 99");
            }
            this.maxStackSize = max;
            return this;
        }
    }

    /** Where a tooltip is asked for. */
    public interface TooltipContext {
        TooltipContext EMPTY = () -> null;

        /** The level, or null. */
        Level level();

        static TooltipContext of(Level level) {
            return level == null ? EMPTY : () -> level;
        }
    }
}
