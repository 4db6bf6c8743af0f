package com.selnenix.client.housing;

import com.selnenix.api.housing.network.OpenPermissionsPayload;
import com.selnenix.api.housing.network.SavePermissionsPayload;
import com.selnenix.api.social.SocialHubTab;
import com.selnenix.api.social.network.SocialFriendsSnapshotPayload;
import com.selnenix.client.social.SocialClientNetworking;
import com.selnenix.client.social.SocialClientState;
import com.selnenix.client.social.SocialSkinCache;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractButton;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.ContainerObjectSelectionList;
import net.minecraft.client.gui.components.PlayerFaceWidget;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarratableEntry;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

/**
 * Ecra de gestao de permissoes de um terreno:
 * <ul>
 *   <li>Header fixo da “tabela”: Portas | Baus | Construir | TP | Gerir, cada cabecalho de flag com
 *       um icone de info; hover sobre o icone mostra um tooltip do que cada permissao deixa o
 *       membro fazer.</li>
 *   <li>Linhas dos membros: cabeca do jogador ({@link PlayerFaceWidget}) + nome + botoes toggle (Portas ·
 *       Containers · Construir · TP · Gerir) + “X” para remover.</li>
 *   <li>Toggles mostram {@code [x]}/{@code [ ]}; clicar inverte o estado e atualiza o texto.</li>
 *   <li>Flag “Gerir” desabilitada para quem nao eh dono ({@code callerIsOwner=false}).</li>
 * </ul>
 *
 * <p>O dono nao aparece na lista nem eh enviado ao salvar.</p>
 *
 * <p>Adicionar amigo/Salvar/Cancelar ficam sempre visiveis (fora do scroll da lista): “Salvar” constroi o
 * payload e envia ao servidor.</p>
 */
public final class HousingPermissionsScreen extends Screen {

    private static final Identifier INFO_SPRITE = Identifier.withDefaultNamespace("icon/info");
    private static final int INFO_SIZE = 8;

    private static final int ROW_H = 28;
    private static final int FLAG_COUNT = 5; // Portas, Bau, Construir, TP, Gerir
    private static final int FLAG_H = 18;
    private static final int REMOVE_W = 18;
    // gap horizontal entre botoes — track right-side: FLAG_COUNT flags + X
    private static final int FLAG_GAP = 2;

    // header labels (normal e curto) + tooltips (descricao do que a flag permite). `label` ou `shortLabel`
    // vai no topo da tabela conforme a largura; `tooltip` aparece no icone (i) ao passar o mouse.
    private static final FlagCol[] FLAGS = {
            new FlagCol("Portas", "Porta",
                    "Portas — abrir/fechar portas, alçapões, portões, botões e alavancas."),
            new FlagCol("Baús", "Baú",
                    "Baús — abrir baús, shulkers, barrels, hoppers e outros containers."),
            new FlagCol("Construir", "Build",
                    "Construir — quebrar e colocar blocos no terreno."),
            new FlagCol("TP", "TP",
                    "TP — teletransportar para o ponto de visita da casa."),
            new FlagCol("Gerir", "Gerir",
                    "Gerir — editar permissões deste terreno (não pode vender a casa).")
    };

    private final int spotId;
    private final String spotName;
    private final boolean callerIsOwner;
    private final UUID ownerUuid;
    private final List<MemberEdit> members = new ArrayList<>();
    private final Screen parent;

    private MemberList list;
    private boolean pickingFriend;
    // layout cacheado: nome fixo à esquerda, flags com largura dinâmica
    private Layout layout;
    // posicao do header da tabela — definida em init()
    private int headerContentX;
    private int headerY;
    private final List<InfoHit> infoHits = new ArrayList<>();
    private String pendingTooltip;
    private int pendingTooltipX;
    private int pendingTooltipY;
    private TooltipOverlay tooltipOverlay;

