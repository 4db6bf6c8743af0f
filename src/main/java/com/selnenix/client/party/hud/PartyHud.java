/*
 * Draws a panel for every other party member after the chat layer, each with name, leader mark,
 * state label, ten heart icons and ten food icons. render reads the config and the client party
 * state each frame and lays panels out vertically or horizontally. It then picks a screen origin
 * from the anchor and offsets and draws each panel in unscaled coordinates under a
 * translate-and-scale pose. Members who are offline, report no dimension, or are in another
 * dimension are drawn dimmed.
 */
package com.selnenix.client.party.hud;

import com.selnenix.api.party.network.PartyHudPayload;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.hud.VanillaHudElements;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.resources.Identifier;

import org.joml.Matrix3x2fStack;

public final class PartyHud {
    private static final Identifier ELEMENT_ID = Identifier.fromNamespaceAndPath("vanilla-client", "party_hud");
    private static final Identifier HEART_CONTAINER = Identifier.fromNamespaceAndPath("minecraft", "hud/heart/container");
    private static final Identifier HEART_FULL = Identifier.fromNamespaceAndPath("minecraft", "hud/heart/full");
    private static final Identifier HEART_HALF = Identifier.fromNamespaceAndPath("minecraft", "hud/heart/half");
    private static final Identifier FOOD_EMPTY = Identifier.fromNamespaceAndPath("minecraft", "hud/food_empty");
    private static final Identifier FOOD_FULL = Identifier.fromNamespaceAndPath("minecraft", "hud/food_full");
    private static final Identifier FOOD_HALF = Identifier.fromNamespaceAndPath("minecraft", "hud/food_half");
    /**
     * Icons are 9 pixels but placed 8 apart, so neighbours overlap by one pixel. Ten icons span
     * 9*8 + 9 = 81 pixels, which fits in ROW_W after the 3-pixel inset.
     */
    private static final int ICON = 9;
    private static final int ICON_STEP = 8;
    private static final int ICONS = 10;
    private static final int ROW_W = 87;
    private static final int ROW_H = 32;
    private static final int GAP = 2;
    private static final int EXTRA_SLOT = 0;
    private static final int NAME_MAX_CHARS = 12;

    private PartyHud() {
    }

    public static void register() {
        HudElementRegistry.attachElementAfter(VanillaHudElements.CHAT, ELEMENT_ID, PartyHud::render);
    }

    private static void render(GuiGraphicsExtractor graphics, DeltaTracker deltaTracker) {
        final PartyHudConfig config = PartyHudConfig.get();
        // Nothing is drawn when the HUD is disabled or the member list is empty, which is how
        // having no party is represented.
        if (!config.enabled() || !PartyHudClientState.inParty()) {
            return;
        }
        final Minecraft client = Minecraft.getInstance();
        if (client.player == null) {
            return;
        }
        final UUID self = client.player.getUUID();
        final List<PartyHudPayload.Row> others = new ArrayList<>();
        for (PartyHudPayload.Row row : PartyHudClientState.members()) {
            // The local player is left out, so a party of only this player draws nothing.
            if (!row.uuid().equals(self)) {
                others.add(row);
            }
        }
        if (others.isEmpty()) {
            return;
        }
        final String selfDim = client.player.level().dimension().identifier().toString();
        final float scale = config.scale();
        final boolean horizontal = config.layout() == PartyHudConfig.Layout.HORIZONTAL;
        final int count = others.size();
        // Example: three members laid out horizontally give 3*87 + 2*2 = 265 wide and 32 high;
        // vertically they give 87 wide and 3*32 + 2*2 = 100 high.
        final int contentW = horizontal ? count * ROW_W + Math.max(0, count - 1) * GAP : ROW_W;
        final int contentH = horizontal ? ROW_H : count * ROW_H + Math.max(0, count - 1) * GAP;
        final int[] origin = resolveOrigin(graphics.guiWidth(), graphics.guiHeight(), contentW, contentH, scale, config);
        final int baseX = origin[0];
        final int baseY = origin[1];

        final Matrix3x2fStack pose = graphics.pose();
        // The pose is translated first and then scaled, so the origin is in screen pixels while
        // row coordinates stay unscaled. popMatrix restores the pose for later HUD elements.
        pose.pushMatrix();
        pose.translate(baseX, baseY);
        pose.scale(scale, scale);
        for (int i = 0; i < count; i++) {
            // The step per panel is ROW_W + GAP while EXTRA_SLOT is 0, matching the content size
            // used for the origin.
            final int rx = horizontal ? i * (ROW_W + EXTRA_SLOT + GAP) : 0;
            final int ry = horizontal ? 0 : i * (ROW_H + EXTRA_SLOT + GAP);
            renderRow(graphics, client, others.get(i), selfDim, rx, ry);
        }
        pose.popMatrix();
    }

