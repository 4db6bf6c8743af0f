// Stand-in for Minecraft's ContainerHelper: lets the mod's code run on this machine; not the game.
package net.minecraft.world;

import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

/** Helpers over a list of item stacks. */
public final class ContainerHelper {
    private ContainerHelper() {
    }

    public static boolean isEmpty(List<ItemStack> items) {
        for (ItemStack stack : items) {
            if (!stack.isEmpty()) {
                return false;
            }
        }
        return true;
    }

    /** Splits up to amount items off the slot's stack. */
    public static ItemStack removeItem(List<ItemStack> items, int slot, int amount) {
        if (slot < 0 || slot >= items.size() || items.get(slot).isEmpty() || amount <= 0) {
            return ItemStack.EMPTY;
        }
        return items.get(slot).split(amount);
    }

    public static ItemStack takeItem(List<ItemStack> items, int slot) {
        if (slot < 0 || slot >= items.size()) {
            return ItemStack.EMPTY;
        }
        return items.set(slot, ItemStack.EMPTY);
    }

    /** Writes the non-empty stacks under "Items", one child per slot number (id and count). */
    public static void saveAllItems(ValueOutput output, List<ItemStack> items) {
        ValueOutput list = output.child("Items");
        for (int i = 0; i < items.size(); i++) {
            ItemStack stack = items.get(i);
            if (!stack.isEmpty()) {
                Identifier id = BuiltInRegistries.ITEM.getKey(stack.getItem());
                // Only id and count are kept, unlike Minecraft, which also saves each stack's
                // components and a Slot byte per entry.
                ValueOutput entry = list.child(Integer.toString(i));
                entry.putString("id", String.valueOf(id));
                entry.putInt("count", stack.getCount());
            }
        }
    }

    /** Reads what saveAllItems wrote back into the list; unknown items and missing slots stay as they are. */
    public static void loadAllItems(ValueInput input, List<ItemStack> items) {
        input.child("Items").ifPresent(list -> {
            for (int i = 0; i < items.size(); i++) {
                int slot = i;
                list.child(Integer.toString(i)).ifPresent(entry -> {
                    Identifier id = Identifier.tryParse(entry.getStringOr("id", ""));
                    Item item = id == null ? null : BuiltInRegistries.ITEM.getValue(id);
                    int count = entry.getIntOr("count", 0);
                    if (item != null && count > 0) {
                        items.set(slot, new ItemStack(item, count));
                    }
                });
            }
        });
    }
}
