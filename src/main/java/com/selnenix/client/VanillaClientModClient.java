/*
 * Client-only entrypoint. It registers payload types, including economy, help and login reward
 * types that the common entrypoint does not register, then the menu types and the screens bound to
 * them. After that come each module's network receivers and client state holders, then HUD
 * elements, keybinds and interaction handlers, and last the party HUD config load. The pieces meet
 * through shared static state: for example, DuelHudClientNetworking fills the state that DuelHud
 * draws.
 */
package com.selnenix.client;

import com.selnenix.client.network.VanillaPayloadTypes;

import net.fabricmc.api.ClientModInitializer;
import net.minecraft.client.gui.screens.MenuScreens;

/**
 * Componentes client-side do Vanilla Client: registra os payloads, as telas de menu,
 * os receptores de rede de cada módulo, os HUDs e os atalhos.
 */
public final class VanillaClientModClient implements ClientModInitializer {
    /**
     * Uses a different logger name from the common entrypoint's logger, so client and server lines
     * can be told apart.
     */
    public static final org.slf4j.Logger LOGGER = org.slf4j.LoggerFactory.getLogger("vanilla-client-client");
    @Override
    public void onInitializeClient() {
        VanillaPayloadTypes.registerPlay();
        com.selnenix.api.client.network.ClientGatePayloadTypes.registerPlay();
        com.selnenix.api.economy.network.EconomyPayloadTypes.registerPlay();
        com.selnenix.api.trade.network.TradePayloadTypes.registerPlay();
        com.selnenix.api.friends.network.FriendPayloadTypes.registerPlay();
        com.selnenix.api.party.network.PartyPayloadTypes.registerPlay();
        com.selnenix.api.duel.network.DuelPayloadTypes.registerPlay();
        com.selnenix.api.housing.network.HousingPayloadTypes.registerPlay();
        com.selnenix.api.social.network.SocialPayloadTypes.registerPlay();
        com.selnenix.api.farm.network.FarmPayloadTypes.registerPlay();
        com.selnenix.api.help.network.HelpPayloadTypes.registerPlay();
        com.selnenix.api.shop.network.ShopPayloadTypes.registerPlay();
        com.selnenix.api.loginreward.network.LoginRewardPayloadTypes.registerPlay();
        // The menu types must be registered before the MenuScreens calls below read TRADE,
        // CATALOG, SHOP and SHOP_EDIT.
        com.selnenix.api.trade.menu.TradeMenus.register();
        com.selnenix.api.housing.menu.HousingCatalogMenus.register();
        com.selnenix.api.shop.menu.ShopMenus.register();
        // MenuScreens maps each menu type to a screen constructor, so when the server opens that
        // menu the client builds the matching screen.
        MenuScreens.register(com.selnenix.api.trade.menu.TradeMenus.TRADE, com.selnenix.client.trade.TradeScreen::new);
        MenuScreens.register(com.selnenix.api.housing.menu.HousingCatalogMenus.CATALOG,
                com.selnenix.client.housing.HousingCatalogScreen::new);
        // loja: compra e edição usam a mesma classe de tela.
        MenuScreens.register(com.selnenix.api.shop.menu.ShopMenus.SHOP,
                com.selnenix.client.shop.ShopScreen::new);
        MenuScreens.register(com.selnenix.api.shop.menu.ShopMenus.SHOP_EDIT,
                com.selnenix.client.shop.ShopScreen::new);
        com.selnenix.client.shop.ShopClientNetworking.register();
        com.selnenix.client.gate.ClientGateClient.register();
        com.selnenix.client.trade.TradeClientNetworking.register();
        com.selnenix.client.economy.BalanceClientNetworking.register();
        com.selnenix.client.social.SocialClientNetworking.register();
        com.selnenix.client.social.SocialSkinCache.register();
        com.selnenix.client.party.hud.PartyHudClientNetworking.register();
        // Applies each DuelHudPayload on the client thread and clears the duel state on
        // disconnect; DuelHud, registered below, draws nothing while that state's phase is 0.
        com.selnenix.client.duel.DuelHudClientNetworking.register();
        com.selnenix.client.housing.HousingClientNetworking.register();
        com.selnenix.client.housing.HousingPlotOutlineRenderer.register();
        com.selnenix.client.help.HelpClientNetworking.register();
        com.selnenix.client.loginreward.LoginRewardClientNetworking.register();
        // Holds whether the server announced itself as a farm backend; the flag is set on the
        // client thread when ServerRolePayload arrives and reset to false on disconnect.
        com.selnenix.client.ClientBackendRole.register();
        com.selnenix.client.farm.FarmZoneWallClientState.register();
        com.selnenix.client.farm.FarmZoneHudClientState.register();
        com.selnenix.client.farm.FarmCombatHudClientState.register();
        com.selnenix.client.farm.FarmChestRadarClientState.register();
        com.selnenix.client.economy.BalanceHud.register();
        com.selnenix.client.farm.FarmZoneHud.register();
        com.selnenix.client.farm.FarmCombatHud.register();
        com.selnenix.client.interact.InteractHintHud.register();
        com.selnenix.client.farm.FarmZoneWallHintHud.register();
        com.selnenix.client.farm.FarmChestRadarHud.register();
        com.selnenix.client.farm.FarmFeastHud.register();
        com.selnenix.client.party.hud.PartyHud.register();
        // Attached after the vanilla misc overlays; it draws the countdown, FIGHT or the top timer
        // depending on the phase.
        com.selnenix.client.duel.DuelHud.register();
        com.selnenix.client.housing.HousingMarkerHud.register();
        com.selnenix.client.housing.HousingManageKeybinds.register();
        com.selnenix.client.interact.PlayerInteractHandler.register();
        com.selnenix.client.social.SocialHubHandler.register();
        com.selnenix.client.party.hud.PartyHudKeybinds.register();

        // Minecraft.getInstance() is already available during client initialization, so the
        // running client's game directory can be passed as the config's base path.
        com.selnenix.client.party.hud.PartyHudConfig.load(net.minecraft.client.Minecraft.getInstance().gameDirectory.toPath());

        LOGGER.info("Vanilla Client (cliente) inicializado");
    }
}
