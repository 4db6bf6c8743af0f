/*
 * Hooks two Screen methods. keyPressed on screens in the client package tree goes to
 * VanillaModalKeys.close first and returns true when that closed the screen.
 * defaultHandleGameClickEvent checks custom click events for the invite action ids and the
 * permission page action id, decodes the payload, sends a response or a page request to the
 * server, and cancels the default handling. An unmatched id, a missing player or a channel the
 * server cannot receive falls through to the default handling.
 */
package com.selnenix.client.mixin;

import com.selnenix.api.duel.network.DuelClickIds;
import com.selnenix.api.duel.network.DuelInviteClickPayload;
import com.selnenix.api.duel.network.DuelInviteResponsePayload;
import com.selnenix.api.friends.network.FriendClickIds;
import com.selnenix.api.friends.network.FriendInviteClickPayload;
import com.selnenix.api.friends.network.FriendInviteResponsePayload;
import com.selnenix.api.friends.network.FriendTpClickPayload;
import com.selnenix.api.friends.network.FriendTpResponsePayload;
import com.selnenix.api.party.network.PartyClickIds;
import com.selnenix.api.party.network.PartyInviteClickPayload;
import com.selnenix.api.party.network.PartyInviteResponsePayload;
import com.selnenix.api.permission.PermissionListClickIds;
import com.selnenix.api.permission.VpermPagedListClickPayload;
import com.selnenix.api.permission.VpermPagedListQuery;
import com.selnenix.api.trade.network.TradeClickIds;
import com.selnenix.api.trade.network.TradeInviteClickPayload;
import com.selnenix.api.trade.network.TradeInviteResponsePayload;
import com.selnenix.client.menu.VanillaModalKeys;
import com.selnenix.client.network.RequestPermissionListPagePayload;

import java.util.Optional;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.network.chat.ClickEvent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Intercepta cliques {@link ClickEvent.Custom} de convites (troca, amizade, teleporte, grupo, duelo)
 * e de paginação da lista de permissões, respondendo ao servidor.
 */
@Mixin(Screen.class)
public abstract class ScreenMixin {
    @Inject(method = "keyPressed", at = @At("HEAD"), cancellable = true)
    private void vanilla$closeModalKeys(KeyEvent event, CallbackInfoReturnable<Boolean> cir) {
        Screen self = (Screen) (Object) this;
        // Other screens keep their normal key handling, and a false result from close also lets
        // the original method run.
        if (!VanillaModalKeys.isVanillaScreen(self)) {
            return;
        }
        if (VanillaModalKeys.close(self, event)) {
            cir.setReturnValue(true);
        }
    }

    @Inject(method = "defaultHandleGameClickEvent", at = @At("HEAD"), cancellable = true)
    private static void vanilla$handleCustomClick(
            ClickEvent clickEvent,
            Minecraft minecraft,
            Screen screen,
            CallbackInfo ci) {
        // Only ClickEvent.Custom carries an id and a payload; every other click type runs the
        // default handler.
        if (!(clickEvent instanceof ClickEvent.Custom custom)) {
            return;
        }
        if (TradeClickIds.INVITE_ACTION.equals(custom.id())) {
            // When there is no player or the response channel cannot be sent on, the hook returns
            // without cancelling, so the default handling receives the click.
            if (minecraft.player == null || !ClientPlayNetworking.canSend(TradeInviteResponsePayload.TYPE)) {
                return;
            }
            // If decoding gives an empty Optional, nothing is sent, yet the click is still
            // cancelled. The trade, friend, teleport and duel branches send the accept flag with
            // the sender UUID.
            TradeInviteClickPayload.decode(custom.payload())
                    .ifPresent(decoded -> ClientPlayNetworking.send(
                            new TradeInviteResponsePayload(decoded.accept(), decoded.fromUuid())));
            ci.cancel();
            return;
        }
        if (FriendClickIds.INVITE_ACTION.equals(custom.id())) {
            if (minecraft.player == null || !ClientPlayNetworking.canSend(FriendInviteResponsePayload.TYPE)) {
                return;
            }
            FriendInviteClickPayload.decode(custom.payload())
                    .ifPresent(decoded -> ClientPlayNetworking.send(
                            new FriendInviteResponsePayload(decoded.accept(), decoded.fromUuid())));
            ci.cancel();
            return;
        }
        if (FriendClickIds.TP_ACTION.equals(custom.id())) {
            if (minecraft.player == null || !ClientPlayNetworking.canSend(FriendTpResponsePayload.TYPE)) {
                return;
            }
            FriendTpClickPayload.decode(custom.payload())
                    .ifPresent(decoded -> ClientPlayNetworking.send(
                            new FriendTpResponsePayload(decoded.accept(), decoded.fromUuid())));
            ci.cancel();
            return;
        }
        if (PartyClickIds.INVITE_ACTION.equals(custom.id())) {
            if (minecraft.player == null || !ClientPlayNetworking.canSend(PartyInviteResponsePayload.TYPE)) {
                return;
            }
            // Party responses carry the decoded party id instead of a sender UUID.
            PartyInviteClickPayload.decode(custom.payload())
                    .ifPresent(decoded -> ClientPlayNetworking.send(
                            new PartyInviteResponsePayload(decoded.accept(), decoded.partyId())));
            ci.cancel();
            return;
        }
        if (DuelClickIds.INVITE_ACTION.equals(custom.id())) {
            if (minecraft.player == null || !ClientPlayNetworking.canSend(DuelInviteResponsePayload.TYPE)) {
                return;
            }
            DuelInviteClickPayload.decode(custom.payload())
                    .ifPresent(decoded -> ClientPlayNetworking.send(
                            new DuelInviteResponsePayload(decoded.accept(), decoded.fromUuid())));
            ci.cancel();
            return;
        }
        // Any id other than the permission page action ends here with default handling.
        if (!PermissionListClickIds.PAGE_ACTION.equals(custom.id())) {
            return;
        }
        if (minecraft.player == null || !ClientPlayNetworking.canSend(RequestPermissionListPagePayload.TYPE)) {
            return;
        }
        // Unlike the invite branches, an empty decode returns before cancelling, so the default
        // handler still sees the click.
        Optional<VpermPagedListQuery> query = VpermPagedListClickPayload.decode(custom.payload());
        if (query.isEmpty()) {
            return;
        }
        VpermPagedListQuery q = query.get();
        // A null group is sent as an empty string, and the list kind is sent as its id() value
        // along with the page and player UUID.
        ClientPlayNetworking.send(new RequestPermissionListPagePayload(
                q.kind().id(),
                q.page(),
                q.group() == null ? "" : q.group(),
                q.playerUuid()));
        ci.cancel();
    }
}
