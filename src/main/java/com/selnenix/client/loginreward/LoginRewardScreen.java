/*
 * Shows the 20-day login reward board from a server snapshot and lets the player claim the current
 * day. apply stores the snapshot and rebuilds one preview ItemStack per day. Each frame,
 * extractBackground recomputes the fitted scale and draws the board inside a pose translated and
 * scaled to the panel. dayAt maps the mouse back through the same offset and scale. A left click
 * on the claimable day sets claiming and sends a claim. That flag blocks further claims and the
 * hover hint until the next server payload reaches apply, which clears it.
 */
package com.selnenix.client.loginreward;

import com.selnenix.api.loginreward.LoginRewardEnchantments;
import com.selnenix.api.loginreward.LoginRewardPotions;
import com.selnenix.api.loginreward.network.OpenLoginRewardPayload;
import com.selnenix.client.menu.VanillaModalKeys;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;

import org.joml.Matrix3x2fStack;

/**
 * Quadro de resgate de login (Login Reward). Reproduz a arte {@code board.png} 1:1: caixas de 60x62,
 * icone (com selo de verificado nos dias resgatados), rotulo "<dia>\u00b0 dia" e dias restantes. A caixa do
 * dia resgatavel fica destacada com borda; clique na caixa para resgatar do servidor.
 */
public final class LoginRewardScreen extends Screen {
	private OpenLoginRewardPayload snapshot;
	/**
	 * Indexed by day-1; its 20 entries match the 5x4 grid and the slots 1..20 read from the
	 * payload.
	 */
	private final ItemStack[] stacks = new ItemStack[20];
	private boolean claiming;

	/**
	 * Panel position and size in screen pixels, recomputed by relayout from the current window
	 * size.
	 */
	private int panelX;
	private int panelY;
	private int panelW;
	private int panelH;
	private float scale = 1.0F;

	public LoginRewardScreen(OpenLoginRewardPayload snapshot) {
		super(Component.literal("Logue e Ganhe"));
		// Fills the stacks before the first frame; stackOf may get null registries if neither a
		// level nor a connection exists yet.
		apply(snapshot);
	}

	public void apply(OpenLoginRewardPayload snapshot) {
		this.snapshot = snapshot;
		this.claiming = false;
		for (int i = 0; i < 20; i++) {
			stacks[i] = stackOf(snapshot.slot(i + 1));
		}
	}

	@Override
	protected void init() {
		relayout();
	}

	private void relayout() {
		// Worked example for a 427x240 window: pad=max(12,15)=15, sx=397/488≈0.81,
		// sy=210/413≈0.51, so scale≈0.51, the panel is 248x210, and it is centred at (89,15). The
		// 0.05 floor keeps scale positive on tiny windows.
		int pad = Math.max(12, Math.min(width, height) / 16);
		float sx = (width - pad * 2) / (float) LoginRewardLayout.TEX_W;
		float sy = (height - pad * 2) / (float) LoginRewardLayout.TEX_H;
		scale = Math.max(0.05F, Math.min(sx, sy));
		panelW = Math.round(LoginRewardLayout.TEX_W * scale);
		panelH = Math.round(LoginRewardLayout.TEX_H * scale);
		panelX = (width - panelW) / 2;
		panelY = (height - panelH) / 2;
	}

	@Override
	public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
		// Recomputed every frame, and again on click, so drawing and hit tests always share the
		// geometry of the current window size.
		relayout();
		this.extractBlurredBackground(graphics);
		graphics.fill(0, 0, width, height, 0x66000000);

		Matrix3x2fStack pose = graphics.pose();
		pose.pushMatrix();
		// Everything drawn until popMatrix uses texture-pixel coordinates from LoginRewardLayout.
		pose.translate(panelX, panelY);
		pose.scale(scale, scale);

		blit(graphics, LoginRewardLayout.BOARD, 0, 0, LoginRewardLayout.TEX_W, LoginRewardLayout.TEX_H);

