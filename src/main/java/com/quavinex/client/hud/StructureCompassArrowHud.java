/*
 * Per-frame HUD for the structure compass. It first draws the found popup, then reads the active
 * target from the client networking state. It feeds the player's block position back through
 * tickPlayerPosition and reads the target again. When a target remains, it draws the horizontal
 * distance, the target type name and an arrow rotated toward the target relative to where the
 * player faces.
 */
package com.quavinex.client.hud;

import com.quavinex.client.network.StructureCompassClientNetworking;
import com.quavinex.structure.StructureTargetType;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Player;

import org.joml.Matrix3x2fStack;

public final class StructureCompassArrowHud {
    private StructureCompassArrowHud() {
    }

    public static void extract(GuiGraphicsExtractor graphics, DeltaTracker deltaTracker) {
        // Runs before every check, so the popup still plays while the HUD is hidden, a screen is
        // open or the target has just been cleared.
        StructureFoundAnimation.extract(graphics);

        Minecraft minecraft = Minecraft.getInstance();
        Player player = minecraft.player;
        BlockPos target = StructureCompassClientNetworking.getActiveTarget();
        if (player == null || minecraft.gui.hud.isHidden()) {
            return;
        }
        // tickPlayerPosition can change the active target, so it is read again instead of reusing
        // the old value.
        if (target != null) {
            StructureCompassClientNetworking.tickPlayerPosition(player.blockPosition());
            target = StructureCompassClientNetworking.getActiveTarget();
        }
        // The arrow is suppressed while any screen is open, but the position tick above still ran
        // this frame.
        if (target == null || minecraft.gui.screen() != null) {
            return;
        }

        float partialTick = deltaTracker.getGameTimeDeltaPartialTick(false);
        int centerX = graphics.guiWidth() / 2;
        int centerY = graphics.guiHeight() - 72;

        // Offsets go to the block center on X and Z only; height is ignored, so distance is purely
        // horizontal.
        double dx = target.getX() + 0.5D - player.getX();
        double dz = target.getZ() + 0.5D - player.getZ();
        double distance = Math.sqrt(dx * dx + dz * dz);
        // atan2(-dx, dz) yields a yaw where 0 faces +Z and 90 faces -X. A target due west (dx =
        // -10, dz = 0) gives 90, so a player with yaw 90 gets angle 0 and the arrow points
        // straight up.
        float targetYaw = (float) (Mth.atan2(-dx, dz) * Mth.RAD_TO_DEG);
        float playerYaw = player.getViewYRot(partialTick);
        float angleDegrees = Mth.wrapDegrees(targetYaw - playerYaw);

        graphics.centeredText(
                minecraft.font,
                Component.translatable("hud.quavinex.distance", (int) distance),
                centerX,
                centerY - 28,
                0xFFFFFFFF
        );

        StructureTargetType type = StructureCompassClientNetworking.getActiveType();
        if (type != null) {
            graphics.centeredText(minecraft.font, type.getDisplayName(), centerX, centerY - 40, 0xFFAAFFAA);
        }

        Matrix3x2fStack pose = graphics.pose();
        pose.pushMatrix();
        pose.translate(centerX, centerY);
        // Rotation is about the anchor point; the arrow is drawn with its tip at negative y, so 0
        // degrees means straight ahead.
        pose.rotate((float) Math.toRadians(angleDegrees));
        drawArrow(graphics, 0xFF55FF55);
        pose.popMatrix();
    }

    private static void drawArrow(GuiGraphicsExtractor graphics, int color) {
        // Triangle rows widen every two pixels: y = 0 is a 1 px tip at -12, and y = 12 (halfWidth
        // 6) spans -6 to 7, 13 px wide at the base line.
        int size = 12;
        for (int y = 0; y <= size; y++) {
            int halfWidth = y / 2;
            int drawY = y - size;
            graphics.fill(-halfWidth, drawY, halfWidth + 1, drawY + 1, color);
        }
        // Stem 5 px wide, running 8 px down from the triangle base.
        graphics.fill(-2, 0, 3, 8, color);
    }
}