    /**
     * Owner rows are dropped here, and refreshPicker, addFriend and save each drop them again, so
     * the owner can never become an editable or saved member. A null ownerUuid skips every owner
     * check and keeps all members.
     */
    public HousingPermissionsScreen(OpenPermissionsPayload payload, Screen parent) {
        super(Component.literal("Permissoes"));
        this.spotId = payload.spotId();
        this.spotName = payload.spotName();
        this.callerIsOwner = payload.callerIsOwner();
        this.ownerUuid = payload.ownerUuid();
        this.parent = parent;
        for (OpenPermissionsPayload.Member m : payload.members()) {
            // pula o dono; os demais viram linhas editaveis
            if (payload.ownerUuid() != null && m.uuid().equals(payload.ownerUuid())) continue;
            members.add(MemberEdit.from(m));
        }
    }

    /**
     * Panel width is clamped to 300..520 and centred. With width 854: panelW 520, rowW 508, nameW
     * 120, gaps 8+18+4=30, flagW (508-120-30)/5=71.
     */
    private Layout computeLayout() {
        int panelW = Math.min(520, Math.max(300, width - 24));
        int panelLeft = (width - panelW) / 2;
        int rowW = panelW - 12; // largura que a coluna padrao do scrollbar deixa pro row
        int nameW = Math.min(120, Math.max(64, rowW / 4));
        // distribui a largura restante entre todas as flag-cols, com gap fixo
        int gaps = (FLAG_COUNT - 1) * FLAG_GAP + REMOVE_W + FLAG_GAP * 2;
        int flagW = (rowW - nameW - gaps) / FLAG_COUNT;
        // se o rowW eh muito estreito, garantir mínimo razoável
        while (flagW < 34 && nameW > 56) { nameW -= 4; flagW = (rowW - nameW - gaps) / FLAG_COUNT; }
        flagW = Math.max(28, flagW);
        return new Layout(panelW, panelLeft, nameW, flagW, rowW);
    }

    @Override
    protected void init() {
        // popula o picker (friends snapshot) + dispara fetch dos skins dos membros
        SocialClientNetworking.request(SocialHubTab.FRIENDS);
        if (minecraft != null) {
            SocialSkinCache.refresh(minecraft);
        }
        infoHits.clear();

        this.layout = this.computeLayout();

        // The 66 leaves room for the header, which is drawn 22 pixels above the list (headerY =
        // listTop - 22). The picker has no header, so its list starts higher.
        int listTop = pickingFriend ? 52 : 66; // o picker nao tem header de tabela acima da lista
        int listH = Math.max(80, this.height - listTop - 56);
        list = new MemberList(this.minecraft, layout.panelW, listH, listTop, ROW_H);
        list.setX(layout.panelLeft);
        this.addRenderableWidget(list);

        // Both modes are built by init: addFriend, removeMember and the mode buttons call
        // rebuildWidgets, and this throws away every widget and rebuilds the list from members. An
        // early return keeps the member buttons and the tooltip overlay out of the picker.
        if (pickingFriend) {
            this.refreshPicker();
            this.addRenderableWidget(Button.builder(Component.literal("Voltar"),
                    b -> { pickingFriend = false; this.rebuildWidgets(); })
                    .bounds(layout.panelLeft, this.height - 40, layout.panelW, 20).build());
            return;
        }

        // header metrics — "(i)" alinhado ao nome da flag no topo da tabela
        headerContentX = list.getRowLeft();
        headerY = listTop - FLAG_H - 4;

        // Salvar/Cancelar/Adicionar amigo (posicao fixa, fora do scroll)
        this.refreshMembers();
        int btnW = (layout.panelW - 8) / 3;
        this.addRenderableWidget(Button.builder(Component.literal("Adicionar amigo"),
                b -> { pickingFriend = true; this.rebuildWidgets(); })
                .bounds(layout.panelLeft, this.height - 40, btnW, 20).build());
        this.addRenderableWidget(Button.builder(Component.literal("Salvar"), b -> save())
                .bounds(layout.panelLeft + btnW + 4, this.height - 40, btnW, 20).build());
        this.addRenderableWidget(Button.builder(Component.literal("Cancelar"), b -> cancel())
                .bounds(layout.panelLeft + 2 * (btnW + 4), this.height - 40, btnW, 20).build());

        // campo de tooltip — adicionado por ultimo, desenha por cima do resto da tela
        tooltipOverlay = new TooltipOverlay();
        this.addRenderableOnly(tooltipOverlay);
    }