		drawFitted(graphics, snapshot.title(), LoginRewardLayout.TITLE_X, LoginRewardLayout.TITLE_Y, LoginRewardLayout.TITLE_W,
				LoginRewardLayout.TITLE_H, LoginRewardLayout.ORANGE, false);
		if (snapshot.description() != null && !snapshot.description().isBlank()) {
			drawFitted(graphics, snapshot.description(), LoginRewardLayout.DESC_X, LoginRewardLayout.DESC_Y,
					LoginRewardLayout.DESC_W, LoginRewardLayout.DESC_H, LoginRewardLayout.ORANGE, false);
		}
		// A negative daysLeft is shown as 0; this counter is the only text centred horizontally.
		drawFitted(graphics, String.valueOf(Math.max(0, snapshot.daysLeft())), LoginRewardLayout.DAYS_X, LoginRewardLayout.DAYS_Y,
				LoginRewardLayout.DAYS_W, LoginRewardLayout.DAYS_H, LoginRewardLayout.WHITE, true);

		int claimable = snapshot.claimableDay();
		// The mouse is tested in screen space before the loop, because dayAt applies its own
		// mapping.
		int hoveredDay = dayAt(mouseX, mouseY);
		for (int day = 1; day <= 20; day++) {
			LoginRewardLayout.Hit hit = LoginRewardLayout.day(day);
			// The first claimedCount days count as claimed, whatever the claimable day is.
			boolean claimed = day <= snapshot.claimedCount();

			if (day == claimable) {
				// The pink frame is filled 2px larger than the box and drawn first, so the box art
				// covers its middle and leaves only a border.
				graphics.fill(hit.x() - 2, hit.y() - 2, hit.x() + hit.w() + 2, hit.y() + hit.h() + 2, LoginRewardLayout.CLAIM_BORDER);
			}

			// Layers are drawn in order: box, item, verified seal, label, then the hover tint on
			// top.
			blit(graphics, claimed ? LoginRewardLayout.DAY_OFF : LoginRewardLayout.DAY_ON, hit.x(), hit.y(), hit.w(), hit.h());

			drawItem(graphics, stacks[day - 1], snapshot.slot(day).amount(), hit);

			if (claimed) {
				int vx = hit.x() + (hit.w() - LoginRewardLayout.VERIFIED_W) / 2;
				// The 32px seal is centred horizontally and sits 6px below the box top, over the
				// item.
				int vy = hit.y() + 6;
				blit(graphics, LoginRewardLayout.VERIFIED, vx, vy, LoginRewardLayout.VERIFIED_W, LoginRewardLayout.VERIFIED_H);
			}

			drawDayLabel(graphics, day, hit);

			// The highlight appears only on the claimable day and disappears while a claim is
			// awaiting the server's reply.
			if (day == hoveredDay && day == claimable && !claiming) {
				graphics.fill(hit.x(), hit.y(), hit.x() + hit.w(), hit.y() + hit.h(), LoginRewardLayout.HOVER);
			}
		}

		pose.popMatrix();

