/*
 * Draws a panel in the top-left corner listing every power type whose maxLevel is positive, each
 * shown as level out of max or as a maxed line. Levels and the visibility flag come from the local
 * player's PlayerPowers attachment. The panel is skipped when there is no player, the HUD is
 * hidden, a screen is open or the flag is off.
 */
package com.quavinex.client.hud;

import com.quavinex.power.PlayerPowers;
import com.quavinex.power.PowerAttachments;
import com.quavinex.power.PowerType;

import java.util.Arrays;
import java.util.List;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

public final class PowerHud {
    private static final int PANEL = 0xC01A1814;
    private static final int ACCENT = 0xFFE8B86D;
    private static final int TITLE = 0xFFF5F0E6;
    private static final int LINE = 0xFFD2C8B8;
    /**
     * Same color as ACCENT, so maxed rows match the left strip.
     */
    private static final int MAXED = 0xFFE8B86D;

    private PowerHud() {
    }

    public static void extract(GuiGraphicsExtractor graphics, DeltaTracker deltaTracker) {
        Minecraft minecraft = Minecraft.getInstance();
        Player player = minecraft.player;
        if (player == null || minecraft.gui.hud.isHidden() || minecraft.gui.screen() != null) {
            return;
        }

        PlayerPowers powers = PowerAttachments.get(player);
        if (!powers.isHudVisible()) {
            return;
        }

        // Types with maxLevel 0 or below get no row and do not add to the panel height.
        List<PowerType> types = Arrays.stream(PowerType.values())
                .filter(t -> t.maxLevel() > 0)
                .toList();

        int x = 6;
        int y = 6;
        int width = 126;
        // A 14 px header plus 11 px per row: three types give a height of 47.
        int height = 14 + types.size() * 11;

        // Layered fills: a translucent background, a 2 px accent strip on the left edge, and a 1
        // px faint top line at alpha 0x55.
        graphics.fill(x, y, x + width, y + height, PANEL);
        graphics.fill(x, y, x + 2, y + height, ACCENT);
        graphics.fill(x, y, x + width, y + 1, 0x55E8B86D);
        graphics.text(minecraft.font, Component.translatable("hud.quavinex.powers"), x + 8, y + 4, TITLE, false);

        int row = 0;
        for (PowerType type : types) {
            int level = powers.getLevel(type);
            int max = type.maxLevel();
            // Uses >=, so a level above max still shows the max line with max rather than the
            // stored level.
            boolean maxed = level >= max;
            Component text = maxed
                    ? Component.translatable("hud.quavinex.power_max", type.displayName(), max)
                    : Component.translatable("hud.quavinex.power_line", type.displayName(), level, max);
            // Rows start 15 px below the panel top with an 11 px step, matching the height formula
            // above.
            graphics.text(minecraft.font, text, x + 8, y + 15 + row * 11, maxed ? MAXED : LINE, false);
            row++;
        }
    }
}
