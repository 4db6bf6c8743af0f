/*
 * Stores a death grave's contents in a 54-slot container and keeps a floating owner name above it.
 * A grave is filled once through fillFromDeath, which marks it as a death grave, records the owner
 * and spawns the name tag. serverTick then re-checks that tag every 40 ticks. A death grave
 * removes its own block and name tag in two cases: when it becomes empty while nobody is viewing
 * it, or when a viewer closes it empty. If the block is removed any other way on the server, its
 * items spill out instead.
 */
package com.selnenix.client.item;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.Containers;
import net.minecraft.world.entity.ContainerUser;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BaseContainerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.AABB;

public final class TumuloBlockEntity extends BaseContainerBlockEntity {
    public static final int SIZE = 54;
    /**
     * Entity tag on the name armor stand, so searches near the grave pick out that stand among
     * other armor stands.
     */
    private static final String NAME_TAG = "vanilla.tumulo_name";
    /**
     * Number of server ticks between name-tag checks in serverTick.
     */
    private static final int NAME_TAG_INTERVAL = 40;

    private NonNullList<ItemStack> items = NonNullList.withSize(SIZE, ItemStack.EMPTY);
    private String ownerName = "";
    /**
     * Only graves filled by fillFromDeath, or loaded with the flag set, vanish when emptied and
     * refresh their name tag; an ordinary placed tumulo stays as plain storage.
     */
    private boolean deathGrave;
    /**
     * Set just before the grave removes itself, so the removal path neither re-enters
     * vanishIfEmpty nor drops the contents.
     */
    private boolean vanishing;
    /**
     * Counter for the name refresh; it is not saved, so after a reload the 40-tick cycle starts
     * again from zero.
     */
    private int nameTagTick;

    public TumuloBlockEntity(BlockPos pos, BlockState state) {
        super(VanillaBlockEntities.TUMULO, pos, state);
    }

    public boolean isDeathGrave() {
        return deathGrave;
    }

    /**
     * Copies non-empty stacks into consecutive slots starting at 0 and stops after slot 53. For
     * example, 60 non-empty stacks fill all 54 slots and the last 6 are not stored, so the grave
     * service splits off overflow before calling.
     */
    public void fillFromDeath(String owner, List<ItemStack> drops) {
        deathGrave = true;
        ownerName = owner == null ? "" : owner;
        int slot = 0;
        for (ItemStack stack : drops) {
            if (stack.isEmpty()) {
                continue;
            }
            if (slot >= SIZE) {
                break;
            }
            items.set(slot++, stack.copy());
        }
        // Through the setChanged override this also applies the empty-grave rule at once.
        setChanged();
        ensureNameTag();
    }

    public void serverTick() {
        if (!deathGrave || ownerName.isBlank()) {
            return;
        }
        // Pre-increment means the first refresh comes on the 40th tick after load (40, 80...), once
        // the chunk's saved stand has loaded. This re-creates the tag if it went missing.
        if ((++nameTagTick % NAME_TAG_INTERVAL) != 0) {
            return;
        }
        ensureNameTag();
    }

    @Override
    public void stopOpen(ContainerUser user) {
        super.stopOpen(user);
        vanishIfEmpty();
    }

    @Override
    public void setChanged() {
        super.setChanged();
        // Skipped while someone has the menu open, so the block does not disappear under a player
        // taking items; stopOpen repeats the check when a viewer closes it.
        if (getEntitiesWithContainerOpen().isEmpty()) {
            vanishIfEmpty();
        }
    }

    private void vanishIfEmpty() {
        // Acts once, on the server, for death graves, and only when every slot is empty.
        if (vanishing || !deathGrave || !isEmpty() || !(level instanceof ServerLevel server)) {
            return;
        }
        // Must be set before removeBlock, because removal runs preRemoveSideEffects, which reads
        // this flag to skip dropping contents.
        vanishing = true;
        discardNameTag();
        server.levelEvent(2001, worldPosition, Block.getId(getBlockState()));
        server.removeBlock(worldPosition, false);
    }

