/*
 * Collects a name, price and icon for the rectangle given by the constructor's min and max
 * corners, and sends them to the server as one PublishSpotPayload. The constructor stores the
 * corners and resolves the starting icon. init lays out two text fields and five buttons. The
 * arrow and middle buttons call cycleIcon, which rewrites iconItem and then refreshIconStack so
 * the drawn item keeps pace with the id. publish reads the fields, sends them and closes. The
 * background draws the current item with its id above the form.
 */
package com.selnenix.client.housing;

import com.selnenix.api.economy.CoinFormat;
import com.selnenix.api.housing.HousingIcons;
import com.selnenix.api.housing.network.PublishSpotPayload;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/**
 * Tela simples para definir nome, preço e ícone do terreno selecionado.
 * A largura/comprimento é calculada a partir de {@code min/max}.
 */
public final class HousingPublishScreen extends Screen {
    private final int minX;
    private final int minZ;
    private final int maxX;
    private final int maxZ;

    private EditBox nameBox;
    private EditBox priceBox;
    /**
     * This id is what gets sent; iconStack is only its on-screen item and must be rebuilt whenever
     * this field changes.
     */
    private String iconItem = HousingIcons.DEFAULT;
    private ItemStack iconStack = new ItemStack(Items.OAK_DOOR);

    public HousingPublishScreen(int minX, int minZ, int maxX, int maxZ) {
        super(Component.literal("Publicar terreno"));
        this.minX = minX;
        this.minZ = minZ;
        this.maxX = maxX;
        this.maxZ = maxZ;
        refreshIconStack();
    }

    @Override
    protected void init() {
        int cx = this.width / 2;
        int cy = this.height / 2;

        // Width and depth are plain differences of the corners, so minX 10 and maxX 26 put 16 in
        // the publish label.
        int sizeX = this.maxX - this.minX;
        int sizeZ = this.maxZ - this.minZ;

        // Each call to init builds fresh boxes seeded with "Lote" and "1000", so text typed before
        // is not carried over; the rows sit 30 px apart starting at cy - 50.
        this.nameBox = new EditBox(this.font, cx - 100, cy - 50, 200, 20, Component.literal("Nome"));
        this.nameBox.setMaxLength(48);
        this.nameBox.setValue("Lote");
        addRenderableWidget(this.nameBox);

        this.priceBox = new EditBox(this.font, cx - 100, cy - 20, 200, 20, Component.literal("Preco"));
        this.priceBox.setMaxLength(16);
        this.priceBox.setValue("1000");
        addRenderableWidget(this.priceBox);

        // The three icon buttons fill the 200 px row as 30 + 5 gap + 130 + 5 gap + 30, and the
        // middle one steps forward just like ">".
        addRenderableWidget(Button.builder(Component.literal("<"), b -> cycleIcon(-1))
                .bounds(cx - 100, cy + 10, 30, 20).build());

        addRenderableWidget(Button.builder(Component.literal("Icone"), b -> cycleIcon(1))
                .bounds(cx - 65, cy + 10, 130, 20).build());

        addRenderableWidget(Button.builder(Component.literal(">"), b -> cycleIcon(1))
                .bounds(cx + 70, cy + 10, 30, 20).build());

        addRenderableWidget(Button.builder(Component.literal("Publicar (" + sizeX + "x" + sizeZ + ")"), b -> publish())
                .bounds(cx - 100, cy + 40, 200, 20).build());

        addRenderableWidget(Button.builder(Component.literal("Cancelar"), b -> onClose())
                .bounds(cx - 100, cy + 65, 200, 20).build());
    }

    private void cycleIcon(int delta) {
        this.iconItem = delta < 0 ? HousingIcons.previous(this.iconItem) : HousingIcons.next(this.iconItem);
        refreshIconStack();
    }

    /** Atualiza o item exibido; cai para a porta de carvalho se o id for inválido ou desconhecido. */
    private void refreshIconStack() {
        // An unparsable id and an id missing from the item registry both end at the oak door, so
        // the preview always has an item to draw.
        Identifier id = Identifier.tryParse(HousingIcons.normalize(this.iconItem));
        this.iconStack = id == null ? new ItemStack(Items.OAK_DOOR)
                : new ItemStack(BuiltInRegistries.ITEM.getOptional(id).orElse(Items.OAK_DOOR));
    }

    private void publish() {
        String name = this.nameBox.getValue().trim();
        // A negative result rejects the input: the method returns before sending, and the screen
        // stays open for correction.
        long price = CoinFormat.parseOrInvalid(this.priceBox.getValue());
        if (price < 0) {
            return;
        }
        // If the channel can't be sent on, nothing is sent but the screen still closes.
        if (ClientPlayNetworking.canSend(PublishSpotPayload.TYPE)) {
            ClientPlayNetworking.send(new PublishSpotPayload(
                    this.minX, this.minZ, this.maxX, this.maxZ, name, price, this.iconItem));
        }
        onClose();
    }

    @Override
    public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        extractBlurredBackground(graphics);
        graphics.fill(0, 0, this.width, this.height, 0x66000000);
        // Placing the item at the center minus 8 centers its 16 px sprite, and the id text at y -
        // 62 sits 16 px below it.
        graphics.item(this.iconStack, this.width / 2 - 8, this.height / 2 - 78);
        graphics.text(this.font, this.iconItem, this.width / 2 - this.font.width(this.iconItem) / 2,
                this.height / 2 - 62, 0xFFAAAAAA, false);
    }

    @Override
    public boolean isPauseScreen() {
        // Returning false keeps the game running while the form is open.
        return false;
    }
}
