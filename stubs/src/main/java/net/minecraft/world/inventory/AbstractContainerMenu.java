// Stand-in for Minecraft's AbstractContainerMenu: lets the mod's code run on this machine; not the game.
package net.minecraft.world.inventory;

import net.minecraft.core.NonNullList;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * A menu: slots over containers and the stack carried by the cursor. clicked() handles PICKUP
 * (left takes/places all, right half/one, different items swap) and QUICK_MOVE (quickMoveStack).
 */
public abstract class AbstractContainerMenu {

    private final MenuType<?> menuType;
    public final int containerId;
    public final NonNullList<Slot> slots = NonNullList.create();
    private final NonNullList<DataSlot> dataSlots = NonNullList.create();
    private ItemStack carried = ItemStack.EMPTY;

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.containerId = containerId;
    }

    public MenuType<?> getType() {
        if (menuType == null) {
            throw new UnsupportedOperationException("Unable to construct this menu by type");
        }
        return menuType;
    }

    protected Slot addSlot(Slot slot) {
        slot.index = slots.size();
        slots.add(slot);
        return slot;
    }

    protected DataSlot addDataSlot(DataSlot dataSlot) {
        dataSlots.add(dataSlot);
        return dataSlot;
    }

    /** The server's container-data message: data slot {@code id} takes {@code value}. */
    public void setData(int id, int value) {
        dataSlots.get(id).set(value);
    }

    public Slot getSlot(int index) {
        return slots.get(index);
    }

    public ItemStack getCarried() {
        return carried;
    }

    public void setCarried(ItemStack stack) {
        this.carried = stack;
    }

    public boolean stillValid(Player player) {
        // Always true in this stub; in Minecraft stillValid is abstract, so every menu must
        // decide.
        return true;
    }

    /** Shift-click: moves the slot's stack elsewhere; returns what was moved, EMPTY when nothing. */
    public ItemStack quickMoveStack(Player player, int index) {
        // Moves nothing here; in Minecraft quickMoveStack is abstract and each menu supplies it.
        return ItemStack.EMPTY;
    }

    public void clicked(int slotId, int button, ContainerInput input, Player player) {
        // Any negative id just returns; Minecraft reads -999 (a click outside the window) as
        // dropping the carried stack.
        if (slotId < 0 || slotId >= slots.size()) {
            return;
        }
        Slot slot = slots.get(slotId);
        if (input == ContainerInput.QUICK_MOVE) {
            // Runs once; Minecraft repeats quickMoveStack while it keeps returning the slot's
            // item, and this stub ignores every other input type.
            quickMoveStack(player, slotId);
        } else if (input == ContainerInput.PICKUP) {
            pickup(slot, button, player);
        }
    }

    private void pickup(Slot slot, int button, Player player) {
        ItemStack inSlot = slot.getItem();
        if (carried.isEmpty()) {
            if (!inSlot.isEmpty() && slot.mayPickup(player)) {
                int amount = button == 0 ? inSlot.getCount() : (inSlot.getCount() + 1) / 2;
                carried = slot.remove(amount);
                slot.setChanged();
            }
        } else if (inSlot.isEmpty()) {
            if (slot.mayPlace(carried)) {
                int amount = Math.min(button == 0 ? carried.getCount() : 1, slot.getMaxStackSize(carried));
                slot.set(carried.split(amount));
            }
        } else if (ItemStack.isSameItemSameComponents(inSlot, carried)) {
            if (slot.mayPlace(carried)) {
                int room = slot.getMaxStackSize(inSlot) - inSlot.getCount();
                int amount = Math.min(Math.min(button == 0 ? carried.getCount() : 1, room), carried.getCount());
                if (amount > 0) {
                    inSlot.grow(amount);
                    carried.shrink(amount);
                    slot.setChanged();
                }
            }
        } else if (slot.mayPlace(carried) && slot.mayPickup(player) && carried.getCount() <= slot.getMaxStackSize(carried)) {
            ItemStack old = inSlot;
            slot.set(carried);
            carried = old;
        }
        if (carried.isEmpty()) {
            carried = ItemStack.EMPTY;
        }
    }

    /**
     * Moves as much of the stack as fits into slots start..end-1 (matching stacks first, then
     * empty slots); true when anything moved.
     */
    protected boolean moveItemStackTo(ItemStack stack, int start, int end, boolean backwards) {
        boolean moved = false;
        for (int pass = 0; pass < 2 && !stack.isEmpty(); pass++) {
            for (int k = 0; k < end - start && !stack.isEmpty(); k++) {
                Slot slot = slots.get(backwards ? end - 1 - k : start + k);
                ItemStack target = slot.getItem();
                if (pass == 0 && !target.isEmpty() && ItemStack.isSameItemSameComponents(target, stack)) {
                    int amount = Math.min(stack.getCount(), slot.getMaxStackSize(target) - target.getCount());
                    if (amount > 0) {
                        target.grow(amount);
                        stack.shrink(amount);
                        slot.setChanged();
                        moved = true;
                    }
                } else if (pass == 1 && target.isEmpty() && slot.mayPlace(stack)) {
                    slot.set(stack.split(Math.min(stack.getCount(), slot.getMaxStackSize(stack))));
                    moved = true;
                }
            }
        }
        return moved;
    }

    /** The menu closes: what the cursor carried goes back to the player's inventory. */
    public void removed(Player player) {
        if (!carried.isEmpty()) {
            // Minecraft gives the stack back with placeItemBackInInventory, which drops what does
            // not fit; here that rest is lost.
            player.getInventory().add(carried);
            carried = ItemStack.EMPTY;
        }
    }
}
