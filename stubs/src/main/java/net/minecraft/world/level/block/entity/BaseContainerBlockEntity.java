// Stand-in for Minecraft's BaseContainerBlockEntity: lets the mod's code run on this machine; not the game.
package net.minecraft.world.level.block.entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.network.chat.Component;
import net.minecraft.world.Container;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.ContainerUser;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

/** A block entity whose items are a container, opened as a menu; it keeps who has it open. */
public abstract class BaseContainerBlockEntity extends BlockEntity implements Container, MenuProvider {
    private final List<ContainerUser> openers = new ArrayList<>();

    protected BaseContainerBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    protected abstract NonNullList<ItemStack> getItems();

    protected abstract void setItems(NonNullList<ItemStack> items);

    protected abstract Component getDefaultName();

    protected abstract AbstractContainerMenu createMenu(int containerId, Inventory inventory);

    @Override
    public Component getDisplayName() {
        // Always the default name in this stub; Minecraft returns a custom name instead when one
        // has been set.
        return getDefaultName();
    }

    @Override
    public AbstractContainerMenu createMenu(int containerId, Inventory inventory, Player player) {
        // Ignores the player; Minecraft first checks the container's lock against the player and
        // gives no menu if that check fails.
        return createMenu(containerId, inventory);
    }

    @Override
    public boolean isEmpty() {
        return ContainerHelper.isEmpty(getItems());
    }

    @Override
    public ItemStack getItem(int slot) {
        return slot >= 0 && slot < getItems().size() ? getItems().get(slot) : ItemStack.EMPTY;
    }

    @Override
    public ItemStack removeItem(int slot, int amount) {
        ItemStack taken = ContainerHelper.removeItem(getItems(), slot, amount);
        if (!taken.isEmpty()) {
            setChanged();
        }
        return taken;
    }

    @Override
    public ItemStack removeItemNoUpdate(int slot) {
        return ContainerHelper.takeItem(getItems(), slot);
    }

    @Override
    public void setItem(int slot, ItemStack stack) {
        getItems().set(slot, stack);
        setChanged();
    }

    /** Valid while this block entity is still the one at its position. */
    @Override
    public boolean stillValid(Player player) {
        // The player is ignored here; Minecraft also requires the player to be within reach of the
        // block.
        return !isRemoved() && level != null && level.getBlockEntity(worldPosition) == this;
    }

    @Override
    public void clearContent() {
        getItems().clear();
    }

    @Override
    public void startOpen(ContainerUser user) {
        if (!openers.contains(user)) {
            openers.add(user);
        }
    }

    @Override
    public void stopOpen(ContainerUser user) {
        openers.remove(user);
    }

    @Override
    public List<ContainerUser> getEntitiesWithContainerOpen() {
        return Collections.unmodifiableList(new ArrayList<>(openers));
    }
}
