package com.selnenix.client.economy;

import com.selnenix.api.economy.CoinFormat;

import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.hud.VanillaHudElements;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.HumanoidArm;

public final class BalanceHud {
	private static final Identifier ELEMENT_ID = Identifier.fromNamespaceAndPath("vanilla-client", "coins");

	/** Half the hotbar width (182 px / 2). */
	private static final int HOTBAR_HALF = 91;
	private static final int HOTBAR_HEIGHT = 22;
	/** A filled offhand slot adds one hotbar-slot width (29 px). */
	private static final int OFFHAND_WIDTH = 29;
	private static final int GAP = 4;
	private static final int PAD_X = 6;

	private BalanceHud() {
	}

	public static void register() {
		// Anchored to the hotbar so the coin box sits next to it.
		HudElementRegistry.attachElementAfter(VanillaHudElements.HOTBAR, ELEMENT_ID, BalanceHud::render);
	}

	/**
	 * Draws nothing until a balance has arrived, so a fresh session never shows a misleading
	 * "Coins: 0".
	 */
	private static void render(GuiGraphicsExtractor graphics, DeltaTracker deltaTracker) {
		if (!BalanceClientState.isKnown()) {
			return;
		}
		Minecraft client = Minecraft.getInstance();
		if (client.player == null) {
			return;
		}

		String text = "Coins: " + CoinFormat.format(BalanceClientState.balance());
		int textW = client.font.width(text);
		int boxW = textW + PAD_X * 2;
		int boxH = HOTBAR_HEIGHT;

		// Base anchor: immediately to the right of the hotbar. Offset by one slot when the offhand holds
		// an item and the main arm is left, which puts the offhand slot on the hotbar's right side.
		int centerX = graphics.guiWidth() / 2;
		// With a 320 px GUI, centerX is 160 and x is 160 + 91 + 4 = 255, just past the hotbar's
		// right edge.
		int x = centerX + HOTBAR_HALF + GAP;
		// Only a left main arm puts the offhand slot on the right; with a right main arm it sits
		// on the left and needs no shift here.
		if (!client.player.getOffhandItem().isEmpty() && client.player.getMainArm() == HumanoidArm.LEFT) {
			x += OFFHAND_WIDTH;
		}
		// Bottom-aligned with the hotbar, whose height the box copies.
		int y = graphics.guiHeight() - HOTBAR_HEIGHT;

		// Black outline box: outer border, inner rim, then the dark fill.
		graphics.fill(x, y, x + boxW, y + boxH, 0xFF000000);
		graphics.fill(x + 1, y + 1, x + boxW - 1, y + boxH - 1, 0xFF8B8B8B);
		graphics.fill(x + 2, y + 2, x + boxW - 2, y + boxH - 2, 0xFF373737);

		// Centers the 8 px text line vertically: (22 - 8) / 2 = 7 px from the box top.
		int textY = y + (boxH - 8) / 2;
		graphics.text(client.font, text, x + PAD_X, textY, 0xFFE0E0E0, true);
	}
}