    // ---- lista ----

    private void refreshMembers() {
        List<MemberRow> rows = new ArrayList<>();
        for (MemberEdit m : members) {
            rows.add(MemberRow.member(this, m));
        }
        list.replaceEntries(rows);
    }

    /**
     * Friends who are already members, or who are the owner, are filtered out, so adding never
     * makes a duplicate row. The friend data comes from the snapshot already held, and this list
     * is not refreshed by itself when the FRIENDS request answers later.
     */
    private void refreshPicker() {
        Set<UUID> already = new HashSet<>();
        for (MemberEdit m : members) already.add(m.uuid);
        if (ownerUuid != null) already.add(ownerUuid);
        List<MemberRow> rows = new ArrayList<>();
        for (SocialFriendsSnapshotPayload.Entry f : SocialClientState.friends().friends()) {
            if (already.contains(f.uuid())) continue;
            if (ownerUuid != null && f.uuid().equals(ownerUuid)) continue;
            rows.add(MemberRow.picker(this, f));
        }
        list.replaceEntries(rows);
    }

    /** Chamado pelo botao "Add" do picker. */
    void addFriend(SocialFriendsSnapshotPayload.Entry friend) {
        // Friends start with every flag off. Nothing goes to the server until Salvar is pressed.
        if (ownerUuid != null && friend.uuid().equals(ownerUuid)) return;
        members.add(new MemberEdit(friend.uuid(), friend.name(), false, false, false, false, false));
        pickingFriend = false;
        this.rebuildWidgets();
    }

    /** Chamado pelo botao "X" de cada membro. */
    void removeMember(UUID uuid) {
        // Pending toggle changes on other rows are kept, because they live in MemberEdit and not
        // in the buttons that are rebuilt.
        members.removeIf(m -> m.uuid.equals(uuid));
        this.rebuildWidgets();
    }

    // ---- salvar / cancelar ----

    private void save() {
        List<SavePermissionsPayload.Member> out = new ArrayList<>(members.size());
        for (MemberEdit m : members) {
            // jamais envia o dono como membro
            if (ownerUuid != null && m.uuid.equals(ownerUuid)) continue;
            out.add(new SavePermissionsPayload.Member(m.uuid, m.name, m.doors, m.containers, m.build, m.tp, m.manage));
        }
        // If the channel is not registered, nothing is sent, but the screen still closes and the
        // edits are lost with no message.
        if (ClientPlayNetworking.canSend(SavePermissionsPayload.TYPE)) {
            ClientPlayNetworking.send(new SavePermissionsPayload(spotId, out));
        }
        if (minecraft != null) minecraft.gui.setScreen(parent);
    }

    private void cancel() {
        if (minecraft != null) minecraft.gui.setScreen(parent);
    }

    // ---- render ----

