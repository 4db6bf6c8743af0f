/*
 * Drives the login-reward board through the game host. The menu card sends a request payload, a
 * board payload from the server opens LoginRewardScreen, a click on the highlighted day sends one
 * claim, and a second board redraws the same screen in place. The tooltip test puts enchantments,
 * a potion and two items into the game registries, sends a board that uses them, then hovers each
 * day's box in the rendered frame. board and clickClaimable are public helpers for other tests;
 * clickClaimable only works while a claimable day is drawn, because it looks for a fill line
 * ending in BORDER.
 */
package com.selnenix.client.loginreward;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.selnenix.api.loginreward.network.ClaimLoginRewardPayload;
import com.selnenix.api.loginreward.network.OpenLoginRewardPayload;
import com.selnenix.api.loginreward.network.RequestLoginRewardPayload;
import com.selnenix.client.GameTest;
import com.selnenix.client.menu.MainMenuLayout;
import com.selnenix.client.menu.MainMenuScreenTest;

import java.util.List;

import net.minecraft.client.main.GameHost;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.enchantment.Enchantment;

import org.junit.jupiter.api.Test;

/** Job 7: the login reward board, its request from the menu card, its claim and its items' tooltips. */
public class LoginRewardScreenTest extends GameTest {
    /**
     * Colour string that ends the render line of the claimable day's fill; clickClaimable finds
     * the box by it, and the refresh check expects it to be gone.
     */
    static final String BORDER = "#FFF75AAD";

    public static OpenLoginRewardPayload board(int claimableDay, int claimedCount) {
        // Board with a title, a subtitle, the figure 12 that the test expects on screen, the given
        // claimable day and claimed count, and one slot of three oak doors with no enchantments
        // and no potion; board(3, 2) is drawn with a claimable border, and the test expects
        // board(0, 3) to draw none.
        return new OpenLoginRewardPayload("Logue e Ganhe", "Volte todo dia", 12, claimableDay, claimedCount,
                List.of(new OpenLoginRewardPayload.Slot("minecraft:oak_door", 3, List.of(), null)));
    }

    /** Clicks the claimable day's box, found by its highlight border. */
    public static void clickClaimable() {
        // box returns every integer after the "fill " prefix of the first matching line, and the
        // first four are used as left, top, right, bottom.
        int[] b = MainMenuScreenTest.box("fill ", BORDER);
        // Clicks the centre of the box: a box 40,60,80,100 is clicked at 60,80.
        GameHost.click((b[0] + b[2]) / 2, (b[1] + b[3]) / 2);
    }

    @Test
    void menuCardRequestsBoardOpensClaimSendsOnceAndRefreshInPlace() {
        MainMenuScreenTest.openMenu();
        MainMenuScreenTest.clickCard(MainMenuLayout.LOGUE);
        // The request must go out on the card click alone, before any board has arrived.
        sent(RequestLoginRewardPayload.class);

        // Board with day 3 claimable and two days already claimed; this payload alone must open
        // the screen.
        fromServer(board(3, 2));
        LoginRewardScreen open = assertInstanceOf(LoginRewardScreen.class, screen());
        String f = frame();
        assertTrue(f.contains("\"Logue e Ganhe\"") && f.contains("\"12\"") && f.contains("item minecraft:oak_door"), f);
        clickClaimable();
        // The second click comes before any server answer, so the inbox must still hold exactly
        // one claim.
        clickClaimable(); // pending until the server answers
        assertEquals(1, GameHost.inbox().stream().filter(ClaimLoginRewardPayload.class::isInstance).count());

        // The server's answer: nothing claimable and three days claimed.
        fromServer(board(0, 3));
        // The open screen is refreshed, not replaced by a new instance.
        assertSame(open, screen());
        f = frame();
        assertFalse(f.contains(BORDER), f);
        // Splitting on the mark yields one piece more than its count, so three pieces minus one
        // means three claimed days carry the mark.
        assertEquals(3, f.split("verified.png").length - 1, f);
    }

    @Test
    void rewardTooltipShowsTheRegisteredEnchantmentsAndPotionAndSkipsAnUnknownId() {
        // Enchantments come from the running server's registry access, while potions and items use
        // the built-in registries.
        Registry<Enchantment> enchantments = GameHost.server().registryAccess().lookup(Registries.ENCHANTMENT).orElseThrow();
        // register skips ids already present, so a second run in the same game leaves the first
        // entries in place.
        register(enchantments, "sharpness", new Enchantment(Component.translatable("enchantment.minecraft.sharpness")));
        register(enchantments, "fire_aspect", new Enchantment(Component.translatable("enchantment.minecraft.fire_aspect")));
        register(BuiltInRegistries.POTION, "long_swiftness", new Potion("swiftness"));
        // Each item gets its resource key set on its properties before the Item is built.
        for (String item : List.of("diamond_sword", "potion")) {
            ResourceKey<Item> key = ResourceKey.create(Registries.ITEM, Identifier.withDefaultNamespace(item));
            register(BuiltInRegistries.ITEM, item, new Item(new Item.Properties().setId(key)));
        }
        // The subtitle is null; the sword lists a known, an unknown and another known enchantment,
        // and the potion slot names a potion id instead of enchantments.
        fromServer(new OpenLoginRewardPayload("Logue e Ganhe", null, 12, 0, 0, List.of(
                new OpenLoginRewardPayload.Slot("minecraft:diamond_sword", 1, List.of(
                        new OpenLoginRewardPayload.Enchantment("minecraft:sharpness", 5),
                        new OpenLoginRewardPayload.Enchantment("minecraft:unknown", 1),
                        new OpenLoginRewardPayload.Enchantment("minecraft:fire_aspect", 2)), null),
                new OpenLoginRewardPayload.Slot("minecraft:potion", 1, List.of(), "minecraft:long_swiftness"))));

        // The tooltip lists the item name, then each registered enchantment with its level, in the
        // payload's order; minecraft:unknown leaves no line.
        assertEquals("tooltip \"item.minecraft.diamond_sword\\nenchantment.minecraft.sharpness enchantment.level.5"
                + "\\nenchantment.minecraft.fire_aspect enchantment.level.2\"", tooltipOfDay(0));
        // The effect line comes from the name "swiftness" given to the potion registered under
        // long_swiftness.
        assertEquals("tooltip \"item.minecraft.potion\\nitem.minecraft.potion.effect.swiftness\"", tooltipOfDay(1));
    }

    /** Points at the day's box (index from 0) and reads the tooltip drawn. */
    private static String tooltipOfDay(int index) {
        // Each day box shows up as a render line holding day_on.png; index picks one in draw
        // order, and the line's third space-separated token is read as "x,y".
        String[] day = GameHost.render().stream().filter(l -> l.contains("loginreward/day_on.png"))
                .toList().get(index).split(" ");
        String[] xy = day[2].split(",");
        // Clicks 5 pixels inside the box's top-left corner, which also moves the pointer there so
        // the tooltip shows on the next render.
        GameHost.click(Integer.parseInt(xy[0]) + 5, Integer.parseInt(xy[1]) + 5);
        // The first tooltip line in the frame; orElseThrow fails the test if none is drawn.
        return GameHost.render().stream().filter(l -> l.startsWith("tooltip ")).findFirst().orElseThrow();
    }

    /**
     * Registers value under the minecraft namespace only when the id is still free, so repeated
     * calls with the same path do nothing.
     */
    private static <T> void register(Registry<T> registry, String path, T value) {
        if (!registry.containsKey(Identifier.withDefaultNamespace(path))) {
            Registry.register(registry, Identifier.withDefaultNamespace(path), value);
        }
    }
}
