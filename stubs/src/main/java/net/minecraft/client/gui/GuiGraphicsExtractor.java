// Stand-in for Minecraft's GuiGraphicsExtractor: lets the mod's code run on this machine; not the game.
package net.minecraft.client.gui;

import com.mojang.blaze3d.pipeline.RenderPipeline;

import java.net.URL;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;

import org.joml.Matrix3x2fStack;
import org.joml.Vector2f;

/**
 * Draws nothing: records every draw call as one line in {@link #drawn}, at its position after the
 * pose is applied. Lines: {@code text x,y #AARRGGBB "s"}, {@code fill x0,y0,x1,y1 #AARRGGBB},
 * {@code blit <texture> x,y wxh} (suffix {@code MISSING} for a mod texture not on the classpath),
 * {@code sprite <id> x,y wxh}, {@code item <id> x,y}, {@code entity <name> x0,y0,x1,y1}, {@code tooltip "..."}. Draws wholly outside the
 * scissor area are left out.
 */
public class GuiGraphicsExtractor {
    private static final String MOD_NAMESPACE = "vanilla-client";
    private static final Map<String, Boolean> TEXTURE_FOUND = new ConcurrentHashMap<>();

    public final List<String> drawn = new ArrayList<>();

    private final int width;
    private final int height;
    private final Matrix3x2fStack pose = new Matrix3x2fStack(16);
    private final Deque<int[]> scissors = new ArrayDeque<>();

    public GuiGraphicsExtractor(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int guiWidth() {
        return width;
    }

    public int guiHeight() {
        return height;
    }

    public Matrix3x2fStack pose() {
        return pose;
    }

    public void fill(int x0, int y0, int x1, int y1, int argb) {
        int[] r = rect(Math.min(x0, x1), Math.min(y0, y1), Math.abs(x1 - x0), Math.abs(y1 - y0));
        if (visible(r)) {
            drawn.add("fill " + r[0] + "," + r[1] + "," + (r[0] + r[2]) + "," + (r[1] + r[3]) + " " + color(argb));
        }
    }

    /**
     * shadow is ignored and not recorded; the game draws a drop shadow when it is true.
     */
    public void text(Font font, String text, int x, int y, int color, boolean shadow) {
        int[] r = rect(x, y, font.width(text), font.lineHeight);
        if (visible(r)) {
            drawn.add("text " + r[0] + "," + r[1] + " " + color(color) + " " + quote(text));
        }
    }

    public void text(Font font, Component text, int x, int y, int color, boolean shadow) {
        text(font, text.getString(), x, y, color, shadow);
    }

    /** Text centred on x. */
    public void centeredText(Font font, String text, int x, int y, int color) {
        text(font, text, x - font.width(text) / 2, y, color, true);
    }

    public void centeredText(Font font, Component text, int x, int y, int color) {
        centeredText(font, text.getString(), x, y, color);
    }

    public void blit(RenderPipeline pipeline, Identifier texture, int x, int y, float u, float v, int w, int h,
            int textureWidth, int textureHeight) {
        int[] r = rect(x, y, w, h);
        if (visible(r)) {
            drawn.add("blit " + texture + " " + r[0] + "," + r[1] + " " + r[2] + "x" + r[3]
                    + (textureFound(texture) ? "" : " MISSING"));
        }
    }

    public void blitSprite(RenderPipeline pipeline, Identifier sprite, int x, int y, int w, int h) {
        int[] r = rect(x, y, w, h);
        if (visible(r)) {
            drawn.add("sprite " + sprite + " " + r[0] + "," + r[1] + " " + r[2] + "x" + r[3]);
        }
    }

    /**
     * Alpha is dropped here; the game draws the sprite with that transparency.
     */
    public void blitSprite(RenderPipeline pipeline, Identifier sprite, int x, int y, int w, int h, float alpha) {
        blitSprite(pipeline, sprite, x, y, w, h);
    }

    /** An item icon (16x16); empty stacks draw nothing. */
    public void item(ItemStack stack, int x, int y) {
        if (stack.isEmpty()) {
            return;
        }
        int[] r = rect(x, y, 16, 16);
        if (visible(r)) {
            drawn.add("item " + BuiltInRegistries.ITEM.getKey(stack.getItem()) + " " + r[0] + "," + r[1]);
        }
    }

    /** An entity model drawn in the given box. */
    public void entity(String name, int x0, int y0, int x1, int y1) {
        int[] r = rect(x0, y0, x1 - x0, y1 - y0);
        if (visible(r)) {
            drawn.add("entity " + name + " " + r[0] + "," + r[1] + "," + (r[0] + r[2]) + "," + (r[1] + r[3]));
        }
    }

    /**
     * Position is ignored; the game places the tooltip at x,y.
     */
    public void setTooltipForNextFrame(Component text, int x, int y) {
        drawn.add("tooltip " + quote(text.getString()));
    }

    /** A tooltip of several lines, recorded as one line with the lines joined by a newline. */
    public void setComponentTooltipForNextFrame(Font font, List<Component> lines, int x, int y) {
        StringBuilder joined = new StringBuilder();
        for (Component line : lines) {
            if (joined.length() > 0) {
                joined.append('\n');
            }
            joined.append(line.getString());
        }
        drawn.add("tooltip " + quote(joined.toString()));
    }

    /** Limits the following draws to the rectangle (intersected with the current one). */
    public void enableScissor(int x0, int y0, int x1, int y1) {
        int[] r = rect(x0, y0, x1 - x0, y1 - y0);
        int[] area = {r[0], r[1], r[0] + r[2], r[1] + r[3]};
        int[] outer = scissors.peek();
        if (outer != null) {
            area = new int[] {Math.max(area[0], outer[0]), Math.max(area[1], outer[1]),
                    Math.min(area[2], outer[2]), Math.min(area[3], outer[3])};
        }
        scissors.push(area);
    }

    public void disableScissor() {
        // An unmatched call does nothing here; the game throws on scissor stack underflow.
        scissors.poll();
    }

    /** The rectangle after the pose: {x, y, w, h} rounded to whole pixels. */
    private int[] rect(int x, int y, int w, int h) {
        Vector2f origin = pose.transformPosition(x, y, new Vector2f());
        Vector2f size = pose.transformDirection(w, h, new Vector2f());
        return new int[] {Math.round(origin.x), Math.round(origin.y), Math.round(size.x), Math.round(size.y)};
    }

    private boolean visible(int[] r) {
        int[] area = scissors.peek();
        return area == null
                || (r[0] < area[2] && r[0] + Math.max(r[2], 1) > area[0]
                && r[1] < area[3] && r[1] + Math.max(r[3], 1) > area[1]);
    }

    private static boolean textureFound(Identifier texture) {
        String id = texture.toString();
        int colon = id.indexOf(':');
        if (!id.substring(0, colon).equals(MOD_NAMESPACE)) {
            return true;
        }
        return TEXTURE_FOUND.computeIfAbsent(id, key -> {
            String resource = "assets/" + MOD_NAMESPACE + "/" + key.substring(colon + 1);
            ClassLoader context = Thread.currentThread().getContextClassLoader();
            URL url = context != null ? context.getResource(resource) : null;
            return url != null || GuiGraphicsExtractor.class.getClassLoader().getResource(resource) != null;
        });
    }

    private static String color(int argb) {
        return String.format("#%08X", argb);
    }

    private static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n") + "\"";
    }
}
