// Stand-in for Minecraft's Player: lets the mod's code run on this machine; not the game.
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.ContainerUser;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/** A player: a profile (its uuid is the entity's), an inventory and the open menu (null when none). */
public abstract class Player extends LivingEntity implements ContainerUser {
    private final GameProfile gameProfile;
    private final Inventory inventory;
    public AbstractContainerMenu containerMenu;
    /** The system messages sent to this player, in order: the local player's are the client's chat. */
    public final List<Component> chatLog = new ArrayList<>();

    protected Player(Level level, GameProfile gameProfile) {
        super(EntityTypes.PLAYER, level);
        this.gameProfile = gameProfile;
        this.inventory = new Inventory(this);
        setUUID(gameProfile.id());
    }

    public GameProfile getGameProfile() {
        return gameProfile;
    }

    public Inventory getInventory() {
        return inventory;
    }

    @Override
    public Component getName() {
        return Component.literal(gameProfile.name());
    }

    /** The main hand is the selected hotbar slot. */
    @Override
    public ItemStack getItemInHand(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? inventory.getSelectedItem() : super.getItemInHand(hand);
    }

    @Override
    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        if (hand == InteractionHand.MAIN_HAND) {
            inventory.setItem(inventory.getSelectedSlot(), stack);
        } else {
            super.setItemInHand(hand, stack);
        }
    }

    @Override
    public void sendSystemMessage(Component message) {
        chatLog.add(message);
    }

    /** Closes the open menu (it gets removed(player)). */
    public void closeContainer() {
        AbstractContainerMenu menu = containerMenu;
        // Null in this stub; the game falls back to the player's own inventory menu.
        containerMenu = null;
        if (menu != null) {
            menu.removed(this);
        }
    }
}
