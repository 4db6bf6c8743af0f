/*
 * Tests the grave block on the game host's server: its block, item and block-entity registrations
 * under one id, its place in the functional-blocks creative tab, and its tooltip. Deaths go
 * through the registered GraveService. Nothing is placed during the call; a tick later the grave
 * appears facing away from the player's yaw, holds the non-empty drops and has a name-tag armor
 * stand above it, and emptying and closing the grave removes both. Further cases cover the spot
 * search, overflow past 54 slots, dropping when no spot exists, and a reload that must not
 * duplicate the name tag.
 */
package com.selnenix.client.item;

import static org.junit.jupiter.api.Assertions.*;

import com.selnenix.api.grave.GraveService;
import com.selnenix.api.service.VanillaServices;
import com.selnenix.client.GameTest;
import java.util.*;
import net.fabricmc.fabric.api.creativetab.v1.*;
import net.minecraft.client.main.GameHost;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.phys.*;
import org.junit.jupiter.api.Test;

/** Túmulo: registros, aba criativa, tooltip; na morte, um túmulo com os itens um tick depois. */
class GraveTest extends GameTest {
    private static ServerLevel level() {
        return GameHost.server().overworld();
    }

    private static void stone(int x, int y, int z) {
        // Flag 3 is the usual setBlock combination of a block update plus sending the change to
        // clients.
        level().setBlock(new BlockPos(x, y, z), Blocks.STONE.defaultBlockState(), 3);
    }

    /** A stone floor at y 63 around (x, z). */
    private static void floor(int x, int z) {
        // i from 0 to 8 covers a 3x3 grid: i / 3 - 1 gives the x offset and i % 3 - 1 the z
        // offset, so i = 5 gives (+0, +1).
        for (int i = 0; i < 9; i++) {
            stone(x + i / 3 - 1, 63, z + i % 3 - 1);
        }
    }

    /** Dies at block (x, y, z): the game's death handling calls the registered service. */
    private static boolean die(int x, int y, int z, List<ItemStack> drops) {
        ServerPlayer player = GameHost.serverPlayer();
        // Putting the player in the middle of the block makes the death position floor to (x, y,
        // z).
        player.setPos(x + 0.5, y, z + 0.5);
        // Fails the test if either the service registry or its GraveService entry is absent.
        GraveService service = VanillaServices.registry().orElseThrow().get(GraveService.class).orElseThrow();
        // The result tells whether a grave was set up; a drop list with only an empty stack gets
        // false.
        return assertInstanceOf(VanillaGraveService.class, service).spawn(player, drops);
    }

    private static List<ItemEntity> dropsAt(BlockPos pos) {
        // An AABB of one block position catches the item entities in that block.
        return level().getEntitiesOfClass(ItemEntity.class, new AABB(pos));
    }

    private static TumuloBlockEntity grave(BlockPos pos) {
        return assertInstanceOf(TumuloBlockEntity.class, level().getBlockEntity(pos), "at " + pos);
    }

    @Test
    void deathLeavesATumuloThatVanishesOnceEmptied() {
        Identifier id = Identifier.fromNamespaceAndPath("vanilla-client", "tumulo");
        assertSame(VanillaBlocks.TUMULO, BuiltInRegistries.BLOCK.getValue(id));
        assertSame(VanillaItems.TUMULO, BuiltInRegistries.ITEM.getValue(id));
        assertSame(VanillaBlockEntities.TUMULO, BuiltInRegistries.BLOCK_ENTITY_TYPE.getValue(id));
        // The output collects what the functional-blocks tab's listeners add; the grave item must
        // be among them.
        FabricCreativeModeTabOutput tab = new FabricCreativeModeTabOutput();
        CreativeModeTabEvents.modifyOutputEvent(ResourceKey.create(Registries.CREATIVE_MODE_TAB,
                Identifier.withDefaultNamespace("functional_blocks"))).invoker().modifyOutput(tab);
        assertTrue(tab.stacks().stream().anyMatch(s -> s.is(VanillaItems.TUMULO)));
        assertEquals(List.of("Túmulo", "Também chamado de lápide ou cova"), new ItemStack(VanillaItems.TUMULO)
                .getTooltipLines(Item.TooltipContext.EMPTY, null, TooltipFlag.NORMAL).stream().map(c -> c.getString()).toList());

        floor(1000, 1000);
        BlockPos pos = new BlockPos(1000, 64, 1000);
        // A yaw of 90 faces west in Minecraft, so the grave is expected to face the opposite way,
        // east.
        GameHost.serverPlayer().setYRot(90);
        // The empty stack between the two others is skipped, which leaves slot 2 as air.
        assertTrue(die(1000, 64, 1000, List.of(new ItemStack(Items.OAK_DOOR, 3), ItemStack.EMPTY, new ItemStack(VanillaItems.TUMULO, 2))));
        // The death call itself places nothing; the grave appears on the next tick.
        assertTrue(level().getBlockState(pos).isAir());
        GameHost.tick(1);
        BlockState state = level().getBlockState(pos);
        assertEquals(Direction.EAST, state.getValue(TumuloBlock.FACING));
        TumuloBlockEntity grave = grave(pos);
        assertEquals("[3 minecraft:oak_door, 2 vanilla-client:tumulo, 0 minecraft:air]",
                List.of(grave.getItem(0), grave.getItem(1), grave.getItem(2)).toString());
        // The box reaches 2.5 blocks above and below the grave block, enough to catch the stand
        // over it.
        AABB above = new AABB(pos).inflate(0.5, 2.5, 0.5);
        assertEquals(List.of("Jogador"), level().getEntitiesOfClass(ArmorStand.class, above).stream()
                .map(s -> s.getCustomName().getString()).toList());

        // Opened, emptied and closed: the grave and its name tag go away.
        ServerPlayer player = GameHost.serverPlayer();
        ((TumuloBlock) VanillaBlocks.TUMULO).useWithoutItem(state, level(), pos, player,
                new BlockHitResult(new Vec3(1000.5, 64.5, 1000.5), Direction.UP, pos, false));
        // Quick-moving slots 0 and 1 empties the grave into the player's inventory; the grave must
        // still stand while the menu is open.
        player.containerMenu.clicked(0, 0, ContainerInput.QUICK_MOVE, player);
        player.containerMenu.clicked(1, 0, ContainerInput.QUICK_MOVE, player);
        assertSame(grave, level().getBlockEntity(pos));
        // Only the close removes the emptied grave and its name-tag stand.
        player.closeContainer();
        assertTrue(level().getBlockState(pos).isAir());
        assertEquals(List.of(), level().getEntitiesOfClass(ArmorStand.class, above));
    }

