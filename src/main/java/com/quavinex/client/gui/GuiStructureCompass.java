/*
 * Screen for picking a structure to locate. A row of three dimension buttons enables and ticks
 * only the player's current dimension, and below it sit buttons for each structure type available
 * in that dimension, in up to two columns. Clicking a structure button sends a locate request for
 * that type to the server and closes the screen. The dimension id read at layout time decides both
 * which dimension button is active and which structures are listed.
 */
package com.quavinex.client.gui;

import com.quavinex.network.ModNetwork;
import com.quavinex.network.PacketLocateStructure;
import com.quavinex.structure.StructureTargetType;

import java.io.IOException;
import java.util.List;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.resources.I18n;
import net.minecraft.world.DimensionType;

/**
 * 结构罗盘界面：
 * <ul>
 *   <li>顶部显示三个维度按钮，仅当前维度可用并带勾选标记；</li>
 *   <li>下方最多两列排布当前维度可定位的结构按钮。</li>
 * </ul>
 */
public class GuiStructureCompass extends GuiScreen {

    private static final int BUTTON_WIDTH = 140;
    private static final int BUTTON_HEIGHT = 20;
    private static final int DIMENSION_BUTTON_WIDTH = 100;

    private static final int PANEL_WIDTH = 360;
    private static final int PANEL_HEIGHT = 200;
    private static final int ACCENT = 0xFFE8B86D;
    private static final int BG_OUTER = 0xFF1A1814;
    private static final int BG_INNER = 0xF024211C;
    private static final int TITLE = 0xFFF5F0E6;
    private static final int MUTED = 0xFFA89F90;

    /**
     * Player's dimension id, captured at each layout and read by addDimensionButton, so it must be
     * set before those calls.
     */
    private int currentDim;

    @Override
    public void func_73866_w_() {
        this.field_146292_n.clear();
        currentDim = this.field_146297_k.field_71439_g.field_71093_bK;

        int centerX = this.field_146294_l / 2;
        int panelTop = this.field_146295_m / 2 - PANEL_HEIGHT / 2;

        // 维度按钮（仅作展示，点击无效果）
        int dimStartY = panelTop + 36;
        // Three 100-pixel buttons with two 8-pixel gaps take 300 + 16 = 316 pixels, centred on the
        // screen.
        int dimRowWidth = DIMENSION_BUTTON_WIDTH * 3 + 16;
        int dimRowX = centerX - dimRowWidth / 2;

        addDimensionButton(10, dimRowX, dimStartY, DimensionType.OVERWORLD, "dimension.quavinex.overworld");
        addDimensionButton(11, dimRowX + DIMENSION_BUTTON_WIDTH + 8, dimStartY,
                DimensionType.NETHER, "dimension.quavinex.nether");
        addDimensionButton(12, dimRowX + (DIMENSION_BUTTON_WIDTH + 8) * 2, dimStartY,
                DimensionType.THE_END, "dimension.quavinex.end");

        // 结构按钮（最多两列）
        List<StructureTargetType> types = StructureTargetType.forDimension(currentDim);
        int structStartY = dimStartY + BUTTON_HEIGHT + 16;
        // One column for zero or one type, otherwise two; for example, 5 types give rows 0 to 2,
        // with the fifth button alone in the left column of row 2.
        int cols = Math.min(2, Math.max(1, types.size()));
        // The row is 140 pixels wide for one column and 288 for two.
        int totalWidth = cols * BUTTON_WIDTH + (cols - 1) * 8;
        int startX = centerX - totalWidth / 2;

        for (int i = 0; i < types.size(); i++) {
            StructureTargetType type = types.get(i);
            int col = i % cols;
            int row = i / cols;
            int x = startX + col * (BUTTON_WIDTH + 8);
            int y = structStartY + row * (BUTTON_HEIGHT + 6);

            // The cost is fixed at 5 and matches the footer text; it only appears in the label,
            // because the request carries just the type.
            int cost = 5;
            String label = type.getDisplayName().func_150260_c()
                    + I18n.func_135052_a("screen.quavinex.cost_suffix", cost);
            // Ids are 100 plus the enum ordinal, so the click handler recovers the type by
            // subtracting 100; the dimension buttons use 10 to 12 and never reach that branch.
            this.field_146292_n.add(new GuiButton(100 + type.ordinal(), x, y, BUTTON_WIDTH, BUTTON_HEIGHT, label));
        }
    }

    private void addDimensionButton(int id, int x, int y, DimensionType dim, String langKey) {
        // Compares the player's dimension id with this dimension's id; a player in any other
        // dimension leaves all three buttons disabled and unticked.
        boolean enabled = currentDim == dim.func_186068_a();
        String label = I18n.func_135052_a(langKey);
        if (enabled) {
            label += " \u2713";
        }
        GuiButton btn = new GuiButton(id, x, y, DIMENSION_BUTTON_WIDTH, BUTTON_HEIGHT, label);
        btn.field_146124_l = enabled;
        this.field_146292_n.add(btn);
    }

    @Override
    protected void func_146284_a(GuiButton button) throws IOException {
        if (button.field_146127_k >= 100) {
            StructureTargetType type = StructureTargetType.fromOrdinal(button.field_146127_k - 100);
            ModNetwork.CHANNEL.sendToServer(new PacketLocateStructure(type));
            // Setting a null screen closes the compass right after the request is sent.
            this.field_146297_k.func_147108_a(null);
        }
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        int panelX = this.field_146294_l / 2 - PANEL_WIDTH / 2;
        int panelY = this.field_146295_m / 2 - PANEL_HEIGHT / 2;

        // 外框 + 主面板
        func_73734_a(panelX - 3, panelY - 3, panelX + PANEL_WIDTH + 3, panelY + PANEL_HEIGHT + 3, ACCENT);
        // Same framing as the power list: accent border, dark rim, inner panel and a translucent
        // divider under the title.
        func_73734_a(panelX - 1, panelY - 1, panelX + PANEL_WIDTH + 1, panelY + PANEL_HEIGHT + 1, BG_OUTER);
        func_73734_a(panelX, panelY, panelX + PANEL_WIDTH, panelY + PANEL_HEIGHT, BG_INNER);
        func_73734_a(panelX + 12, panelY + 30, panelX + PANEL_WIDTH - 12, panelY + 31, 0x55E8B86D);

        func_73732_a(this.field_146289_q,
                I18n.func_135052_a("screen.quavinex.structure_compass"),
                this.field_146294_l / 2, panelY + 10, TITLE);

        func_73732_a(this.field_146289_q,
                I18n.func_135052_a("screen.quavinex.current_dimension_hint"),
                this.field_146294_l / 2, panelY + 22, MUTED);

        func_73732_a(this.field_146289_q,
                I18n.func_135052_a("screen.quavinex.locate_cost", 5),
                this.field_146294_l / 2, panelY + PANEL_HEIGHT - 16, ACCENT);

        super.func_73863_a(mouseX, mouseY, partialTicks);
    }

    @Override
    public boolean func_73868_f() {
        // Returning false keeps the game unpaused while the compass is open.
        return false;
    }
}
