/*
 * Holds fixed rectangles in the pixel space of the unscaled menu texture, plus the texture size
 * and two link targets. MainMenuScreen scales every rectangle by the factor it uses to draw the
 * texture, so the rectangles stay on the art at any window size.
 */
package com.selnenix.client.menu;

import net.minecraft.resources.Identifier;

/**
 * Regiões da arte {@code menu.png} (529×797).
 */
public final class MainMenuLayout {
    public static final int TEX_W = 529;
    public static final int TEX_H = 797;

    public static final Identifier TEXTURE =
            Identifier.fromNamespaceAndPath("vanilla-client", "textures/gui/menu.png");

    /** Cartões principais (1ª e 2ª fileiras). */
    public static final Hit LOBBY = new Hit(24, 185, 153, 153);
    public static final Hit MINERAR = new Hit(186, 185, 153, 153);
    public static final Hit LOJA = new Hit(348, 185, 153, 153);
    public static final Hit SOCIAL = new Hit(24, 350, 153, 153);
    public static final Hit CASAS = new Hit(186, 350, 153, 153);
    public static final Hit LOGUE = new Hit(348, 350, 153, 153);

    /**
     * These two squares sit below both card rows: the second row ends at y 350+153=503, and these
     * start at 521.
     */
    public static final Hit WEBSITE = new Hit(199, 521, 60, 60);
    public static final Hit DISCORD = new Hit(269, 521, 60, 60);

    public static final String SITE_URL = "https://www.server-site.example";
    public static final String DISCORD_URL = "https://discord.gg/INVITE_CODE";

    public record Hit(int x, int y, int w, int h) {}

    private MainMenuLayout() {}
}
