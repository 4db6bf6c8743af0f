/*
 * Takes over Minecraft.toggleFriendsScreen. In demo mode it returns false. If SocialHubScreen is
 * already open, it switches that screen to FRIENDS. With no screen, the title screen, the pause
 * screen or a built-in friends screen open, it opens SocialHubScreen on FRIENDS. Both of those
 * cases return true.
 */
package com.selnenix.client.mixin;

import com.selnenix.api.social.SocialHubTab;
import com.selnenix.client.social.SocialHubScreen;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.PauseScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.gui.screens.friends.FriendsListConfirmScreen;
import net.minecraft.client.gui.screens.friends.FriendsOverlayScreen;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Minecraft.class)
public abstract class MinecraftFriendsMixin {
    @Inject(method = "toggleFriendsScreen", at = @At("HEAD"), cancellable = true)
    private void vanilla$openVanillaSocialHub(CallbackInfoReturnable<Boolean> cir) {
        Minecraft client = (Minecraft) (Object) this;
        if (client.isDemo()) {
            cir.setReturnValue(false);
            return;
        }

        Screen screen = client.gui.screen();
        if (screen instanceof SocialHubScreen hub) {
            hub.openOnTab(SocialHubTab.FRIENDS);
            cir.setReturnValue(true);
            return;
        }
        // Any other open screen leaves the return value unset, so the original method body runs as
        // usual.
        if (screen == null || screen instanceof TitleScreen || screen instanceof PauseScreen
                || screen instanceof FriendsOverlayScreen || screen instanceof FriendsListConfirmScreen) {
            client.gui.setScreen(new SocialHubScreen(SocialHubTab.FRIENDS));
            cir.setReturnValue(true);
        }
    }
}