		if (hoveredDay > 0) {
			// Drawn after popMatrix so the tooltip uses unscaled screen coordinates. Any hovered
			// day gets its item tooltip; only the claimable one gets the click hint.
			showTooltip(graphics, stacks[hoveredDay - 1], hoveredDay == claimable && claimable > 0 && !claiming, mouseX, mouseY);
		}
	}

	/** Tooltip nativo do item (no nivel atual); e a {@code mouseX/Y} de tela, fora de qualquer escala. */
	private void showTooltip(GuiGraphicsExtractor graphics, ItemStack stack, boolean hint, int mouseX, int mouseY) {
		// An empty reward has no item tooltip, so at most the hint is shown.
		if (stack.isEmpty()) {
			if (hint) {
				graphics.setTooltipForNextFrame(Component.literal("Clique para resgatar").withStyle(ChatFormatting.YELLOW), mouseX, mouseY);
			}
			return;
		}
		// Copied into a mutable list so the hint line can be appended to the item's own tooltip
		// lines.
		List<Component> lines = new ArrayList<>(stack.getTooltipLines(
				Item.TooltipContext.of(Minecraft.getInstance().level), Minecraft.getInstance().player, TooltipFlag.NORMAL));
		if (hint) {
			lines.add(Component.literal("Clique para resgatar").withStyle(ChatFormatting.YELLOW));
		}
		graphics.setComponentTooltipForNextFrame(font, lines, mouseX, mouseY);
	}

	@Override
	public boolean keyPressed(KeyEvent event) {
		// Keys that VanillaModalKeys.close handles are consumed here; all other keys fall through
		// to the default screen handling.
		if (VanillaModalKeys.close(this, event)) {
			return true;
		}
		return super.keyPressed(event);
	}

	@Override
	public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
		relayout();
		// Only the left button can claim; other buttons keep the default behaviour.
		if (event.button() != 0) {
			return super.mouseClicked(event, doubleClick);
		}
		int day = dayAt(event.x(), event.y());
		if (day > 0 && day == snapshot.claimableDay() && !claiming) {
			// The flag is set before sending, so a second click made before the reply arrives does
			// nothing.
			claiming = true;
			LoginRewardClientNetworking.claim();
			return true;
		}
		return super.mouseClicked(event, doubleClick);
	}

	/** Caixa (1..20) sob (mx,my) a partir da geometria base da textura; 0 se nenhuma. */
	private int dayAt(double mx, double my) {
		// The first matching box wins; the 2px gaps keep boxes from overlapping, so at most one
		// matches.
		for (int day = 1; day <= 20; day++) {
			if (contains(LoginRewardLayout.day(day), mx, my)) {
				return day;
			}
		}
		return 0;
	}

	private boolean contains(LoginRewardLayout.Hit hit, double mx, double my) {
		// Rounds the box with the same panel offset and scale used for drawing; edges are
		// half-open, and mapSize keeps each side at least 1px.
		int x = mapX(hit.x());
		int y = mapY(hit.y());
		int w = mapSize(hit.w());
		int h = mapSize(hit.h());
		return mx >= x && mx < x + w && my >= y && my < y + h;
	}

	private int mapX(int px) {
		return panelX + Math.round(px * scale);
	}

	private int mapY(int py) {
		return panelY + Math.round(py * scale);
	}

	private int mapSize(int size) {
		return Math.max(1, Math.round(size * scale));
	}

	private static void blit(GuiGraphicsExtractor graphics, Identifier tex, int x, int y, int w, int h) {
		// Passing the draw size as the texture size stretches the whole image onto the w x h
		// rectangle.
		graphics.blit(RenderPipelines.GUI_TEXTURED, tex, x, y, 0.0F, 0.0F, w, h, w, h);
	}

	/** Item 16px aumentado 2x e centralizado na caixa; a quantidade aparece junto ao canto inferior direito. */
	private void drawItem(GuiGraphicsExtractor graphics, ItemStack stack, int amount, LoginRewardLayout.Hit hit) {
		if (stack == null || stack.isEmpty()) {
			return;
		}
		// amount e so para exibicao na caixa (nao escreve no ItemStack); clampa ao maximo da pilha.
		ItemStack draw = amount > 1 ? stack.copyWithCount(Math.min(amount, stack.getMaxStackSize())) : stack;
		// itemSize is 32, so in a 60x62 box the item starts 14px from the left and 15px from the
		// top.
		float itemSize = LoginRewardLayout.ITEM_PX * LoginRewardLayout.ITEM_SCALE;
		float ix = hit.x() + (hit.w() - itemSize) / 2.0F;
		float iy = hit.y() + (hit.h() - itemSize) / 2.0F;
		Matrix3x2fStack pose = graphics.pose();
		pose.pushMatrix();
		pose.translate(ix, iy);
		pose.scale(LoginRewardLayout.ITEM_SCALE, LoginRewardLayout.ITEM_SCALE);
		graphics.item(draw, 0, 0);
		pose.popMatrix();
		if (amount > 1) {
			// Quantidade junto ao canto inferior direito do item.
			String n = String.valueOf(amount);
			// The count text starts 1px left of the item's right edge and 8px above its bottom, in
			// opaque black.
			int tx = Math.round(ix + itemSize - 1.0F);
			int ty = Math.round(iy + itemSize - 8.0F);
			graphics.text(font, n, tx, ty, 0xFF000000, false);
		}
	}

	/** Rotulo "<dia>\u00b0 dia" centralizado na area do rotulo, em escala fixa. */
	private void drawDayLabel(GuiGraphicsExtractor graphics, int day, LoginRewardLayout.Hit hit) {
		String text = day + "\u00b0 dia";
		int x = hit.x() + LoginRewardLayout.LABEL_OX;
		int y = hit.y() + LoginRewardLayout.LABEL_OY;
		int tw = Math.max(1, font.width(text));
		// A fixed scale rather than a fitted one: the text height is 9, which matches LABEL_H, so
		// dy equals y, and wider text is centred by overflowing both sides equally.
		float s = 1.125F;
		float drawW = tw * s;
		float drawH = 8.0F * s;
		float dx = x + (LoginRewardLayout.LABEL_W - drawW) / 2.0F;
		float dy = y + (LoginRewardLayout.LABEL_H - drawH) / 2.0F;
		Matrix3x2fStack pose = graphics.pose();
		pose.pushMatrix();
		pose.translate(dx, dy);
		pose.scale(s, s);
		graphics.text(font, Component.literal(text), 0, 0, LoginRewardLayout.LABEL_BLUE, false);
		pose.popMatrix();
	}

	/** Texto escalado para caber na caixa base: centralizado/colado a esquerda e centrado verticalmente. */
	private void drawFitted(GuiGraphicsExtractor graphics, String text, int x, int y, int maxW, int maxH, int color, boolean center) {
		if (text == null || text.isBlank()) {
			return;
		}
		int tw = Math.max(1, font.width(text));
		// The smaller of the width fit and the height fit (8px font height) wins, and the text can
		// grow as well as shrink. A 100px title gets min(3.15, 3.375) = 3.15.
		float s = Math.min((float) maxW / tw, maxH / 8.0F);
		float drawW = tw * s;
		float drawH = 8.0F * s;
		// Without centring, the text is left-aligned at x and only centred vertically.
		float dx = center ? x + (maxW - drawW) / 2.0F : x;
		float dy = y + (maxH - drawH) / 2.0F;
		Matrix3x2fStack pose = graphics.pose();
		pose.pushMatrix();
		pose.translate(dx, dy);
		pose.scale(s, s);
		graphics.text(font, Component.literal(text), 0, 0, color, false);
		pose.popMatrix();
	}

	/** Item da recompensa, restaurando encantamentos e pocao do payload. */
	private static ItemStack stackOf(OpenLoginRewardPayload.Slot slot) {
		// A missing or blank item id yields an empty stack, which drawItem skips.
		if (slot == null || slot.itemId() == null || slot.itemId().isBlank()) {
			return ItemStack.EMPTY;
		}
		Identifier id = Identifier.tryParse(slot.itemId().trim());
		if (id == null) {
			return ItemStack.EMPTY;
		}
		// Ids not found in the item registry fall back to air; enchantments and potion are then
		// restored using registries(), which may be null.
		ItemStack stack = new ItemStack(BuiltInRegistries.ITEM.getOptional(id).orElse(Items.AIR));
		LoginRewardEnchantments.apply(stack, slot.enchantments(), registries());
		LoginRewardPotions.apply(stack, slot.potion(), registries());
		return stack;
	}

	/** Registry para restaurar componentes (enchants/potions) no item da preview. */
	private static RegistryAccess registries() {
		// Uses the level's registries first, then the connection's, and null if neither exists.
		Minecraft mc = Minecraft.getInstance();
		if (mc.level != null) {
			return mc.level.registryAccess();
		}
		if (mc.getConnection() != null) {
			return mc.getConnection().registryAccess();
		}
		return null;
	}

	@Override
	public boolean isPauseScreen() {
		// The game keeps running behind this screen in single player.
		return false;
	}
}
