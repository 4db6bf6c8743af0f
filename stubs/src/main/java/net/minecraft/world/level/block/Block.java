// Stand-in for Minecraft's Block: lets the mod's code run on this machine; not the game.
package net.minecraft.world.level.block;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;

/**
 * A block kind. Subclasses declare their state properties in createBlockStateDefinition and may
 * pick the default state with registerDefaultState; otherwise every property starts at its first value.
 */
public class Block extends BlockBehaviour implements ItemLike {
    public static final int UPDATE_NEIGHBORS = 1;
    public static final int UPDATE_CLIENTS = 2;
    public static final int UPDATE_ALL = UPDATE_NEIGHBORS | UPDATE_CLIENTS;

    private static final Map<BlockState, Integer> STATE_IDS = new HashMap<>();

    protected final StateDefinition<Block, BlockState> stateDefinition;
    private final ResourceKey<Block> id;
    private BlockState defaultBlockState;

    public Block(Properties properties) {
        super(properties);
        this.id = properties.id();
        StateDefinition.Builder<Block, BlockState> builder = new StateDefinition.Builder<>(this);
        createBlockStateDefinition(builder);
        this.stateDefinition = builder.create(BlockState::new);
        this.defaultBlockState = stateDefinition.any();
    }

    /** A number for the state, the same for equal states during this run. */
    public static synchronized int getId(BlockState state) {
        if (state == null) {
            return 0;
        }
        // Ids are handed out from 0 in order of first request, so the first state asked shares 0
        // with null; in the game ids follow the registered state list.
        return STATE_IDS.computeIfAbsent(state, s -> STATE_IDS.size());
    }

    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
    }

    protected final void registerDefaultState(BlockState state) {
        this.defaultBlockState = state;
    }

    public final BlockState defaultBlockState() {
        return defaultBlockState;
    }

    public String getDescriptionId() {
        Identifier location = id.identifier();
        return "block." + location.getNamespace() + "." + location.getPath().replace('/', '.');
    }

    public MutableComponent getName() {
        return Component.translatable(getDescriptionId());
    }

    /** The item registered for this block (through a BlockItem), or air. */
    @Override
    public Item asItem() {
        for (Item item : BuiltInRegistries.ITEM) {
            if (item instanceof BlockItem blockItem && blockItem.getBlock() == this) {
                return item;
            }
        }
        return Items.AIR;
    }

    @Override
    public String toString() {
        return "Block{" + id.identifier() + "}";
    }
}
