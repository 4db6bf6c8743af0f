package com.selnenix.api.grave;

import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

/**
 * Keeps a dead player's items in a grave. Served by the api's service registry under this
 * interface; the server's death handling calls it with the drops.
 */
public interface GraveService {
    /**
     * Stores {@code drops} in a grave near {@code player}. Returns true when the service took the
     * items (the caller must then not drop them itself), false when it did not.
     */
    boolean spawn(ServerPlayer player, List<ItemStack> drops);
}
