/*
 * Shows a two-tab social screen, friends and party, that lists players from the snapshots held in
 * SocialClientState, with action buttons on each row. init builds the tab buttons, the scrolling
 * player list and the bottom party controls, then fills the list from cached state and asks the
 * server for a fresh snapshot of the current tab. Switching tabs updates the shared active tab,
 * rebuilds the list and sends a new request. Remove, kick and leave actions first open a
 * confirmation screen whose parent is this screen. Rows are rebuilt from scratch on each refresh,
 * not updated in place.
 */
package com.selnenix.client.social;

import com.selnenix.api.social.SocialHubTab;
import com.selnenix.api.social.network.SocialFriendsSnapshotPayload;
import com.selnenix.api.social.network.SocialPartySnapshotPayload;
import com.selnenix.client.friends.FriendClientNetworking;
import com.selnenix.client.party.PartyClientNetworking;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractButton;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.ContainerObjectSelectionList;
import net.minecraft.client.gui.components.PlayerFaceWidget;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarratableEntry;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public final class SocialHubScreen extends Screen {
    /**
     * Row height in pixels: it fits a 24 px face, two text lines drawn at y+6 and y+18, and 20 px
     * buttons centred vertically.
     */
    private static final int LIST_ITEM_HEIGHT = 36;

    /**
     * Kept as passed to the constructor; only tab changes when the user switches.
     */
    private final SocialHubTab initialTab;
    private SocialHubTab tab;
    private Button friendsTabButton;
    private Button partyTabButton;
    private Button leaveButton;
    private AbstractButton tpLeaderButton;
    private AbstractButton summonButton;

    private SocialPlayerList list;

    /**
     * Replaced by refreshList with the hint for the current tab, and drawn in the background only
     * while the list has no entries.
     */
    private Component emptyHint = Component.empty();

    public SocialHubScreen(SocialHubTab initialTab) {
        super(Component.literal("Social"));
        this.initialTab = initialTab;
        this.tab = initialTab;
    }

    public SocialHubTab tab() {
        return tab;
    }

    @Override
    protected void init() {
        // Stores the current tab in shared client state before building widgets; switchTab does
        // the same on every change.
        SocialClientState.setActiveTab(tab);
        if (this.minecraft != null) {
            SocialSkinCache.refresh(this.minecraft);
        }

        // Panel width is capped at 360 and keeps a 20 px margin on each side. For example, a 300
        // px wide screen gives min(360, 260) = 260 with left edge 20, and an 854 px screen gives
        // 360 with left edge 247.
        int panelWidth = Math.min(360, width - 40);
        int panelLeft = (width - panelWidth) / 2;
        int tabY = 40;

        // Each tab button is half the panel minus 2 px, which leaves a 4 px gap between the two
        // halves.
        friendsTabButton = Button.builder(Component.literal("Amigos"), button -> switchTab(SocialHubTab.FRIENDS))
            .bounds(panelLeft, tabY, panelWidth / 2 - 2, 20)
            .build();
        partyTabButton = Button.builder(Component.literal("Grupo"), button -> switchTab(SocialHubTab.PARTY))
            .bounds(panelLeft + panelWidth / 2 + 2, tabY, panelWidth / 2 - 2, 20)
            .build();
        addRenderableWidget(friendsTabButton);
        addRenderableWidget(partyTabButton);

        int listTop = tabY + 28;
        int listBottomPad = 78;
        // The list starts at y 68 and leaves 78 px at the bottom for the party buttons. For
        // example, height 240 gives 240 - 68 - 78 = 94. On very short windows the 80 px floor can
        // push the list over those buttons.
        int listHeight = Math.max(80, height - listTop - listBottomPad);
        list = new SocialPlayerList(this.minecraft, panelWidth, listHeight, listTop, LIST_ITEM_HEIGHT);
        list.setX(panelLeft);
        addRenderableWidget(list);

        // The arguments are width, height, label, tooltip supplier, total cooldown in seconds, a
        // supplier for the ready-at time and the click action. The action stamps the local
        // cooldown in SocialClientState before sending the request, and the button reads its ready
        // time back from that same state through the method reference.
        tpLeaderButton = new CooldownButton(
            panelWidth / 2 - 2,
            20,
            Component.literal("Ir ao lider"),
            () -> Component.literal("Teleporta voce ate o lider do grupo.\nHa um cooldown de 10 min"),
            SocialClientState.toLeaderCooldownTotalSeconds(),
            SocialClientState::toLeaderReadyAtMillis,
            () -> {
                SocialClientState.markToLeaderCooldownLocal();
                SocialClientNetworking.tpToLeader();
            }
        );
        tpLeaderButton.setX(panelLeft);
        // The two cooldown buttons share a row at height - 64, and the leave button sits below at
        // height - 40; both lie inside the 78 px bottom pad.
        tpLeaderButton.setY(height - 64);
        summonButton = new CooldownButton(
            panelWidth / 2 - 2,
            20,
            Component.literal("Chamar grupo"),
            () -> Component.literal("Traz os membros do grupo ate voce.\nHa um cooldown de 30 min"),
            SocialClientState.summonCooldownTotalSeconds(),
            SocialClientState::summonReadyAtMillis,
            () -> {
                SocialClientState.markSummonCooldownLocal();
                SocialClientNetworking.summonParty();
            }
        );
        summonButton.setX(panelLeft + panelWidth / 2 + 2);
        summonButton.setY(height - 64);
        leaveButton = Button.builder(Component.literal("Sair do grupo"), button -> confirmLeaveParty())
            .bounds(panelLeft, height - 40, panelWidth, 20)
            .build();
        // All three bottom buttons are always added here, and refreshList decides which ones are
        // visible for the current tab and party role.
        addRenderableWidget(tpLeaderButton);
        addRenderableWidget(summonButton);
        addRenderableWidget(leaveButton);

        // The list first shows whatever snapshot is already cached, then a fresh snapshot of this
        // tab is requested from the server.
        refreshList();
        SocialClientNetworking.request(tab);
    }

    /**
     * Selecting the tab already shown does nothing, so no duplicate request is sent.
     */
    private void switchTab(SocialHubTab next) {
        if (tab == next) {
            return;
        }
        tab = next;
        SocialClientState.setActiveTab(tab);
        refreshList();
        SocialClientNetworking.request(tab);
    }

    /**
     * Acts as a toggle. If the screen is on FRIENDS, openOnTab(FRIENDS) closes it, while
     * openOnTab(PARTY) switches to the party tab.
     */
    public void openOnTab(SocialHubTab next) {
        if (tab == next) {
            onClose();
            return;
        }
        switchTab(next);
    }

    /**
     * The refresh is queued on the client thread through execute, so the widget changes happen
     * there whichever thread calls this.
     */
    public void onSnapshotUpdated() {
        if (this.minecraft != null) {
            this.minecraft.execute(this::refreshList);
        }
    }

    /**
     * Called from a friend row's remove button. On confirm, the friend is removed and the party
     * link with that friend is also broken.
     */
    void confirmRemoveFriend(UUID uuid, String name) {
        if (minecraft == null) {
            return;
        }
        minecraft.gui.setScreen(new SocialConfirmScreen(
            this,
            "Tem certeza que deseja excluir " + name + " da sua lista de amigos?",
            () -> {
                SocialClientNetworking.removeFriend(uuid);
                leavePartyWithFriend(uuid);
            }
        ));
    }

    void confirmKickParty(UUID uuid, String name) {
        if (minecraft == null) {
            return;
        }
        minecraft.gui.setScreen(new SocialConfirmScreen(
            this,
            "Tem certeza que deseja expulsar " + name + " do grupo?",
            () -> SocialClientNetworking.kickParty(uuid)
        ));
    }

    void confirmLeaveParty() {
        if (minecraft == null) {
            return;
        }
        minecraft.gui.setScreen(new SocialConfirmScreen(
            this,
            "Tem certeza que deseja sair do grupo?",
            SocialClientNetworking::leaveParty
        ));
    }

    /**
     * Only acts when both this player and the removed friend are in the current party. A leader
     * kicks the friend; a plain member leaves the party instead, because only a leader can kick.
     */
    private void leavePartyWithFriend(UUID friendUuid) {
        if (minecraft == null || minecraft.player == null) {
            return;
        }
        UUID self = minecraft.player.getUUID();
        if (!SocialClientState.selfInParty(self)) {
            return;
        }
        boolean friendInParty = SocialClientState.party().members().stream()
            .anyMatch(m -> m.uuid().equals(friendUuid));
        if (!friendInParty) {
            return;
        }
        if (SocialClientState.selfIsPartyLeader(self)) {
            SocialClientNetworking.kickParty(friendUuid);
        } else {
            SocialClientNetworking.leaveParty();
        }
    }

    /**
     * Returns early before init has built the list, or while there is no local player. Every call
     * rebuilds all rows from the current snapshot.
     */
    private void refreshList() {
        if (list == null || minecraft == null || minecraft.player == null) {
            return;
        }

        UUID self = minecraft.player.getUUID();
        List<SocialPlayerEntry> entries = new ArrayList<>();

        if (tab == SocialHubTab.FRIENDS) {
            emptyHint = Component.literal("Nenhum amigo ainda. Use F perto de um jogador.")
                .withStyle(ChatFormatting.GRAY);
            // Party invites are offered when this player is not in a party or leads one; a
            // non-leader member gets no invite button.
            boolean canInvite = !SocialClientState.selfInParty(self) || SocialClientState.selfIsPartyLeader(self);
            for (var friend : SocialClientState.friends().friends()) {
                entries.add(SocialPlayerEntry.friend(this, friend, canInvite));
            }
            // The friends tab hides every party control, and the leave button is also deactivated.
            leaveButton.visible = false;
            leaveButton.active = false;
            tpLeaderButton.visible = false;
            summonButton.visible = false;
        } else {
            emptyHint = Component.literal("Voce nao esta em um grupo.").withStyle(ChatFormatting.GRAY);
            boolean leader = SocialClientState.selfIsPartyLeader(self);
            boolean inParty = SocialClientState.selfInParty(self);
            for (var member : SocialClientState.party().members()) {
                entries.add(SocialPlayerEntry.party(this, member, leader, self));
            }
            // Leave is shown to any party member. Teleport-to-leader is shown only to non-leaders
            // and summon only to the leader. Outside a party all three are hidden and the empty
            // hint can appear.
            leaveButton.visible = inParty;
            leaveButton.active = inParty;
            tpLeaderButton.visible = inParty && !leader;
            summonButton.visible = inParty && leader;
        }

        list.replaceEntries(entries);

        // The active tab label is drawn white and underlined; the other tab keeps the plain label.
        friendsTabButton.setMessage(tab == SocialHubTab.FRIENDS
            ? Component.literal("Amigos").withStyle(ChatFormatting.WHITE, ChatFormatting.UNDERLINE)
            : Component.literal("Amigos"));
        partyTabButton.setMessage(tab == SocialHubTab.PARTY
            ? Component.literal("Grupo").withStyle(ChatFormatting.WHITE, ChatFormatting.UNDERLINE)
            : Component.literal("Grupo"));
    }

    @Override
    public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        extractBlurredBackground(graphics);
        // The 0x99 alpha darkens the blurred world by about 60 percent before the title and the
        // empty hint are drawn on top.
        graphics.fill(0, 0, width, height, 0x99000000);
        graphics.centeredText(this.font, title, width / 2, 18, 0xFFFFFFFF);
        if (list != null && list.children().isEmpty()) {
            graphics.centeredText(this.font, emptyHint, width / 2, height / 2, 0xFFA0A0A0);
        }
    }

    @Override
    public boolean isPauseScreen() {
        return false;
    }

    public Minecraft client() {
        return minecraft;
    }

    public SocialHubTab initialTab() {
        return initialTab;
    }

    static final class SocialPlayerList extends ContainerObjectSelectionList<SocialPlayerEntry> {
        SocialPlayerList(Minecraft minecraft, int width, int height, int y, int itemHeight) {
            super(minecraft, width, height, y, itemHeight);
        }

        @Override
        public int getRowWidth() {
            // Rows are 16 px narrower than the list; for example, a 360 px panel gives 344 px
            // rows.
            return width - 16;
        }
    }

    /**
     * Each row holds one player's face, name, status and action buttons. The buttons belong to the
     * row and are moved into place every frame in extractContent.
     */
    static final class SocialPlayerEntry extends ContainerObjectSelectionList.Entry<SocialPlayerEntry> {
        private final SocialHubScreen screen;
        private final UUID uuid;
        private final String name;
        private final boolean online;
        private final boolean leader;
        private final PlayerFaceWidget face;
        private final List<AbstractButton> buttons = new ArrayList<>();
        /**
         * Built once in the constructor: the face first, then the action buttons in order.
         */
        private final List<NarratableEntry> narratables = new ArrayList<>();

        private SocialPlayerEntry(SocialHubScreen screen, UUID uuid, String name, boolean online, boolean leader,
                                  List<AbstractButton> actionButtons) {
            this.screen = screen;
            this.uuid = uuid;
            this.name = name;
            this.online = online;
            this.leader = leader;
            // The face profile is resolved once, when the row is built, so newer skin data appears
            // only after the next refreshList rebuilds the rows.
            this.face = new PlayerFaceWidget(24, SocialSkinCache.face(uuid, name));
            buttons.addAll(actionButtons);
            narratables.add(face);
            narratables.addAll(actionButtons);
        }

        /**
         * Buttons are added left to right. TP comes first for online friends only: in survival it
         * is a paid button with a cooldown, otherwise a free plain button. The invite comes next
         * when canInvite is true and the friend is online, and remove is always last. An offline
         * friend therefore gets only the remove button.
         */
        static SocialPlayerEntry friend(SocialHubScreen screen, SocialFriendsSnapshotPayload.Entry friend,
                                        boolean canInvite) {
            List<AbstractButton> actions = new ArrayList<>();
            if (friend.online()) {
                if (SocialClientState.survival()) {
                    actions.add(new CooldownButton(50, 20,
                        Component.literal("$10 TP"),
                        () -> Component.literal("Ao enviar TP Voce gastara 10 coins caso o TP for aceito.\nHa um cooldown de 30 min"),
                        SocialClientState.friendTpCooldownTotalSeconds(),
                        SocialClientState::friendTpReadyAtMillis,
                        () -> FriendClientNetworking.sendTpRequest(friend.uuid())));
                } else {
                    actions.add(Button.builder(Component.literal("TP"), button -> FriendClientNetworking.sendTpRequest(friend.uuid()))
                        .size(36, 20)
                        .tooltip(Tooltip.create(Component.literal("TP gratuito no lobby (sem cooldown).")))
                        .build());
                }
            }
            if (canInvite && friend.online()) {
                actions.add(Button.builder(Component.literal("Grupo"), button -> PartyClientNetworking.sendInvite(friend.uuid()))
                    .size(50, 20)
                    .build());
            }
            actions.add(Button.builder(Component.literal("Remover"), button -> screen.confirmRemoveFriend(friend.uuid(), friend.name()))
                .size(60, 20)
                .build());
            // Friend rows always pass false for leader, so they never show the leader suffix.
            return new SocialPlayerEntry(screen, friend.uuid(), friend.name(), friend.online(), false, actions);
        }

        static SocialPlayerEntry party(SocialHubScreen screen, SocialPartySnapshotPayload.Member member,
                                       boolean selfIsLeader, UUID self) {
            List<AbstractButton> actions = new ArrayList<>();
            // A kick button appears only when the viewer leads the party and the row is someone
            // other than the viewer.
            if (selfIsLeader && !member.uuid().equals(self)) {
                actions.add(Button.builder(Component.literal("Expulsar"), button -> screen.confirmKickParty(member.uuid(), member.name()))
                    .size(60, 20)
                    .build());
            }
            return new SocialPlayerEntry(screen, member.uuid(), member.name(), member.online(), member.leader(), actions);
        }

        @Override
        public void extractContent(GuiGraphicsExtractor graphics, int mouseX, int mouseY, boolean hovered, float partialTick) {
            int x = this.getContentX();
            int y = this.getContentY();
            int w = this.getContentWidth();
            int h = this.getContentHeight();
            graphics.fill(x, y, x + w, y + h, hovered ? 0x66888888 : 0x44000000);

            face.setX(x + 4);
            // Centres the 24 px face vertically; a 32 px content height, for example, gives an
            // offset of (32 - 24) / 2 = 4.
            face.setY(y + (h - 24) / 2);
            face.extractRenderState(graphics, mouseX, mouseY, partialTick);

            int textX = x + 34;
            graphics.text(screen.font, name, textX, y + 6, 0xFFFFFFFF, true);
            String status = online ? "online" : "offline";
            int statusColor = online ? 0xFF55FF55 : 0xFF888888;
            Component statusLine = leader
                ? Component.literal(status + " · lider").withStyle(ChatFormatting.YELLOW)
                : Component.literal(status);
            graphics.text(screen.font, statusLine, textX, y + 18, statusColor, true);

            // Buttons are laid out right-to-left from the row's right edge
            int btnX = x + w - 4;
            // Going from the last button to the first keeps the list order left to right. For
            // example, with x=10 and w=300 the cursor starts at 306; a 60 px button lands at 242,
            // a 50 px one at 188, and a 36 px one at 148.
            for (int i = buttons.size() - 1; i >= 0; i--) {
                var button = buttons.get(i);
                btnX -= button.getWidth() + 4;
                button.setX(btnX);
                button.setY(y + (h - 20) / 2);
                button.extractRenderState(graphics, mouseX, mouseY, partialTick);
            }
        }

        @Override
        public List<? extends GuiEventListener> children() {
            // Builds a new list on each call, with the face first and then the buttons; the row
            // uses it to route input to its widgets.
            List<GuiEventListener> kids = new ArrayList<>();
            kids.add(face);
            kids.addAll(buttons);
            return kids;
        }

        @Override
        public List<? extends NarratableEntry> narratables() {
            return narratables;
        }
    }
}
