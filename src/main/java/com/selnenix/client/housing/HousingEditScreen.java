/*
 * Lets the player edit a plot's name, price and icon, and optionally mark their current position
 * as the plot's front. The constructor values seed the text boxes when init runs. The arrow and
 * Icone buttons step through HousingIcons, and each step rebuilds the ItemStack drawn above the
 * form. Save parses the price with CoinFormat and aborts on a negative result. Otherwise it sends
 * one UpdateSpotPayload carrying the icon id and front flag, then closes. Cancel closes without
 * sending.
 */
package com.selnenix.client.housing;

import com.selnenix.api.economy.CoinFormat;
import com.selnenix.api.housing.HousingIcons;
import com.selnenix.api.housing.network.UpdateSpotPayload;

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

/** Editar terreno próprio (nome, preço, ícone e "minha posição como frente"). */
public final class HousingEditScreen extends Screen {
    private final int spotId;
    /**
     * Used only to fill the boxes in init.
     */
    private final String initialName;
    private final long initialPrice;
    private final int sizeX;
    private final int sizeZ;

    private EditBox nameBox;
    private EditBox priceBox;
    /**
     * Normalised at construction and sent as is in the payload.
     */
    private String iconItem;
    private ItemStack iconStack;
    /**
     * init reads this flag for the button label, so the label matches the flag whenever init runs.
     */
    private boolean updateVisit;

    public HousingEditScreen(int spotId, String name, long price, int sizeX, int sizeZ, String iconItem) {
        super(Component.literal("Editar terreno #" + spotId));
        this.spotId = spotId;
        this.initialName = name;
        this.initialPrice = price;
        this.sizeX = sizeX;
        this.sizeZ = sizeZ;
        this.iconItem = HousingIcons.normalize(iconItem);
        refreshIconStack();
    }

    @Override
    protected void init() {
        int cx = this.width / 2;
        int cy = this.height / 2;

        nameBox = new EditBox(this.font, cx - 100, cy - 55, 200, 20, Component.literal("Nome"));
        // Caps typed input at 48 characters for the name and 16 for the price.
        nameBox.setMaxLength(48);
        nameBox.setValue(initialName);
        this.addRenderableWidget(nameBox);

        priceBox = new EditBox(this.font, cx - 100, cy - 25, 200, 20, Component.literal("Preco"));
        priceBox.setMaxLength(16);
        // The price is shown as plain digits, not in CoinFormat's display form.
        priceBox.setValue(Long.toString(initialPrice));
        this.addRenderableWidget(priceBox);

        this.addRenderableWidget(Button.builder(Component.literal("<"), b -> cycleIcon(-1))
                .bounds(cx - 100, cy + 5, 30, 20).build());
        // The middle button steps forward, just like ">".
        this.addRenderableWidget(Button.builder(Component.literal("Icone"), b -> cycleIcon(1))
                .bounds(cx - 65, cy + 5, 130, 20).build());
        this.addRenderableWidget(Button.builder(Component.literal(">"), b -> cycleIcon(1))
                .bounds(cx + 70, cy + 5, 30, 20).build());

        // Alterna se a posição atual do jogador é enviada como nova frente do terreno.
        this.addRenderableWidget(Button.builder(
                Component.literal(updateVisit ? "Frente: MINHA POSICAO" : "Usar minha posicao como frente"),
                b -> {
                    updateVisit = !updateVisit;
                    b.setMessage(Component.literal(updateVisit
                            ? "Frente: MINHA POSICAO" : "Usar minha posicao como frente"));
                }
        ).bounds(cx - 100, cy + 30, 200, 20).build());

        this.addRenderableWidget(
                Button.builder(Component.literal("Salvar (" + sizeX + "x" + sizeZ + ")"), b -> save())
                        .bounds(cx - 100, cy + 55, 200, 20).build());
        this.addRenderableWidget(Button.builder(Component.literal("Cancelar"), b -> onClose())
                .bounds(cx - 100, cy + 80, 200, 20).build());
    }

    private void cycleIcon(int delta) {
        // Any negative delta steps back and anything else steps forward; only the sign matters.
        this.iconItem = delta < 0 ? HousingIcons.previous(this.iconItem) : HousingIcons.next(this.iconItem);
        refreshIconStack();
    }

    private void refreshIconStack() {
        // Falls back to an oak door when the id does not parse or names no registered item.
        var id = Identifier.tryParse(HousingIcons.normalize(iconItem));
        this.iconStack = id == null
                ? new ItemStack(Items.OAK_DOOR)
                : new ItemStack(BuiltInRegistries.ITEM.getOptional(id).orElse(Items.OAK_DOOR));
    }

    private void save() {
        // Only surrounding whitespace is trimmed; an empty name is still sent.
        String name = nameBox.getValue().trim();
        long price = CoinFormat.parseOrInvalid(priceBox.getValue());
        // A negative parse result aborts silently, leaving the screen open with the player's input
        // intact.
        if (price < 0) {
            return;
        }
        if (ClientPlayNetworking.canSend(UpdateSpotPayload.TYPE)) {
            // Only the updateVisit flag is sent; the payload holds no coordinates.
            ClientPlayNetworking.send(new UpdateSpotPayload(spotId, name, price, iconItem, updateVisit));
        }
        onClose();
    }

    @Override
    public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        this.extractBlurredBackground(graphics);
        graphics.fill(0, 0, this.width, this.height, 0x66000000);
        // The 16-pixel item is centred at width/2 - 8, with its id drawn just below it, both above
        // the name box.
        graphics.item(iconStack, this.width / 2 - 8, this.height / 2 - 85);
        graphics.text(this.font, iconItem,
                this.width / 2 - this.font.width(iconItem) / 2, this.height / 2 - 68, 0xFFAAAAAA, false);
    }

    @Override
    public boolean isPauseScreen() {
        // Returning false keeps a singleplayer world running while the editor is open.
        return false;
    }
}