    private static void renderRow(
            final GuiGraphicsExtractor graphics,
            final Minecraft client,
            final PartyHudPayload.Row row,
            final String selfDim,
            final int x,
            final int y
    ) {
        // A member counts as out of reach when offline, when no dimension is reported, or when the
        // dimension id differs from the local player's.
        final boolean inaccessible = !row.online() || row.dimension().isEmpty() || !row.dimension().equals(selfDim);
        final boolean dead = row.dead();
        final float alpha = inaccessible ? 0.45f : 1.0f;
        final int bg = inaccessible ? 0xAA202020 : 0xAA101018;
        final int border = inaccessible ? 0xFF555555 : 0xFF2A2A3A;
        // The border fills the whole rectangle and the background is drawn one pixel inside it,
        // leaving a one-pixel frame.
        graphics.fill(x, y, x + ROW_W, y + ROW_H, border);
        graphics.fill(x + 1, y + 1, x + ROW_W - 1, y + ROW_H - 1, bg);

        final String label = (row.leader() ? "★ " : "") + truncate(row.name());
        final int nameColor = inaccessible ? 0xFF888888 : (dead ? 0xFFFF5555 : 0xFFECECEC);
        graphics.text(client.font, label, x + 3, y + 2, nameColor, true);
        // The dead label takes priority over the offline label, and both are right-aligned 3
        // pixels from the panel edge.
        if (dead) {
            graphics.text(client.font, "MORTO", x + ROW_W - 3 - client.font.width("MORTO"), y + 2, 0xFFFF5555, true);
        } else if (!row.online()) {
            graphics.text(client.font, "off", x + ROW_W - 3 - client.font.width("off"), y + 2, 0xFF888888, true);
        }

        final int heartsY = y + 11;
        final int foodY = y + 20;

        // Health is rescaled to a 20-point bar: 30 of max 40 gives 15 units, which is seven full
        // hearts and a half. A max of zero or less is treated as 20.
        final float displayHealth = (dead || !row.online()) ? 0.0f : row.health();
        final float displayMax = row.maxHealth() <= 0.0f ? 20.0f : row.maxHealth();
        final float healthUnits = displayHealth * (20.0f / displayMax);
        // Food is clamped to 0..20 and shown as empty for dead or offline members.
        final int food = row.online() && !dead ? Math.max(0, Math.min(20, row.food())) : 0;
        renderHeartRow(graphics, x + 3, heartsY, healthUnits, alpha);
        renderFoodRow(graphics, x + 3, foodY, food, alpha);
    }

    private static void renderHeartRow(
            final GuiGraphicsExtractor graphics,
            final int x,
            final int y,
            final float healthUnits,
            final float alpha
    ) {
        final int fullHearts = (int) (healthUnits / 2.0f);
        // A remainder of 0.5 or more adds a half heart: 13.6 units give six full hearts, and the
        // remainder 1.6 adds a half at index 6. Units above 20 fill all ten icons.
        final boolean half = (healthUnits % 2.0f) >= 0.5f;
        for (int i = 0; i < ICONS; i++) {
            final int ix = x + i * ICON_STEP;
            // The container is drawn under every slot, so full and half sprites overlay it.
            blit(graphics, HEART_CONTAINER, ix, y, alpha);
            if (i < fullHearts) {
                blit(graphics, HEART_FULL, ix, y, alpha);
            } else if (i == fullHearts && half) {
                blit(graphics, HEART_HALF, ix, y, alpha);
            }
        }
    }

    private static void renderFoodRow(
            final GuiGraphicsExtractor graphics,
            final int x,
            final int y,
            final int food,
            final float alpha
    ) {
        final int full = food / 2;
        // Example: food 17 gives eight full icons and a half at index 8.
        final boolean half = (food % 2) == 1;
        for (int i = 0; i < ICONS; i++) {
            final int ix = x + i * ICON_STEP;
            blit(graphics, FOOD_EMPTY, ix, y, alpha);
            if (i < full) {
                blit(graphics, FOOD_FULL, ix, y, alpha);
            } else if (i == full && half) {
                blit(graphics, FOOD_HALF, ix, y, alpha);
            }
        }
    }

    private static void blit(final GuiGraphicsExtractor graphics, final Identifier sprite, final int x, final int y, final float alpha) {
        graphics.blitSprite(RenderPipelines.GUI_TEXTURED, sprite, x, y, ICON, ICON, alpha);
    }

    private static String truncate(final String name) {
        if (name.length() <= NAME_MAX_CHARS) {
            return name;
        }
        // The result stays at NAME_MAX_CHARS: a 15-character name becomes its first 11 characters
        // plus an ellipsis.
        return name.substring(0, NAME_MAX_CHARS - 1) + "…";
    }

    private static int[] resolveOrigin(
            final int guiW,
            final int guiH,
            final int contentW,
            final int contentH,
            final float scale,
            final PartyHudConfig config
    ) {
        // Size is scaled and rounded here because the origin is applied before the pose scale.
        // Offsets run inward from the anchored corner: TOP_RIGHT with gui width 480, content 265
        // at scale 1.0 and offset 8 gives x = 480 - 265 - 8 = 207.
        final int scaledW = Math.round(contentW * scale);
        final int scaledH = Math.round(contentH * scale);
        final int ox = config.offsetX();
        final int oy = config.offsetY();
        return switch (config.anchor()) {
            case TOP_LEFT -> new int[]{ox, oy};
            case TOP_RIGHT -> new int[]{guiW - scaledW - ox, oy};
            case BOTTOM_LEFT -> new int[]{ox, guiH - scaledH - oy};
            case BOTTOM_RIGHT -> new int[]{guiW - scaledW - ox, guiH - scaledH - oy};
        };
    }
}