    @Override
    public void preRemoveSideEffects(BlockPos pos, BlockState state) {
        // Runs for removals not started by vanishIfEmpty, such as a player breaking the block, so
        // stored items are spilled into the world; the name stand is discarded in every case.
        if (!vanishing && level instanceof ServerLevel) {
            Containers.dropContents(level, pos, this);
        }
        discardNameTag();
        super.preRemoveSideEffects(pos, state);
    }

    @Override
    public int getContainerSize() {
        return SIZE;
    }

    @Override
    protected NonNullList<ItemStack> getItems() {
        return items;
    }

    @Override
    protected void setItems(NonNullList<ItemStack> items) {
        this.items = items;
    }

    @Override
    protected Component getDefaultName() {
        // A grave with an owner is titled with the owner's name; otherwise the translated block
        // name is used.
        if (!ownerName.isBlank()) {
            return Component.literal(ownerName);
        }
        return Component.translatable("block.vanilla-client.tumulo");
    }

    @Override
    protected AbstractContainerMenu createMenu(int syncId, Inventory inventory) {
        // Six rows of nine slots give exactly the 54 slots of SIZE.
        return ChestMenu.sixRows(syncId, inventory, this);
    }

    @Override
    protected void saveAdditional(ValueOutput output) {
        super.saveAdditional(output);
        ContainerHelper.saveAllItems(output, items);
        // Owner and death flag are saved with the items; the tick counter and the vanishing flag
        // are not.
        output.putString("OwnerName", ownerName);
        output.putBoolean("DeathGrave", deathGrave);
    }

    @Override
    protected void loadAdditional(ValueInput input) {
        super.loadAdditional(input);
        ContainerHelper.loadAllItems(input, items);
        // Missing keys fall back to an unnamed, non-death grave.
        ownerName = input.getStringOr("OwnerName", "");
        deathGrave = input.getBooleanOr("DeathGrave", false);
    }

    private void ensureNameTag() {
        if (!(level instanceof ServerLevel server) || ownerName.isBlank()) {
            return;
        }
        // The box reaches half a block past the grave sideways and 2.5 blocks above and below it,
        // so it contains the stand spawned 2.05 blocks up.
        AABB box = new AABB(worldPosition).inflate(0.5, 2.5, 0.5);
        for (ArmorStand stand : server.getEntitiesOfClass(ArmorStand.class, box,
                entity -> entity.entityTags().contains(NAME_TAG))) {
            stand.setCustomName(Component.literal(ownerName));
            stand.setCustomNameVisible(true);
            // Renames the first tagged stand found and stops, so a stand already loaded with the
            // chunk is reused rather than duplicated.
            return;
        }

        ArmorStand stand = EntityTypes.ARMOR_STAND.create(server, EntitySpawnReason.COMMAND);
        // If creation fails no stand exists, and the next 40-tick check in serverTick tries again.
        if (stand == null) {
            return;
        }
        // Centred over the block, 2.05 blocks above its base.
        stand.snapTo(worldPosition.getX() + 0.5, worldPosition.getY() + 2.05, worldPosition.getZ() + 0.5,
                0.0F, 0.0F);
        stand.setInvisible(true);
        stand.setNoGravity(true);
        stand.setInvulnerable(true);
        stand.setSilent(true);
        stand.setNoBasePlate(true);
        stand.setCustomName(Component.literal(ownerName));
        stand.setCustomNameVisible(true);
        // Marker (sem hitbox) + sem base.
        byte flags = stand.getEntityData().get(ArmorStand.DATA_CLIENT_FLAGS);
        flags |= 0x10 | ArmorStand.CLIENT_FLAG_NO_BASEPLATE;
        stand.getEntityData().set(ArmorStand.DATA_CLIENT_FLAGS, flags);
        // This tag is what later lookups and discardNameTag match on.
        stand.addTag(NAME_TAG);
        server.addFreshEntity(stand);
    }

    private void discardNameTag() {
        if (!(level instanceof ServerLevel server)) {
            return;
        }
        AABB box = new AABB(worldPosition).inflate(0.5, 2.5, 0.5);
        // Discards every tagged stand in the box, not only the first.
        for (ArmorStand stand : server.getEntitiesOfClass(ArmorStand.class, box,
                entity -> entity.entityTags().contains(NAME_TAG))) {
            stand.discard();
        }
    }
}
