/*
 * Lets the player edit the party HUD settings with buttons that change the shared config object
 * directly, so the HUD follows each click at once. Only the save button writes the settings to
 * disk. Closing the screen any other way keeps the changes in memory until the next load. Offsets
 * and scale are shown in a line at the bottom, since their buttons keep fixed labels.
 */
package com.selnenix.client.party.hud;

import java.util.Locale;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public final class PartyHudConfigScreen extends Screen {
    private static final int BTN_W = 200;
    private static final int BTN_H = 20;

    public PartyHudConfigScreen() {
        super(Component.literal("Party HUD"));
    }

    @Override
    protected void init() {
        final PartyHudConfig config = PartyHudConfig.get();
        final int cx = this.width / 2;
        // Rows start at y 40 and advance by BTN_H + 4 = 24. Paired buttons are each BTN_W / 2 - 2
        // = 98 wide, leaving a 4-pixel gap centred on cx.
        int y = 40;

        this.addRenderableWidget(Button.builder(Component.literal(enabledLabel(config)), b -> {
            config.setEnabled(!config.enabled());
            // The label is rebuilt after the change so it shows the new value.
            b.setMessage(Component.literal(enabledLabel(config)));
        }).bounds(cx - BTN_W / 2, y, BTN_W, BTN_H).build());
        y += BTN_H + 4;

        this.addRenderableWidget(Button.builder(Component.literal(anchorLabel(config)), b -> {
            config.setAnchor(nextAnchor(config.anchor()));
            b.setMessage(Component.literal(anchorLabel(config)));
        }).bounds(cx - BTN_W / 2, y, BTN_W, BTN_H).build());
        y += BTN_H + 4;

        // Offsets move in steps of 4 and have no bounds here.
        this.addRenderableWidget(Button.builder(Component.literal("Offset X -"), b -> config.setOffsetX(config.offsetX() - 4))
                .bounds(cx - BTN_W / 2, y, BTN_W / 2 - 2, BTN_H).build());
        this.addRenderableWidget(Button.builder(Component.literal("Offset X +"), b -> config.setOffsetX(config.offsetX() + 4))
                .bounds(cx + 2, y, BTN_W / 2 - 2, BTN_H).build());
        y += BTN_H + 4;

        this.addRenderableWidget(Button.builder(Component.literal("Offset Y -"), b -> config.setOffsetY(config.offsetY() - 4))
                .bounds(cx - BTN_W / 2, y, BTN_W / 2 - 2, BTN_H).build());
        this.addRenderableWidget(Button.builder(Component.literal("Offset Y +"), b -> config.setOffsetY(config.offsetY() + 4))
                .bounds(cx + 2, y, BTN_W / 2 - 2, BTN_H).build());
        y += BTN_H + 4;

        // Each press changes scale by 0.1, and setScale clamps it to 0.5..2.0, so pressing minus
        // at 0.5 leaves 0.5.
        this.addRenderableWidget(Button.builder(Component.literal("Escala -"), b -> config.setScale(config.scale() - 0.1f))
                .bounds(cx - BTN_W / 2, y, BTN_W / 2 - 2, BTN_H).build());
        this.addRenderableWidget(Button.builder(Component.literal("Escala +"), b -> config.setScale(config.scale() + 0.1f))
                .bounds(cx + 2, y, BTN_W / 2 - 2, BTN_H).build());
        y += BTN_H + 4;

        this.addRenderableWidget(Button.builder(Component.literal(layoutLabel(config)), b -> {
            config.setLayout(config.layout() == PartyHudConfig.Layout.VERTICAL ? PartyHudConfig.Layout.HORIZONTAL : PartyHudConfig.Layout.VERTICAL);
            b.setMessage(Component.literal(layoutLabel(config)));
        }).bounds(cx - BTN_W / 2, y, BTN_W, BTN_H).build());
        // A larger gap of 12 separates the save button from the settings rows.
        y += BTN_H + 12;

        this.addRenderableWidget(Button.builder(Component.literal("Salvar"), b -> {
            Minecraft mc = minecraft;
            // When minecraft is null nothing is saved, yet the screen still closes.
            if (mc != null) {
                config.save(mc.gameDirectory.toPath());
            }
            onClose();
        }).bounds(cx - BTN_W / 2, y, BTN_W, BTN_H).build());
    }

    @Override
    public void extractBackground(final GuiGraphicsExtractor graphics, final int mouseX, final int mouseY, final float partialTick) {
        // The blurred game view is darkened by a translucent black fill before the title and info
        // line are drawn on top.
        this.extractBlurredBackground(graphics);
        graphics.fill(0, 0, this.width, this.height, 0xAA000000);
        graphics.centeredText(this.font, this.title, this.width / 2, 18, 0xFFFFFFFF);
        final PartyHudConfig config = PartyHudConfig.get();
        // Scale is printed with one decimal in the root locale, so float drift such as 1.1000001
        // shows as 1.1.
        final String info = "offset " + config.offsetX() + ", " + config.offsetY() + "  |  scale "
                + String.format(Locale.ROOT, "%.1f", config.scale()) + " (0.5–2.0)";
        graphics.centeredText(this.font, Component.literal(info), this.width / 2, this.height - 28, 0xFFAAAAAA);
    }

    @Override
    public boolean isPauseScreen() {
        // The game keeps running while this screen is open.
        return false;
    }

    private static String enabledLabel(final PartyHudConfig config) {
        return config.enabled() ? "HUD: Ligada" : "HUD: Desligada";
    }

    private static String anchorLabel(final PartyHudConfig config) {
        final String label = switch (config.anchor()) {
            case TOP_LEFT -> "Topo esquerdo";
            case TOP_RIGHT -> "Topo direito";
            case BOTTOM_LEFT -> "Base esquerda";
            case BOTTOM_RIGHT -> "Base direita";
        };
        return "Ancora: " + label;
    }

    private static String layoutLabel(final PartyHudConfig config) {
        return config.layout() == PartyHudConfig.Layout.VERTICAL ? "Layout: Vertical" : "Layout: Horizontal";
    }

    private static PartyHudConfig.Anchor nextAnchor(final PartyHudConfig.Anchor current) {
        final PartyHudConfig.Anchor[] values = PartyHudConfig.Anchor.values();
        // Cycles in declaration order and wraps: BOTTOM_RIGHT, ordinal 3, gives (3 + 1) % 4 = 0,
        // which is TOP_LEFT.
        return values[(current.ordinal() + 1) % values.length];
    }
}
