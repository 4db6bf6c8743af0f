package com.selnenix.client.interact;

import com.selnenix.api.housing.network.SpotMarkersPayload;
import com.selnenix.client.farm.FarmZoneRulesScreen;
import com.selnenix.client.farm.FarmZoneWallClientState;
import com.selnenix.client.housing.HousingClientNetworking;
import com.selnenix.client.housing.HousingPlotsClient;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;

/**
 * Listener da tecla de interacao. Verifica a tecla a cada tick; abre a
 * {@link PlayerInteractScreen} para o {@link Player} mirado por
 * {@code hitResult}, ou, na falta dele, a compra do terreno sob os pes ou as
 * regras da zona de fazenda.
 */
public final class PlayerInteractHandler {
    /**
     * This is a squared distance, so it compares directly with distanceToSqr without taking a
     * square root: 5 blocks.
     */
    public static final double MAX_DISTANCE_SQ = 5.0D * 5.0D;

    private PlayerInteractHandler() {}

    public static void register() {
        PlayerInteractKeybinds.register();
        ClientTickEvents.START_CLIENT_TICK.register(PlayerInteractHandler::onStartTick);
        ClientTickEvents.END_CLIENT_TICK.register(PlayerInteractHandler::onEndTick);
    }

    private static void onStartTick(Minecraft client) {
        if (client.player == null || client.level == null) {
            return;
        }
        if (client.gui.screen() != null) {
            return;
        }
        // The swap-hand key is only suppressed when the interact key is bound to the same key as
        // swap offhand.
        if (!PlayerInteractKeybinds.INTERACT.same(client.options.keySwapOffhand)) {
            return;
        }
        if (!hasAvailableInteraction(client)) {
            return;
        }
        // This runs at tick start, before vanilla handles input, so draining these clicks stops
        // the hand swap. When nothing can be interacted with, F keeps its vanilla swap.
        while (client.options.keySwapOffhand.consumeClick()) {
            // drena para impedir que o swap inferior dispare quando ha algo pra contextualizar
        }
    }

    private static void onEndTick(Minecraft client) {
        // Every queued press is handled. A press made while one of these screens is open closes it
        // instead of opening something new.
        while (PlayerInteractKeybinds.INTERACT.consumeClick()) {
            if (client.gui.screen() instanceof PlayerInteractScreen
                    || client.gui.screen() instanceof FarmZoneRulesScreen) {
                client.gui.setScreen(null);
                continue;
            }
            // Priority order: a targeted player first, then a plot for sale, then farm rules. Each
            // one returns false when a screen is already open, so only one can open per press.
            if (tryOpenPlayerMenu(client)) {
                continue;
            }
            if (tryOpenHousingBuy(client)) {
                continue;
            }
            tryOpenZoneRules(client);
        }
    }

    /** True se a tecla tem alvo claro para interagir no momento (jogador por perto, terreno a venda sob os pes ou muro de regras de fazenda). */
    public static boolean hasAvailableInteraction(Minecraft client) {
        if (findTargetPlayer(client) != null) {
            return true;
        }
        if (HousingPlotsClient.forSaleUnderPlayer(client) != null) {
            return true;
        }
        return FarmZoneWallClientState.hasHint();
    }

    /**
     * Se o jogador estiver sobre um plot anunciando, manda inspecao para o
     * servidor. Retorna {@code true} quando o atalho disparou o pedido.
     */
    private static boolean tryOpenHousingBuy(Minecraft client) {
        if (client.player == null || client.level == null || client.gui.screen() != null) {
            return false;
        }
        SpotMarkersPayload.Marker spot = HousingPlotsClient.forSaleUnderPlayer(client);
        if (spot == null) {
            return false;
        }
        // The buy screen is not opened here. Only an inspect request goes to the server, and the
        // return value reports that the request was sent.
        HousingClientNetworking.inspect(spot.id());
        return true;
    }

    private static boolean tryOpenPlayerMenu(Minecraft client) {
        if (client.player == null || client.level == null || client.gui.screen() != null) {
            return false;
        }
        Player target = findTargetPlayer(client);
        if (target == null) {
            return false;
        }
        client.gui.setScreen(new PlayerInteractScreen(target.getUUID(), target.getGameProfile().name()));
        return true;
    }

    private static void tryOpenZoneRules(Minecraft client) {
        if (client.player == null || client.level == null || client.gui.screen() != null) {
            return;
        }
        if (!FarmZoneWallClientState.hasHint()) {
            return;
        }
        client.gui.setScreen(new FarmZoneRulesScreen(FarmZoneWallClientState.hintKind()));
    }

    /**
     * Resolve o jogador em mira. Retorna null se o alvo nao e player, se e o
     * proprio jogador, ou se esta fora da distancia.
     */
    public static Player findTargetPlayer(Minecraft client) {
        LocalPlayer self = client.player;
        if (self == null) {
            return null;
        }
        HitResult hit = client.hitResult;
        if (!(hit instanceof EntityHitResult entityHit)) {
            return null;
        }
        if (!(entityHit.getEntity() instanceof Player target)) {
            return null;
        }
        // The UUID comparison excludes the local player even if the hit result points at it.
        if (target.getUUID().equals(self.getUUID())) {
            return null;
        }
        if (self.distanceToSqr(target) > MAX_DISTANCE_SQ) {
            return null;
        }
        return target;
    }
}
