/*
 * Timed popup driven by wall-clock milliseconds. play records a start time and type, and extract,
 * called every frame by the compass arrow HUD, draws a fading, briefly enlarged panel with a check
 * mark and two text lines. After the duration it clears its own state on the next frame; reset
 * clears it at once.
 */
package com.quavinex.client.hud;

import com.quavinex.structure.StructureTargetType;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraft.util.Util;

import org.joml.Matrix3x2fStack;

/**
 * Popup panel shown when a structure compass target is reached.
 */
public final class StructureFoundAnimation {
    /**
     * Total lifetime of 2.2 s, including the fade in and fade out.
     */
    private static final long DURATION_MS = 2200L;

    /**
     * -1 marks the idle state; any value of zero or more is a start time.
     */
    private static long startMs = -1L;
    private static StructureTargetType foundType = null;

    private StructureFoundAnimation() {
    }

    public static void play(StructureTargetType type) {
        startMs = Util.getMillis();
        foundType = type;
    }

    public static void reset() {
        startMs = -1L;
        foundType = null;
    }

    public static boolean isPlaying() {
        // True only in the window from start to start + 2200 ms, end excluded.
        return startMs >= 0L && Util.getMillis() - startMs < DURATION_MS;
    }

    public static void extract(GuiGraphicsExtractor graphics) {
        if (!isPlaying() || foundType == null) {
            // Expired state is cleared lazily here; when the start is set but the type is null
            // during the window, it simply returns.
            if (startMs >= 0L && !isPlaying()) {
                startMs = -1L;
                foundType = null;
            }
            return;
        }

        Minecraft minecraft = Minecraft.getInstance();
        // Progress from 0 to 1 across the duration.
        float t = (Util.getMillis() - startMs) / (float) DURATION_MS;
        // Fades in over the first 15%, reaching full alpha at t = 0.15 (330 ms).
        float alpha = Mth.clamp(t / 0.15F, 0.0F, 1.0F);
        // Fades out over the last 25%: at t = 0.875 the factor is 1 - 0.125 / 0.25 = 0.5.
        if (t > 0.75F) {
            alpha *= Mth.clamp(1.0F - (t - 0.75F) / 0.25F, 0.0F, 1.0F);
        }
        // Scale bump: sin peaks at t = 0.175 for a scale of 1.25, returns to 1.0 at t = 0.35 and
        // stays there because t is clamped.
        float pop = 1.0F + 0.25F * (float) Math.sin(Mth.clamp(t, 0.0F, 0.35F) / 0.35F * Math.PI);

        int centerX = graphics.guiWidth() / 2;
        int centerY = graphics.guiHeight() / 2 - 30;

        // Scale applies only to the panel and check mark; the matrix is popped before the text, so
        // the text keeps normal size at fixed offsets.
        Matrix3x2fStack pose = graphics.pose();
        pose.pushMatrix();
        pose.translate(centerX, centerY);
        pose.scale(pop, pop);

        int panelW = 160;
        int panelH = 56;
        int x = -panelW / 2;
        int y = -panelH / 2;
        // Three nested fills: a 2 px outer border, the body, and a panel inset by 3 px.
        graphics.fill(x - 2, y - 2, x + panelW + 2, y + panelH + 2, withAlpha(0xFF3DDC84, alpha));
        graphics.fill(x, y, x + panelW, y + panelH, withAlpha(0xE0122B1A, alpha));
        graphics.fill(x + 3, y + 3, x + panelW - 3, y + panelH - 3, withAlpha(0xC01B3D28, alpha));

        drawCheck(graphics, -8, -6, withAlpha(0xFF55FF55, alpha));
        pose.popMatrix();

        graphics.centeredText(
                minecraft.font,
                Component.translatable("hud.quavinex.structure_reached"),
                centerX,
                centerY - 6,
                withAlpha(0xFFFFFFFF, alpha)
        );
        graphics.centeredText(
                minecraft.font,
                foundType.getDisplayName(),
                centerX,
                centerY + 8,
                withAlpha(0xFFAAFFAA, alpha)
        );
    }

    /**
     * The check is built from 3x3 squares on two diagonals: a short stroke of 5 steps down-right,
     * then a long stroke of 10 steps up-right.
     */
    private static void drawCheck(GuiGraphicsExtractor graphics, int x, int y, int color) {
        for (int i = 0; i < 5; i++) {
            graphics.fill(x + i, y + 6 + i, x + i + 3, y + 9 + i, color);
        }
        for (int i = 0; i < 10; i++) {
            graphics.fill(x + 4 + i, y + 10 - i, x + 7 + i, y + 13 - i, color);
        }
    }

    /**
     * Scales the color's own alpha byte and keeps RGB: 0xE0 (224) at alpha 0.5 becomes 112, and
     * alpha 0 gives fully transparent.
     */
    private static int withAlpha(int argb, float alpha) {
        int a = (argb >>> 24) & 0xFF;
        int rgb = argb & 0x00FFFFFF;
        int outA = Mth.clamp(Math.round(a * alpha), 0, 255);
        return (outA << 24) | rgb;
    }
}
