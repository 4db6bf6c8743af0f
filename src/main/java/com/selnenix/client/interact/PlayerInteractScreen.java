package com.selnenix.client.interact;

import com.selnenix.client.duel.DuelClientNetworking;
import com.selnenix.client.friends.FriendClientNetworking;
import com.selnenix.client.party.PartyClientNetworking;
import com.selnenix.client.trade.TradeClientNetworking;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Player;

/**
 * Painel de interacao com jogador em mira. Quatro icones PNG 22x22
 * (Amigo/Grupo/Trocar/Duelar), cada um com um botao 49x16 colado por baixo,
 * e o retrato 3D do alvo no centro do board.
 */
public final class PlayerInteractScreen extends Screen {
    private static final Identifier ICON_AMIGO = Identifier.fromNamespaceAndPath("vanilla-client", "textures/gui/interact_amigo.png");
    private static final Identifier ICON_GRUPO = Identifier.fromNamespaceAndPath("vanilla-client", "textures/gui/interact_grupo.png");
    private static final Identifier ICON_TROCAR = Identifier.fromNamespaceAndPath("vanilla-client", "textures/gui/interact_trocar.png");
    private static final Identifier ICON_DUELAR = Identifier.fromNamespaceAndPath("vanilla-client", "textures/gui/interact_duelar.png");

    static final int BOARD_W = 164;
    static final int BOARD_H = 180;
    static final int ICON = 22;
    static final int BTN_W = 49;
    static final int BTN_H = 16;
    static final int ICON_BTN_GAP = 1;
    static final int CLOSE_SIZE = 16;

    // Posicoes dos icones relativas ao boardX/boardY.
    private static final int FRIEND_ICON_X = 70;
    private static final int FRIEND_ICON_Y = 4;
    private static final int GROUP_ICON_X = 21;
    private static final int GROUP_ICON_Y = 62;
    private static final int TRADE_ICON_X = 120;
    private static final int TRADE_ICON_Y = 62;
    private static final int DUEL_ICON_X = 70;
    private static final int DUEL_ICON_Y = 116;

    // Frame do retrato 3D do personagem, centralizado horizontalmente no board.
    private static final int PORTRAIT_X = 59;
    private static final int PORTRAIT_Y = 55;
    private static final int PORTRAIT_W = 46;
    private static final int PORTRAIT_H = 54;
    // PORTRAIT_ENTITY_SIZE controla o zoom; valor maior = jogador maior.
    private static final int PORTRAIT_ENTITY_SIZE = 28;

    private final UUID targetUuid;

    private int boardX;
    private int boardY;

    public PlayerInteractScreen(UUID targetUuid, String targetName) {
        super(Component.literal(targetName));
        // Only the UUID is kept. The live Player is looked up on every frame, so the panel
        // survives the target unloading.
        this.targetUuid = targetUuid;
    }

    @Override
    protected void init() {
        this.boardX = (this.width - BOARD_W) / 2;
        this.boardY = (this.height - BOARD_H) / 2;

        addButton(FRIEND_ICON_X, FRIEND_ICON_Y, Component.literal("+ Amigo"), true, null, this::onFriend);
        addButton(GROUP_ICON_X, GROUP_ICON_Y, Component.literal("Grupo"), true, null, this::onGroup);
        addButton(TRADE_ICON_X, TRADE_ICON_Y, Component.literal("Trocar"), true, null, this::onTrade);
        // Apenas duelo amigavel: alem de nao perder itens, ao terminar os dois
        // se teleportam de volta para onde estavam antes do confronto.
        addButton(DUEL_ICON_X, DUEL_ICON_Y, Component.literal("Duelar"), true,
                "Duelo amigavel: nao perde itens nem XP. Ao terminar, ambos voltam ao ponto de origem.",
                this::onDuel);

        // The close button is 3 px inside the top-right corner of the board.
        int closeX = this.boardX + BOARD_W - CLOSE_SIZE - 3;
        int closeY = this.boardY + 3;
        addRenderableWidget(new InteractCloseButton(closeX, closeY, CLOSE_SIZE, this::onClose));
    }

    /**
     * Botao centralizado logo abaixo do icone: y desce
     * {@code ICON + ICON_BTN_GAP}px do topo do icone.
     */
    private void addButton(int iconRelX, int iconRelY, Component label, boolean enabled,
                           String tip, Runnable action) {
        // The button is centred under the icon: (49 - 22) / 2 = 13 in integer division, so it
        // starts 13 px left of the icon.
        int btnX = this.boardX + iconRelX - (BTN_W - ICON) / 2;
        // The button starts 23 px below the icon top: the 22 px icon plus a 1 px gap.
        int btnY = this.boardY + iconRelY + ICON + ICON_BTN_GAP;
        addRenderableWidget(new InteractActionButton(btnX, btnY, BTN_W, BTN_H,
                label, enabled, tip, action));
    }

    private void onFriend() {
        FriendClientNetworking.sendRequest(this.targetUuid);
        onClose();
    }

    private void onGroup() {
        PartyClientNetworking.sendInvite(this.targetUuid);
        onClose();
    }

    private void onTrade() {
        TradeClientNetworking.sendTradeRequest(this.targetUuid);
        onClose();
    }

    private void onDuel() {
        DuelClientNetworking.sendInvite(this.targetUuid);
        onClose();
    }

