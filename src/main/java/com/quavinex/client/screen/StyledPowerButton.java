/*
 * Draws buttons as rounded pills in their own fill, hover, border and text colours, with two
 * colour presets used by the screens. The pill is painted twice: first at full size in the border
 * colour, then one pixel inset in the fill colour, leaving a one-pixel outline. Inactive buttons
 * ignore the stored colours and use fixed greys, and the hover colour only shows while a button is
 * active.
 */
package com.quavinex.client.screen;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;

public class StyledPowerButton extends Button {
	private final int fillColor;
	private final int hoverColor;
	private final int borderColor;
	private final int textColor;

	public StyledPowerButton(int x, int y, int width, int height, Component message,
			OnPress onPress, int fillColor, int hoverColor, int borderColor, int textColor) {
		super(x, y, width, height, message, onPress, DEFAULT_NARRATION);
		this.fillColor = fillColor;
		this.hoverColor = hoverColor;
		this.borderColor = borderColor;
		this.textColor = textColor;
	}

	public static StyledPowerButton primary(int x, int y, int w, int h, Component msg, OnPress onPress) {
		return new StyledPowerButton(x, y, w, h, msg, onPress,
			0xE02A2A2A, 0xF03A3A3A, 0xFFE8B86D, 0xFFF5F0E6);
	}

	public static StyledPowerButton muted(int x, int y, int w, int h, Component msg, OnPress onPress) {
		return new StyledPowerButton(x, y, w, h, msg, onPress,
			0xD01E1E1E, 0xE02C2C2C, 0xFF8A8070, 0xFFD8D0C4);
	}

	@Override
	protected void extractContents(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
		// Keyboard focus counts as hover, so a focused button is drawn in its hover colour.
		boolean hovered = isHoveredOrFocused() && active;
		int fill = !active ? 0xA0151515 : hovered ? hoverColor : fillColor;
		int border = !active ? 0xFF4A4A4A : borderColor;
		drawPill(graphics, getX(), getY(), getWidth(), getHeight(), fill, border);
		int color = active ? textColor : 0xFF777777;
		graphics.centeredText(Minecraft.getInstance().font, getMessage(),
			getX() + getWidth() / 2, getY() + (getHeight() - 8) / 2, color);
	}

	static void drawPill(GuiGraphicsExtractor graphics, int x, int y, int w, int h, int fill, int border) {
		// The corner radius is half the height clamped to 4..10: a height of 18 gives 9, 20 gives
		// 10, and 6 is raised to 4.
		int r = Mth.clamp(h / 2, 4, 10);
		graphics.fill(x + r, y, x + w - r, y + h, border);
		graphics.fill(x, y + r, x + w, y + h - r, border);
		fillCircleApprox(graphics, x + r, y + r, r, border);
		// The right and bottom corner centres sit one pixel further in, because each disc spans cx
		// - half to cx + half inclusive, so it ends on the last column x + w - 1.
		fillCircleApprox(graphics, x + w - r - 1, y + r, r, border);
		fillCircleApprox(graphics, x + r, y + h - r - 1, r, border);
		fillCircleApprox(graphics, x + w - r - 1, y + h - r - 1, r, border);
		int inset = 1;
		// The inner corner radius is one less than the outer but at least 2: r = 9 gives 8.
		int ir = Math.max(2, r - inset);
		graphics.fill(x + r, y + inset, x + w - r, y + h - inset, fill);
		graphics.fill(x + inset, y + r, x + w - inset, y + h - r, fill);
		fillCircleApprox(graphics, x + r, y + r, ir, fill);
		fillCircleApprox(graphics, x + w - r - 1, y + r, ir, fill);
		fillCircleApprox(graphics, x + r, y + h - r - 1, ir, fill);
		fillCircleApprox(graphics, x + w - r - 1, y + h - r - 1, ir, fill);
	}

	private static void fillCircleApprox(GuiGraphicsExtractor graphics, int cx, int cy, int radius, int color) {
		for (int dy = -radius; dy <= radius; dy++) {
			// Each row's half-width comes from Pythagoras and is truncated: radius 4 and dy 2 give
			// sqrt(12), which truncates to 3, a 7-pixel span.
			int half = (int) Math.sqrt(radius * radius - dy * dy);
			graphics.fill(cx - half, cy + dy, cx + half + 1, cy + dy + 1, color);
		}
	}
}
