/*
 * Screen listing every power type whose maximum level is above zero, one button per row and eight
 * rows at a time, with up and down buttons to scroll. Each row shows the player's current level,
 * the maximum and the cost of the next level, and rows with no further level are disabled.
 * Clicking an enabled row sends an upgrade request for that type to the server. Scrolling and
 * upgrading both rebuild every button from the current scroll value.
 */
package com.quavinex.client.gui;

import com.quavinex.network.ModNetwork;
import com.quavinex.network.PacketUpgradePower;
import com.quavinex.power.PlayerPowers;
import com.quavinex.power.PowerAttachments;
import com.quavinex.power.PowerType;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.resources.I18n;
import net.minecraft.entity.player.EntityPlayer;

public class GuiPowerList extends GuiScreen {

    private static final int PANEL_WIDTH = 340;
    private static final int PANEL_HEIGHT = 230;
    private static final int ROW_HEIGHT = 22;

    private static final int BG_OUTER = 0xFF1A1814;
    private static final int BG_INNER = 0xF024211C;
    private static final int ACCENT = 0xFFE8B86D;
    private static final int TITLE = 0xFFF5F0E6;
    private static final int MUTED = 0xFFA89F90;

    /**
     * Index of the first visible power type; clamped to 0..size-8 each time the buttons are
     * rebuilt.
     */
    private int scroll;
    private final List<PowerType> activeTypes = new ArrayList<>();

    /**
     * Types with maxLevel 0 are left out, so row positions map only onto upgradeable types.
     */
    public GuiPowerList() {
        for (PowerType t : PowerType.values()) {
            if (t.maxLevel() > 0) {
                activeTypes.add(t);
            }
        }
    }

    @Override
    public void func_73866_w_() {
        this.field_146292_n.clear();
        int panelX = this.field_146294_l / 2 - PANEL_WIDTH / 2;
        int panelY = this.field_146295_m / 2 - PANEL_HEIGHT / 2;
        EntityPlayer player = this.field_146297_k.field_71439_g;
        PlayerPowers powers = PowerAttachments.get(player);

        int visible = 8;
        int maxScroll = Math.max(0, activeTypes.size() - visible);
        // For example, 10 types give maxScroll 2, so a scroll of 5 becomes 2; with 8 or fewer
        // types, scroll is always 0.
        scroll = Math.max(0, Math.min(scroll, maxScroll));

        for (int i = 0; i < visible && scroll + i < activeTypes.size(); i++) {
            PowerType type = activeTypes.get(scroll + i);
            int level = powers.getLevel(type);
            int rowY = panelY + 36 + i * ROW_HEIGHT;
            // A negative cost marks a power with no further level, so that row uses the max-level
            // label and is disabled.
            int cost = type.costForNextLevel(level);
            String label = cost < 0
                    ? I18n.func_135052_a("screen.quavinex.power_row_max",
                            I18n.func_135052_a(type.displayNameKey()), level, type.maxLevel())
                    : I18n.func_135052_a("screen.quavinex.power_row",
                            I18n.func_135052_a(type.displayNameKey()), level, type.maxLevel(), cost);
            // Row ids are 100 plus the row offset, not the type index, so the click handler adds
            // scroll back to find the type.
            GuiButton btn = new GuiButton(100 + i, panelX + 14, rowY, PANEL_WIDTH - 28, 18, label);
            btn.field_146124_l = cost >= 0;
            this.field_146292_n.add(btn);
        }

        // Ids 1 and 2 are the scroll up and scroll down buttons.
        this.field_146292_n.add(new GuiButton(1, panelX + PANEL_WIDTH - 40, panelY + 10, 26, 18, "\u25b2"));
        this.field_146292_n.add(new GuiButton(2, panelX + PANEL_WIDTH - 40, panelY + PANEL_HEIGHT - 28, 26, 18, "\u25bc"));
    }

    @Override
    protected void func_146284_a(GuiButton button) throws IOException {
        int visible = 8;
        int maxScroll = Math.max(0, activeTypes.size() - visible);
        if (button.field_146127_k == 1) {
            scroll = Math.max(0, scroll - 1);
            func_73866_w_();
            return;
        }
        if (button.field_146127_k == 2) {
            scroll = Math.min(maxScroll, scroll + 1);
            func_73866_w_();
            return;
        }
        if (button.field_146127_k >= 100) {
            // For example, with scroll 2 the button with id 103 maps to type index 5.
            int index = scroll + (button.field_146127_k - 100);
            if (index >= 0 && index < activeTypes.size()) {
                ModNetwork.CHANNEL.sendToServer(new PacketUpgradePower(activeTypes.get(index)));
                // The labels are rebuilt from whatever powers data the client holds at this
                // moment.
                func_73866_w_();
            }
        }
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        int panelX = this.field_146294_l / 2 - PANEL_WIDTH / 2;
        int panelY = this.field_146295_m / 2 - PANEL_HEIGHT / 2;

        // Three nested rectangles give an accent border, a dark rim and the inner panel, and a
        // thin translucent accent line separates the header.
        func_73734_a(panelX - 3, panelY - 3, panelX + PANEL_WIDTH + 3, panelY + PANEL_HEIGHT + 3, ACCENT);
        func_73734_a(panelX - 1, panelY - 1, panelX + PANEL_WIDTH + 1, panelY + PANEL_HEIGHT + 1, BG_OUTER);
        func_73734_a(panelX, panelY, panelX + PANEL_WIDTH, panelY + PANEL_HEIGHT, BG_INNER);
        func_73734_a(panelX + 10, panelY + 28, panelX + PANEL_WIDTH - 10, panelY + 29, 0x55E8B86D);

        func_73732_a(this.field_146289_q, I18n.func_135052_a("screen.quavinex.power_list"),
                this.field_146294_l / 2, panelY + 10, TITLE);
        func_73732_a(this.field_146289_q, I18n.func_135052_a("screen.quavinex.power_hint"),
                this.field_146294_l / 2, panelY + 20, MUTED);

        super.func_73863_a(mouseX, mouseY, partialTicks);
    }

    @Override
    public boolean func_73868_f() {
        // Returning false keeps the game running while the screen is open.
        return false;
    }
}