    @Override
    public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        this.extractBlurredBackground(graphics);
        graphics.fill(0, 0, this.width, this.height, 0x88000000);
        String title = pickingFriend ? "Adicionar amigo" : "Permissoes — " + this.spotName;
        graphics.centeredText(this.font, title, this.width / 2, 18, 0xFFFFFFFF);
        // The (i) hit boxes and the hover state are worked out during background rendering, and
        // this runs before TooltipOverlay in the same frame. Tooltip position therefore always
        // matches the current frame's layout.
        if (!pickingFriend && layout != null && list != null) {
            int contentX = list.getRowLeft();
            // "(i)" coletados a cada render — clear cedo
            infoHits.clear();
            // Below 52 pixels every column uses short labels. Above that, each label falls back to
            // its short form only when it does not fit next to the (i) (flagW - 14).
            boolean shortLabel = layout.flagW < 52;
            InfoHit hovered = null;
            for (int i = 0; i < FLAGS.length; i++) {
                FlagCol col = FLAGS[i];
                // fundo escuro do cabecalho de cada flag, com borda clara em cima e escura embaixo
                int bx = layout.flagX(contentX, i);
                int by = headerY;
                graphics.fill(bx, by, bx + layout.flagW, by + FLAG_H, 0xFF2A2A2A);
                graphics.fill(bx, by, bx + layout.flagW, by + 1, 0xFF555555);
                graphics.fill(bx, by + FLAG_H - 1, bx + layout.flagW, by + FLAG_H, 0xFF111111);

                String label = shortLabel ? col.shortLabel : col.label;
                // se o rotulo normal nao cabe ao lado do (i), usa shortLabel
                int textMax = layout.flagW - INFO_SIZE - 6;
                if (font.width(label) > textMax && !shortLabel) {
                    label = col.shortLabel;
                }
                graphics.text(this.font, label, bx + 3, by + 5, 0xFFE0E0E0, false);
                // (i) alinhado à direita dentro do header
                int ix = bx + layout.flagW - INFO_SIZE - 2;
                int iy = by + 5;
                graphics.blitSprite(RenderPipelines.GUI_TEXTURED, INFO_SPRITE, ix, iy, INFO_SIZE, INFO_SIZE);
                InfoHit hit = new InfoHit(ix, iy, col.tooltip);
                infoHits.add(hit);
                if (mouseX >= ix && mouseX < ix + INFO_SIZE && mouseY >= iy && mouseY < iy + INFO_SIZE) {
                    hovered = hit;
                }
            }
            // tooltip — guardado aqui e desenhado por cima do resto pelo TooltipOverlay
            pendingTooltip = hovered == null ? null : hovered.tooltip;
            pendingTooltipX = hovered == null ? 0 : hovered.x;
            // The anchor is the bottom edge of the icon. drawTooltipBelow flips the box above the
            // icon when there is no room below.
            pendingTooltipY = hovered == null ? 0 : hovered.y + INFO_SIZE;
        } else {
            pendingTooltip = null;
        }
    }

    /** Overlay dedicado pro tooltip — reflete o hover corrente; registrado como último elemento do screen. */
    private final class TooltipOverlay implements Renderable {
        @Override
        public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
            if (pendingTooltip != null) {
                drawTooltipBelow(graphics, pendingTooltip, pendingTooltipX, pendingTooltipY);
            }
        }
    }

    private record InfoHit(int x, int y, String tooltip) {}

    private record Layout(int panelW, int panelLeft, int nameW, int flagW, int rowW) {
        /** x absoluto do inicio da i-esima flag-col. */
        int flagX(int contentX, int flagIdx) {
            return contentX + nameW + flagIdx * (flagW + FLAG_GAP);
        }
    }

    /**
     * The box is at most 240 wide, or the screen width less 16. It is clamped to a 4-pixel margin
     * on the left and right, and it goes above the icon if the bottom would overflow.
     */
    private void drawTooltipBelow(GuiGraphicsExtractor graphics, String text, int anchorX, int iconBottomY) {
        // quebra em linhas por largura (wrap simples por palavras)
        int maxW = Math.min(240, this.width - 16);
        List<String> lines = wrapText(text, maxW - 8);
        int lineH = 10;
        int pad = 4;
        int boxW = 8;
        for (String line : lines) boxW = Math.max(boxW, this.font.width(line) + pad * 2);
        boxW = Math.min(boxW, maxW);
        int boxH = lines.size() * lineH + pad * 2;
        int boxX = Math.max(4, Math.min(anchorX - 4, this.width - boxW - 4));
        int boxY = iconBottomY + 3;
        if (boxY + boxH > this.height - 4) boxY = Math.max(4, iconBottomY - INFO_SIZE - 3 - boxH);
        graphics.fill(boxX - 1, boxY - 1, boxX + boxW + 1, boxY + boxH + 1, 0xFF000000);
        graphics.fill(boxX, boxY, boxX + boxW, boxY + boxH, 0xF0100010);
        int ty = boxY + pad;
        for (String line : lines) {
            graphics.text(this.font, line, boxX + pad, ty, 0xFFFFFFFF, false);
            ty += lineH;
        }
    }

    /**
     * Words are split on single spaces only. A word wider than maxWidth still gets its own line,
     * unbroken, and so the box width is capped by clamping rather than by wrapping. Null or empty
     * text gives no lines.
     */
    private List<String> wrapText(String text, int maxWidth) {
        List<String> out = new ArrayList<>();
        if (text == null || text.isEmpty()) return out;
        String[] words = text.split(" ");
        StringBuilder line = new StringBuilder();
        for (String word : words) {
            String candidate = line.isEmpty() ? word : line + " " + word;
            if (this.font.width(candidate) <= maxWidth) {
                line.setLength(0);
                line.append(candidate);
            } else {
                if (!line.isEmpty()) out.add(line.toString());
                line.setLength(0);
                line.append(word);
            }
        }
        if (!line.isEmpty()) out.add(line.toString());
        return out;
    }

    @Override
    public boolean isPauseScreen() {
        return false;
    }

    private record FlagCol(String label, String shortLabel, String tooltip) {}

    // ---- DTO + widget da linha ----

    /** Estado mutavel de uma linha (visivel so dentro desta tela). */
    static final class MemberEdit {
        final UUID uuid;
        final String name;
        boolean doors, containers, build, tp, manage;

        MemberEdit(UUID uuid, String name, boolean doors, boolean containers, boolean build, boolean tp, boolean manage) {
            this.uuid = uuid;
            // A null name becomes "" so the text width and truncation code in MemberRow never see
            // null.
            this.name = name == null ? "" : name;
            this.doors = doors;
            this.containers = containers;
            this.build = build;
            this.tp = tp;
            this.manage = manage;
        }

        static MemberEdit from(OpenPermissionsPayload.Member m) {
            return new MemberEdit(m.uuid(), m.name(), m.canDoors(), m.canContainers(),
                    m.canBuild(), m.canTp(), m.canManage());
        }
    }

    /** Lista rolavel de membros (ou de amigos, no picker). */
    static final class MemberList extends ContainerObjectSelectionList<MemberRow> {
        MemberList(Minecraft minecraft, int width, int height, int y, int itemHeight) {
            super(minecraft, width, height, y, itemHeight);
        }

        /** Largura que a coluna padrao reserva pro scrollbar deixa livre pro row. */
        @Override public int getRowWidth() {
            return width - 12;
        }
    }

    /** Uma linha: cabeca + nome + botoes. */
    static final class MemberRow extends ContainerObjectSelectionList.Entry<MemberRow> {
        private final HousingPermissionsScreen screen;
        private final PlayerFaceWidget face;
        private final String name;
        // botoes desta linha — capturados pelo widget tree na construção da linha
        private final List<AbstractButton> flagButtons = new ArrayList<>();
        private final AbstractButton removeButton;
        private final List<NarratableEntry> narratables = new ArrayList<>();

        private MemberRow(HousingPermissionsScreen screen, UUID uuid, String name, List<AbstractButton> flags,
                          AbstractButton remove) {
            this.screen = screen;
            this.name = name;
            this.face = new PlayerFaceWidget(20, SocialSkinCache.face(uuid, name));
            this.flagButtons.addAll(flags);
            this.removeButton = remove;
            // narratables + children montados ao final (têm referência a face + botoes)
            this.narratables.add(face);
            this.narratables.addAll(flags);
            if (remove != null) this.narratables.add(remove);
        }

        static MemberRow member(HousingPermissionsScreen screen, MemberEdit m) {
            int flagW = screen.layout.flagW;
            List<AbstractButton> flags = new ArrayList<>();
            // ordem: Portas, Container, Construir, TP, Gerir (mesma ordem dos headers FLAGS[])
            flags.add(toggleBtn(flagW, () -> m.doors, v -> m.doors = v));
            flags.add(toggleBtn(flagW, () -> m.containers, v -> m.containers = v));
            flags.add(toggleBtn(flagW, () -> m.build, v -> m.build = v));
            flags.add(toggleBtn(flagW, () -> m.tp, v -> m.tp = v));
            Button manageBtn = toggleBtn(flagW, () -> m.manage, v -> m.manage = v);
            // Toggles are not stopped for non-owners, so an existing manage=true is still sent
            // back unchanged on save.
            manageBtn.active = screen.callerIsOwner; // so dono gerencia o terreno
            flags.add(manageBtn);
            Button remove = Button.builder(Component.literal("X"), b -> screen.removeMember(m.uuid))
                    .size(REMOVE_W, FLAG_H).build();
            return new MemberRow(screen, m.uuid, m.name, flags, remove);
        }

        static MemberRow picker(HousingPermissionsScreen screen, SocialFriendsSnapshotPayload.Entry friend) {
            // The Add button is at least 40 wide. It is resized to layout.flagW on every render,
            // though, so this minimum only holds until the first draw.
            int flagW = Math.max(40, screen.layout.flagW);
            Button add = Button.builder(Component.literal("Add"), b -> screen.addFriend(friend))
                    .size(flagW, FLAG_H).build();
            return new MemberRow(screen, friend.uuid(), friend.name(), List.of(add), null);
        }

        private static Button toggleBtn(int flagW, BooleanSupplier get, Consumer<Boolean> set) {
            // "[x]" se ligado, "[ ]" se off. click toggla.
            return Button.builder(Component.literal(mark(get.getAsBoolean())), b -> {
                        // The label is read back from the getter after setting, so the text always
                        // shows the stored MemberEdit value.
                        set.accept(!get.getAsBoolean());
                        b.setMessage(Component.literal(mark(get.getAsBoolean())));
                    })
                    .size(flagW, FLAG_H).build();
        }

        private static String mark(boolean on) { return on ? "[x]" : "[ ]"; }

        @Override
        public void extractContent(GuiGraphicsExtractor graphics, int mouseX, int mouseY, boolean hovered, float partialTick) {
            int x = this.getContentX();
            int y = this.getContentY();
            int w = this.getContentWidth();
            int h = this.getContentHeight();
            Layout lay = screen.layout;

            // fundo da linha, mais claro quando hovered
            graphics.fill(x, y, x + w, y + h, hovered ? 0x66888888 : 0x44000000);

            // face do jogador centrada na vertical + nome (truncado com "…" se nao couber)
            face.setX(x + 2);
            face.setY(y + (h - 20) / 2);
            face.extractRenderState(graphics, mouseX, mouseY, partialTick);
            String shown = name;
            int maxName = Math.max(20, lay.nameW - 30);
            if (screen.font.width(shown) > maxName) {
                // Characters are cut until name plus "…" fits. At least one character is kept, so
                // a very narrow column can still overflow.
                while (shown.length() > 1 && screen.font.width(shown + "…") > maxName) {
                    shown = shown.substring(0, shown.length() - 1);
                }
                shown = shown + "…";
            }
            graphics.text(screen.font, shown, x + 26, y + 8, 0xFFFFFFFF, true);

            // botoes: flags (com larguras do layout) + X no slot final
            int btnY = y + (h - FLAG_H) / 2;
            // Position and width are set again every frame, because the list scrolls and the
            // buttons were built with only a size.
            for (int i = 0; i < flagButtons.size(); i++) {
                AbstractButton b = flagButtons.get(i);
                b.setWidth(lay.flagW);
                b.setX(lay.flagX(x, i));
                b.setY(btnY);
                b.extractRenderState(graphics, mouseX, mouseY, partialTick);
            }
            if (removeButton != null) {
                removeButton.setX(lay.flagX(x, FLAG_COUNT) + 2);
                removeButton.setY(btnY);
                removeButton.extractRenderState(graphics, mouseX, mouseY, partialTick);
            }
        }

        @Override
        public List<? extends GuiEventListener> children() {
            List<GuiEventListener> kids = new ArrayList<>();
            kids.add(face);
            kids.addAll(flagButtons);
            if (removeButton != null) kids.add(removeButton);
            return kids;
        }

        @Override
        public List<? extends NarratableEntry> narratables() {
            return narratables;
        }
    }
}
