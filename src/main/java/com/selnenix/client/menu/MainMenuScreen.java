/*
 * Draws the menu texture centred and scaled to fit the window, highlights the region under the
 * mouse, and turns a left click on a region into a server command, another screen, a login reward
 * request or an external link. relayout rewrites the shared panel origin and scale from the
 * current size before each frame and before each click. That way hitAt and contains use the same
 * mapping as the drawn art. Key presses go through VanillaModalKeys first.
 */
package com.selnenix.client.menu;

import com.selnenix.api.social.SocialHubTab;
import com.selnenix.client.ClientBackendRole;
import com.selnenix.client.loginreward.LoginRewardClientNetworking;
import com.selnenix.client.social.SocialHubScreen;

import java.net.URI;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Util;

import org.joml.Matrix3x2fStack;

/**
 * Menu central do cliente com ícones em {@code menu.png}.
 */
public final class MainMenuScreen extends Screen {
    private static final int HOVER = 0x33FFFFFF;

    /**
     * Panel origin, size and scale in screen pixels. Only relayout writes them; drawing and the
     * map helpers read them.
     */
    private int panelX;
    private int panelY;
    private int panelW;
    private int panelH;
    private float scale = 1f;

    public MainMenuScreen() {
        super(Component.literal("Menu"));
    }

    @Override
    protected void init() {
        relayout();
    }

    /**
     * Padding is a sixteenth of the shorter side, but at least 12. The smaller axis ratio wins, so
     * the whole texture fits. Example: a 480×270 window gives pad 16, sx 448/529≈0.847 and sy
     * 238/797≈0.299, so the scale is 0.299 and the panel is 158×238 at (161, 16). The 0.05 floor
     * keeps a tiny window from shrinking the panel to nothing.
     */
    private void relayout() {
        int pad = Math.max(12, Math.min(this.width, this.height) / 16);
        float sx = (this.width - pad * 2f) / MainMenuLayout.TEX_W;
        float sy = (this.height - pad * 2f) / MainMenuLayout.TEX_H;
        this.scale = Math.max(0.05f, Math.min(sx, sy));
        this.panelW = Math.round(MainMenuLayout.TEX_W * scale);
        this.panelH = Math.round(MainMenuLayout.TEX_H * scale);
        this.panelX = (this.width - this.panelW) / 2;
        this.panelY = (this.height - this.panelH) / 2;
    }

    @Override
    public void extractBackground(
            GuiGraphicsExtractor graphics,
            int mouseX,
            int mouseY,
            float partialTick) {
        relayout();
        extractBlurredBackground(graphics);
        graphics.fill(0, 0, this.width, this.height, 0x66000000);

        // The texture is blitted at its native size under a translate-then-scale pose. This puts
        // texture pixel px at panelX + px·scale, the same mapping mapX applies with rounding.
        Matrix3x2fStack pose = graphics.pose();
        pose.pushMatrix();
        pose.translate(this.panelX, this.panelY);
        pose.scale(this.scale, this.scale);
        graphics.blit(
                RenderPipelines.GUI_TEXTURED,
                MainMenuLayout.TEXTURE,
                0,
                0,
                0f,
                0f,
                MainMenuLayout.TEX_W,
                MainMenuLayout.TEX_H,
                MainMenuLayout.TEX_W,
                MainMenuLayout.TEX_H);
        pose.popMatrix();

        MainMenuLayout.Hit hovered = hitAt(mouseX, mouseY);
        if (hovered != null) {
            fillHit(graphics, hovered, HOVER);
        }

        // The notice shows only while LOGUE is hovered and canOpen() is false. It is centred 4
        // pixels below the panel but kept at least 16 pixels above the bottom edge.
        if (hovered == MainMenuLayout.LOGUE && !LoginRewardClientNetworking.canOpen()) {
            graphics.centeredText(this.font, "Em breve", this.width / 2, Math.min(this.height - 16, this.panelY + this.panelH + 4), 0xFFFFFFFF);
        }
    }

    @Override
    public boolean keyPressed(KeyEvent event) {
        if (VanillaModalKeys.close(this, event)) {
            return true;
        }
        return super.keyPressed(event);
    }

    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        // Layout is refreshed so the click is tested against the current size, and only the left
        // button is hit tested.
        relayout();
        if (event.button() != 0) {
            return super.mouseClicked(event, doubleClick);
        }

