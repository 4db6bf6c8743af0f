/*
 * A button that stays disabled while a cooldown runs and shows the remaining time. It reads the
 * ready-at wall-clock time from a supplier on every frame. While the cooldown runs, it darkens the
 * button, draws a progress fill that grows as time passes, and adds the remaining time to the
 * tooltip. Pressing it runs the action only while the button is active.
 */
package com.selnenix.client.social;

import java.util.function.LongSupplier;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractButton;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.input.InputWithModifiers;
import net.minecraft.network.chat.Component;

public final class CooldownButton extends AbstractButton {
	private final Runnable action;
	private final Supplier<Component> baseTooltip;
	/**
	 * Epoch milliseconds at which the button becomes usable; zero or negative means no cooldown at
	 * all.
	 */
	private final LongSupplier readyAtMillis;
	private final int totalCooldownSeconds;

	/**
	 * A value of -1 can never equal a real remaining-second count, so the first refresh always
	 * rebuilds the tooltip.
	 */
	private int lastShownSeconds = -1;

	public CooldownButton(
		int width,
		int height,
		Component label,
		Supplier<Component> baseTooltip,
		int totalCooldownSeconds,
		LongSupplier readyAtMillis,
		Runnable action
	) {
		super(0, 0, width, height, label);
		this.baseTooltip = baseTooltip;
		// Clamping to at least 1 keeps the division by totalMs in fillWidthPixels away from zero.
		this.totalCooldownSeconds = Math.max(1, totalCooldownSeconds);
		this.readyAtMillis = readyAtMillis;
		this.action = action;
		refreshCooldownState(true);
	}

	private long remainingMillis() {
		long ready = this.readyAtMillis.getAsLong();
		if (ready <= 0) return 0;
		return Math.max(0, ready - System.currentTimeMillis());
	}

	private void refreshCooldownState(boolean forceTooltip) {
		long remMs = remainingMillis();
		boolean cooling = remMs > 0;
		this.active = !cooling;

		// Rounds up, so 1500 ms remaining displays as 2s and the text never shows 0s while the
		// button is still locked.
		int remSec = cooling ? (int) Math.ceil(remMs / 1000.0) : 0;
		// The tooltip is rebuilt only when the displayed second changes, not on every frame.
		if (forceTooltip || remSec != lastShownSeconds) {
			lastShownSeconds = remSec;
			Component tip = baseTooltip.get();
			if (cooling) {
				tip = tip.copy().append(Component.literal("\nRestante: " + formatRemaining(remSec)));
			}
			this.setTooltip(Tooltip.create(tip));
		}
	}

	/**
	 * For example, 125 gives "2min 5s", 120 gives "2min" and 45 gives "45s".
	 */
	private static String formatRemaining(int totalSeconds) {
		int sec = Math.max(0, totalSeconds);
		int min = sec / 60;
		int rem = sec % 60;
		if (min <= 0) return rem + "s";
		if (rem == 0) return min + "min";
		return min + "min " + rem + "s";
	}

	private int fillWidthPixels(int buttonWidth) {
		long remMs = remainingMillis();
		if (remMs <= 0) return buttonWidth;
		// With a 600 s total, 450000 ms remaining and a 100 px button, elapsed is 150000 ms, so
		// the fill is 150000*100/600000 = 25 px.
		long totalMs = this.totalCooldownSeconds * 1000L;
		long elapsedMs = Math.max(0L, totalMs - remMs);
		// The min and the earlier max(0) keep the fill between 0 and the width even when the
		// supplied remaining time exceeds the fixed total.
		return (int) Math.min(buttonWidth, (elapsedMs * buttonWidth) / totalMs);
	}

	@Override
	public void onPress(InputWithModifiers input) {
		if (this.active && this.action != null) this.action.run();
	}

	@Override
	protected void extractContents(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
		// Polling here lets the button unlock and its tooltip tick down without any external
		// event.
		refreshCooldownState(false);

		this.extractDefaultSprite(graphics);

		long remMs = remainingMillis();
		if (remMs > 0) {
			int x = this.getX();
			int y = this.getY();
			int w = this.getWidth();
			int h = this.getHeight();
			// A translucent dark overlay over the whole button, then the blue progress fill drawn
			// on top of it from the left.
			graphics.fill(x, y, x + w, y + h, 0x99000000);
			int fillW = fillWidthPixels(w);
			if (fillW > 0) graphics.fill(x, y, x + fillW, y + h, 0x6644AAFF);
		}

		Font font = Minecraft.getInstance().font;
		int textX = this.getX() + (this.getWidth() - font.width(this.getMessage())) / 2;
		int textY = this.getY() + (this.getHeight() - 8) / 2;
		int color = this.active ? 0xFFFFFFFF : 0xFFA0A0A0;
		graphics.text(font, this.getMessage(), textX, textY, color, false);
	}

	@Override
	protected void updateWidgetNarration(NarrationElementOutput output) {
		this.defaultButtonNarrationText(output);
	}
}
