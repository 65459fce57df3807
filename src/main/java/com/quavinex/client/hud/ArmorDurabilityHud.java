/*
 * Draws the remaining durability of each worn armor piece as an icon plus a number, in a column
 * left of the screen center above the hotbar. Nothing is drawn when there is no player, the HUD is
 * hidden or any screen is open.
 */
package com.quavinex.client.hud;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public final class ArmorDurabilityHud {
    /**
     * Array index sets the row, so HEAD is the top row and FEET the bottom, 12 px apart.
     */
    private static final EquipmentSlot[] ARMOR_SLOTS = {
            EquipmentSlot.HEAD,
            EquipmentSlot.CHEST,
            EquipmentSlot.LEGS,
            EquipmentSlot.FEET
    };

    private ArmorDurabilityHud() {
    }

    public static void extract(GuiGraphicsExtractor graphics, DeltaTracker deltaTracker) {
        Minecraft minecraft = Minecraft.getInstance();
        Player player = minecraft.player;
        if (player == null || minecraft.gui.hud.isHidden() || minecraft.gui.screen() != null) {
            return;
        }

        int screenWidth = graphics.guiWidth();
        int screenHeight = graphics.guiHeight();
        // Anchor 120 px left of center and 70 px above the bottom edge; the four rows span baseY
        // to baseY + 36.
        int baseX = screenWidth / 2 - 120;
        int baseY = screenHeight - 70;

        for (int i = 0; i < ARMOR_SLOTS.length; i++) {
            ItemStack stack = player.getItemBySlot(ARMOR_SLOTS[i]);
            // Skipped slots still use their index for y, so an empty chest slot leaves a gap
            // between helmet and leggings.
            if (stack.isEmpty() || !stack.isDamageableItem()) {
                continue;
            }

            int remaining = stack.getMaxDamage() - stack.getDamageValue();
            // Red at or below a quarter of max, using integer division: max 55 gives a threshold
            // of 13, so 13 left is red and 14 is green.
            int color = remaining <= stack.getMaxDamage() / 4 ? 0xFFFF5555 : 0xFF55FF55;
            Component text = Component.literal(String.valueOf(remaining));

            int y = baseY + i * 12;
            // The 16 px item icon sits 2 px above the row line, and the number is drawn 18 px to
            // its right with a shadow.
            graphics.item(stack, baseX, y - 2);
            graphics.text(minecraft.font, text, baseX + 18, y + 2, color, true);
        }
    }
}