        MainMenuLayout.Hit hit = hitAt(event.x(), event.y());
        if (hit == MainMenuLayout.LOBBY) {
            sendCommand("spawn");
            return true;
        }
        if (hit == MainMenuLayout.MINERAR) {
            sendCommand("survival");
            return true;
        }
        if (hit == MainMenuLayout.LOJA) {
            sendCommand("loja");
            return true;
        }
        if (hit == MainMenuLayout.SOCIAL) {
            openSocial();
            return true;
        }
        if (hit == MainMenuLayout.CASAS) {
            sendCommand(ClientBackendRole.isFarm() ? "home" : "terrenos");
            return true;
        }
        // Unlike the command regions, this branch does not close the screen itself.
        if (hit == MainMenuLayout.LOGUE) {
            LoginRewardClientNetworking.request();
            return true;
        }
        if (hit == MainMenuLayout.WEBSITE) {
            openUrl(MainMenuLayout.SITE_URL);
            return true;
        }
        if (hit == MainMenuLayout.DISCORD) {
            openUrl(MainMenuLayout.DISCORD_URL);
            return true;
        }
        return super.mouseClicked(event, doubleClick);
    }

    /**
     * Regions are tested in a fixed order and the first match wins. They do not overlap in texture
     * space, so null means the point is on no region.
     */
    private MainMenuLayout.Hit hitAt(double mx, double my) {
        if (contains(MainMenuLayout.LOBBY, mx, my)) {
            return MainMenuLayout.LOBBY;
        }
        if (contains(MainMenuLayout.MINERAR, mx, my)) {
            return MainMenuLayout.MINERAR;
        }
        if (contains(MainMenuLayout.LOJA, mx, my)) {
            return MainMenuLayout.LOJA;
        }
        if (contains(MainMenuLayout.SOCIAL, mx, my)) {
            return MainMenuLayout.SOCIAL;
        }
        if (contains(MainMenuLayout.CASAS, mx, my)) {
            return MainMenuLayout.CASAS;
        }
        if (contains(MainMenuLayout.LOGUE, mx, my)) {
            return MainMenuLayout.LOGUE;
        }
        if (contains(MainMenuLayout.WEBSITE, mx, my)) {
            return MainMenuLayout.WEBSITE;
        }
        if (contains(MainMenuLayout.DISCORD, mx, my)) {
            return MainMenuLayout.DISCORD;
        }
        return null;
    }

    /**
     * Bounds are half-open, so the right and bottom edges fall outside. At scale 0.299 with the
     * panel at (161, 16), LOBBY maps to x 168, y 71 and size 46, so x from 168 up to but not
     * including 214 is inside.
     */
    private boolean contains(MainMenuLayout.Hit hit, double mx, double my) {
        int x = mapX(hit.x());
        int y = mapY(hit.y());
        int w = mapSize(hit.w());
        int h = mapSize(hit.h());
        return mx >= x && mx < x + w && my >= y && my < y + h;
    }

    private void fillHit(GuiGraphicsExtractor graphics, MainMenuLayout.Hit hit, int color) {
        int x = mapX(hit.x());
        int y = mapY(hit.y());
        graphics.fill(x, y, x + mapSize(hit.w()), y + mapSize(hit.h()), color);
    }

    private int mapX(int px) {
        return this.panelX + Math.round(px * this.scale);
    }

    private int mapY(int py) {
        return this.panelY + Math.round(py * this.scale);
    }

    /**
     * A size never rounds below 1 pixel.
     */
    private int mapSize(int size) {
        return Math.max(1, Math.round(size * this.scale));
    }

    /**
     * Without a client or player there is no connection to send on, so the click does nothing.
     * Otherwise the menu closes before the command goes out.
     */
    private void sendCommand(String command) {
        Minecraft client = this.minecraft;
        if (client == null || client.player == null) {
            return;
        }
        client.gui.setScreen(null);
        client.player.connection.sendCommand(command);
    }

    private void openSocial() {
        if (this.minecraft != null) {
            this.minecraft.gui.setScreen(new SocialHubScreen(SocialHubTab.FRIENDS));
        }
    }

    /**
     * URI.create and the platform call can throw unchecked exceptions. They are swallowed, so a
     * bad link leaves the menu as it is.
     */
    private static void openUrl(String url) {
        try {
            Util.getPlatform().openUri(URI.create(url));
        } catch (RuntimeException ignored) {
        }
    }

    @Override
    public boolean isPauseScreen() {
        return false;
    }
}
