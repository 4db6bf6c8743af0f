package com.selnenix.client.housing;

import com.selnenix.api.housing.network.OwnedPlotsPayload;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.rendering.v1.level.LevelRenderEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.gizmos.DrawableGizmoPrimitives;
import net.minecraft.network.chat.Component;
import net.minecraft.tags.ItemTags;
import net.minecraft.util.ARGB;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * Renderiza o contorno dos terrenos do jogador em volta dele como uma caixa de arestas (base, topo e os 4
 * "corner posts" verticais) de altura {@value POST_HEIGHT} a partir do y do jogador.
 *
 * <p>So desenha terrenos dentro de {@value NEAR_MARGIN} blocos da bounding-box, e tambem a selecao atual se
 * houver. Toggle pela pa: ver HousingClientState.togglePlotOutline.
 */
public final class HousingPlotOutlineRenderer {

    private static final float LINE_WIDTH = 2.5f;
    private static final int OWNED_COLOR = ARGB.color(220, 80, 220, 255);
    private static final int SELECTION_COLOR = ARGB.color(200, 255, 200, 60);
    private static final int POST_HEIGHT = 8;
    private static final int NEAR_MARGIN = 5;

    private HousingPlotOutlineRenderer() {
    }

    /**
     * MIN_VALUE never equals a real tickCount, so the first use always toggles; reset on disconnect,
     * since the next player's tickCount starts over.
     */
    private static int lastToggleTick = Integer.MIN_VALUE;

    public static void register() {
        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> {
            HousingClientState.clear();
            lastToggleTick = Integer.MIN_VALUE;
        });
        // A right-click can fire both the block callback and the item callback in the same tick.
        // The tick guard in tryToggle makes that a single toggle.
        UseBlockCallback.EVENT.register((player, world, hand, hit) -> tryToggle(player, world, hand));
        UseItemCallback.EVENT.register(HousingPlotOutlineRenderer::tryToggle);
        LevelRenderEvents.BEFORE_GIZMOS.register(context -> {
            Minecraft client = Minecraft.getInstance();
            if (client.player == null || client.level == null) return;

            DrawableGizmoPrimitives primitives = new DrawableGizmoPrimitives();
            // The box follows the player's current block Y each frame. It does not mark the plot's
            // real vertical limits.
            int floorY = client.player.getBlockY();
            double px = client.player.getX();
            double pz = client.player.getZ();

            // The selection is drawn even when the outline toggle is off. Only owned plots depend
            // on the toggle.
            if (HousingClientState.isPlotOutlineEnabled()) {
                for (OwnedPlotsPayload.Plot plot : HousingClientState.ownedPlots()) {
                    if (!isNearPlot(plot, px, pz)) continue;
                    addColumnOutline(primitives, plot.minX(), plot.minZ(), plot.maxX(), plot.maxZ(), floorY, OWNED_COLOR);
                }
            }
            if (HousingClientState.hasSelection()) {
                addColumnOutline(primitives, HousingClientState.selMinX(), HousingClientState.selMinZ(),
                        HousingClientState.selMaxX(), HousingClientState.selMaxZ(), floorY, SELECTION_COLOR);
            }

            primitives.submit(context.submitNodeCollector(), context.levelState().cameraRenderState, true);
        });
    }

    // toggle do contorno: usar com pa na mao principal
    private static InteractionResult tryToggle(Player player, Level world, InteractionHand hand) {
        if (!(world.isClientSide()) || !(player instanceof LocalPlayer p) || hand != InteractionHand.MAIN_HAND) {
            return InteractionResult.PASS;
        }
        Minecraft client = Minecraft.getInstance();
        // se a tela esta aberta (chat, inventario), nao toggla — deixa o clique da GUI passar
        if (client.gui.screen() != null) return InteractionResult.PASS;
        ItemStack held = player.getItemInHand(hand);
        // Any item in the SHOVELS tag toggles. SUCCESS takes over the shovel's normal use while no
        // screen is open.
        if (held.isEmpty() || !held.is(ItemTags.SHOVELS)) return InteractionResult.PASS;
        // evita toggle duplo no mesmo tick: se ja consumimos este tick, SUCCESS sem re-toggle.
        int tick = p.tickCount;
        // Returning SUCCESS on the repeat keeps the second callback from letting the vanilla
        // action run.
        if (tick == lastToggleTick) return InteractionResult.SUCCESS;
        lastToggleTick = tick;
        boolean on = HousingClientState.togglePlotOutline();
        p.sendSystemMessage(Component.literal(on ? "Limites do terreno: ON" : "Limites do terreno: OFF")
                .withStyle(on ? ChatFormatting.AQUA : ChatFormatting.GRAY));
        return InteractionResult.SUCCESS;
    }

    /**
     * The test uses the bounds widened by NEAR_MARGIN, with min inclusive and max exclusive. For a
     * plot from 0 to 10, px from -5 up to but not including 15 counts as near.
     */
    static boolean isNearPlot(OwnedPlotsPayload.Plot plot, double px, double pz) {
        double minX = plot.minX() - NEAR_MARGIN;
        double maxX = plot.maxX() + NEAR_MARGIN;
        double minZ = plot.minZ() - NEAR_MARGIN;
        double maxZ = plot.maxZ() + NEAR_MARGIN;
        return px >= minX && px < maxX && pz >= minZ && pz < maxZ;
    }

    /**
     * Corners are taken as given, at whole-block coordinates, with no +1. Whether max is inclusive
     * is up to the payload.
     */
    private static void addColumnOutline(DrawableGizmoPrimitives primitives, int minX, int minZ, int maxX, int maxZ, int floorY, int color) {
        double x0 = minX, z0 = minZ, x1 = maxX, z1 = maxZ;
        double y0 = floorY;
        double y1 = floorY + POST_HEIGHT;
        // 4 arestas horizontais na base
        line(primitives, x0, y0, z0, x1, y0, z0, color);
        line(primitives, x1, y0, z0, x1, y0, z1, color);
        line(primitives, x1, y0, z1, x0, y0, z1, color);
        line(primitives, x0, y0, z1, x0, y0, z0, color);
        // 4 arestas horizontais no topo (mesmo retangulo, altura +POST_HEIGHT)
        line(primitives, x0, y1, z0, x1, y1, z0, color);
        line(primitives, x1, y1, z0, x1, y1, z1, color);
        line(primitives, x1, y1, z1, x0, y1, z1, color);
        line(primitives, x0, y1, z1, x0, y1, z0, color);
        // 4 verticais: o "corner post" de cada quina
        line(primitives, x0, y0, z0, x0, y1, z0, color);
        line(primitives, x1, y0, z0, x1, y1, z0, color);
        line(primitives, x1, y0, z1, x1, y1, z1, color);
        line(primitives, x0, y0, z1, x0, y1, z1, color);
    }

    private static void line(DrawableGizmoPrimitives primitives, double x0, double y0, double z0, double x1, double y1, double z1, int color) {
        primitives.addLine(new Vec3(x0, y0, z0), new Vec3(x1, y1, z1), color, LINE_WIDTH);
    }
}
