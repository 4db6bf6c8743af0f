/*
 * Runs at the start of every Gui.setScreen call. It swaps the built-in friends overlay and friends
 * confirmation screens for SocialHubScreen on its FRIENDS tab, and the social interactions screen
 * for SocialHubScreen on its PARTY tab.
 */
package com.selnenix.client.mixin;

import com.selnenix.api.social.SocialHubTab;
import com.selnenix.client.social.SocialHubScreen;

import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.friends.FriendsListConfirmScreen;
import net.minecraft.client.gui.screens.friends.FriendsOverlayScreen;
import net.minecraft.client.gui.screens.social.SocialInteractionsScreen;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Gui.class)
public abstract class GuiSetScreenMixin {
    @Inject(method = "setScreen", at = @At("HEAD"), cancellable = true)
    private void vanilla$redirectSocialScreens(Screen screen, CallbackInfo ci) {
        // The replacement goes through setScreen again and re-enters this hook, but
        // SocialHubScreen matches none of the checks and passes through. Cancelling then skips the
        // original call with the built-in screen.
        if (screen instanceof FriendsOverlayScreen || screen instanceof FriendsListConfirmScreen) {
            ((Gui) (Object) this).setScreen(new SocialHubScreen(SocialHubTab.FRIENDS));
            ci.cancel();
            return;
        }
        if (screen instanceof SocialInteractionsScreen) {
            ((Gui) (Object) this).setScreen(new SocialHubScreen(SocialHubTab.PARTY));
            ci.cancel();
        }
    }
}