    @Override
    public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        this.extractBlurredBackground(graphics);
        graphics.fill(0, 0, this.width, this.height, 0x55000000);

        int x = this.boardX;
        int y = this.boardY;
        // The border is drawn outside the board, 2 px thick, so it does not overlap the fills
        // below.
        drawColorfulBorder(graphics, x, y, BOARD_W, BOARD_H, 2);
        graphics.fill(x, y, x + BOARD_W, y + BOARD_H, 0x88202840);
        graphics.fill(x + 1, y + 1, x + BOARD_W - 1, y + BOARD_H - 1, 0x44141A28);

        int px = x + PORTRAIT_X;
        int py = y + PORTRAIT_Y;
        drawPortraitFrame(graphics, px, py, PORTRAIT_W, PORTRAIT_H);
        // The portrait is drawn before the icons, so the icons paint over it where they overlap.
        renderTargetSkin(graphics, px, py, mouseX, mouseY);

        blitIcon(graphics, ICON_AMIGO, x + FRIEND_ICON_X, y + FRIEND_ICON_Y);
        blitIcon(graphics, ICON_GRUPO, x + GROUP_ICON_X, y + GROUP_ICON_Y);
        blitIcon(graphics, ICON_TROCAR, x + TRADE_ICON_X, y + TRADE_ICON_Y);
        blitIcon(graphics, ICON_DUELAR, x + DUEL_ICON_X, y + DUEL_ICON_Y);
    }

    /**
     * Renderiza o player mirado em modo 3D no frame do retrato, usando o
     * helper de {@code InventoryScreen} com a mascara de
     * {@code GuiGraphicsExtractor.enableScissor} para clipar o modelo dentro
     * da moldura.
     *
     * Quando o jogador mirado nao esta carregado no nosso cliente, nao
     * desenhamos nada.
     */
    private void renderTargetSkin(GuiGraphicsExtractor graphics, int px, int py, int mouseX, int mouseY) {
        Minecraft mc = this.minecraft;
        if (mc == null || mc.level == null) {
            return;
        }
        // The target can leave render range while the panel is open. The portrait then goes blank
        // but the buttons keep working.
        Player target = mc.level.getPlayerByUUID(this.targetUuid);
        if (target == null) {
            return;
        }
        int x1 = px + PORTRAIT_W;
        int y1 = py + PORTRAIT_H;
        // Ponto para onde o personagem olha: centro do frame, deslocado 18 px
        // para a direita.
        float lookX = px + PORTRAIT_W / 2.0F + 18.0F;
        float lookY = py + PORTRAIT_H / 2.0F;

        // The scissor clips the model to the frame. disableScissor must follow so later draws are
        // not clipped.
        graphics.enableScissor(px, py, x1, y1);
        InventoryScreen.extractEntityInInventoryFollowsMouse(
                graphics, px, py, x1, y1,
                PORTRAIT_ENTITY_SIZE, 0.0625f, lookX, lookY, target);
        graphics.disableScissor();
    }

    /**
     * Moldura do retrato: retangulo dourado 1px maior que o frame, coberto por
     * um fill translucido escuro na area do frame.
     */
    private static void drawPortraitFrame(GuiGraphicsExtractor graphics, int x, int y, int w, int h) {
        // GOLD is a static field declared further down. Static finals are initialized before any
        // instance draws, so referencing it here is valid.
        graphics.fill(x - 1, y - 1, x + w + 1, y + h + 1, GOLD);
        graphics.fill(x, y, x + w, y + h, 0x66000000);
    }

    private static final int CORAL  = 0xFFFF6B6B;
    private static final int GOLD   = 0xFFFFE66D;
    private static final int TEAL   = 0xFF4ECDC4;
    private static final int MINT   = 0xFF95E1D3;
    private static final int VIOLET = 0xFFC084FC;

    private static void drawColorfulBorder(GuiGraphicsExtractor graphics, int x, int y, int w, int h, int t) {
        graphics.fill(x - t, y - t, x + w + t, y, CORAL);
        graphics.fill(x - t, y + h, x + w + t, y + h + t, TEAL);
        graphics.fill(x - t, y, x, y + h, GOLD);
        graphics.fill(x + w, y, x + w + t, y + h, MINT);
        // The corners are filled separately in violet. They cover the ends of the coloured edges
        // where those extend into the corners.
        graphics.fill(x - t, y - t, x, y, VIOLET);
        graphics.fill(x + w, y - t, x + w + t, y, VIOLET);
        graphics.fill(x - t, y + h, x, y + h + t, VIOLET);
        graphics.fill(x + w, y + h, x + w + t, y + h + t, VIOLET);
    }

    private static void blitIcon(GuiGraphicsExtractor graphics, Identifier icon, int x, int y) {
        graphics.blit(RenderPipelines.GUI_TEXTURED, icon,
                x, y, 0f, 0f, ICON, ICON, ICON, ICON);
    }

    @Override
    public boolean keyPressed(KeyEvent event) {
        // A tecla de interacao fecha o painel quando ja esta aberto.
        if (PlayerInteractKeybinds.INTERACT.matches(event)) {
            this.onClose();
            return true;
        }
        return super.keyPressed(event);
    }

    @Override
    public boolean isPauseScreen() {
        return false;
    }
}