    /** A reloaded chunk: the grave loads and ticks before the chunk's saved stand is back. */
    @Test
    void reloadedGraveKeepsItsOneNameTag() {
        floor(1500, 1000);
        BlockPos pos = new BlockPos(1500, 64, 1000);
        level().setBlock(pos, VanillaBlocks.TUMULO.defaultBlockState(), 3);
        // Instead of a real save, the grave is fed a minimal ValueInput that answers only the
        // owner name and the death flag; every other key gets its fallback, and no child data
        // exists.
        grave(pos).loadAdditional(new ValueInput() {
            public String getStringOr(String key, String fallback) {
                return key.equals("OwnerName") ? "Jogador" : fallback;
            }

            public boolean getBooleanOr(String key, boolean fallback) {
                return key.equals("DeathGrave") || fallback;
            }

            public int getIntOr(String key, int fallback) {
                return fallback;
            }

            public Optional<ValueInput> child(String key) {
                return Optional.empty();
            }
        });
        // The grave ticks once before any saved stand exists, the order a reloaded chunk gives.
        GameHost.tick(1);
        // A stand made with the load reason, tagged with the grave's name-tag tag and placed at y
        // 66.05 over the grave at 64.
        ArmorStand saved = EntityTypes.ARMOR_STAND.create(level(), EntitySpawnReason.LOAD);
        saved.snapTo(1500.5, 66.05, 1000.5, 0.0F, 0.0F);
        saved.addTag("vanilla.tumulo_name");
        level().addFreshEntity(saved);
        // After 80 ticks only the saved stand is in the box and it carries the owner name, so the
        // grave neither kept a second stand nor removed the saved one.
        GameHost.tick(80);
        assertEquals(List.of(saved), level().getEntitiesOfClass(ArmorStand.class, new AABB(pos).inflate(0.5, 2.5, 0.5)));
        assertEquals("Jogador", saved.getCustomName().getString());
    }

    @Test
    void spotSearchAndOverflow() {
        List<ItemStack> one = List.of(new ItemStack(Items.OAK_DOOR, 1));
        // Head room blocked: the grave goes up to the first free spot.
        floor(2000, 2000);
        // Stone at y 65 over the death block leaves no head room, so the grave goes up to y 66.
        stone(2000, 65, 2000);
        // Water there: skipped, the ring search finds a dry neighbour.
        floor(2100, 2000);
        // With water in the death block the grave ends up at (2099, 64, 1999), a diagonal
        // neighbour, and the water is left as it was.
        level().setBlock(new BlockPos(2100, 64, 2000), Blocks.WATER.defaultBlockState(), 3);
        die(2000, 64, 2000, one);
        die(2100, 64, 2000, one);
        // Above the build limit: no spot, the items drop where the player died.
        die(2200, 400, 2000, one);
        // 60 stacks: 54 in the grave, 6 dropped at it.
        floor(2300, 2000);
        List<ItemStack> many = new ArrayList<>();
        // Counts 1 to 60 make each stack traceable: slot 53 holds the stack of 54, and counts 55
        // to 60 are the six dropped beside the grave.
        for (int i = 1; i <= 60; i++) {
            many.add(new ItemStack(Items.OAK_DOOR, i));
        }
        die(2300, 64, 2000, many);
        // A drop list with only an empty stack gets no grave.
        assertFalse(die(2400, 64, 2000, List.of(ItemStack.EMPTY)));
        // This one tick lets every grave from the calls above appear.
        GameHost.tick(1);

        grave(new BlockPos(2000, 66, 2000));
        grave(new BlockPos(2099, 64, 1999));
        assertSame(Blocks.WATER, level().getBlockState(new BlockPos(2100, 64, 2000)).getBlock());
        BlockPos high = new BlockPos(2200, 400, 2000);
        assertNull(level().getBlockEntity(high));
        assertEquals(1, dropsAt(high).size());
        BlockPos full = new BlockPos(2300, 64, 2000);
        assertEquals(54, grave(full).getItem(53).getCount());
        assertEquals(List.of(55, 56, 57, 58, 59, 60), dropsAt(full).stream().map(e -> e.getItem().getCount()).toList());
        // Breaking a grave that still holds items spills them.
        level().removeBlock(full, false);
        // The 54 stacks spilled from the grave plus the 6 dropped earlier make the 60 item
        // entities counted here.
        assertEquals(60, dropsAt(full).size());
    }
}
