/*
 * Renders a shulker box's contents as a tooltip panel: a framed box with a title line above a 9×3
 * grid of slot tiles, each showing its item and decorations. getWidth and getHeight return fixed
 * sizes built from the layout constants, and extractImage calls them again so the frame fills
 * exactly the space the tooltip reserves. Every colour goes through withAlpha using the fade alpha
 * from ShulkerPreviewState, floored at 0.85.
 */
package com.quavinex.client.tooltip;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipComponent;
import net.minecraft.core.NonNullList;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemContainerContents;

/**
 * Draws the 3×9 shulker preview in its own framed box: a title line above a
 * grid of 18 px slot tiles.
 */
public record ShulkerBoxPreviewTooltipComponent(ItemContainerContents contents, Component title) implements ClientTooltipComponent {
	private static final int SLOT_SIZE = 18;
	private static final int GRID_WIDTH = 9;
	private static final int GRID_HEIGHT = 3;
	private static final int PADDING = 8;
	private static final int TITLE_HEIGHT = 12;
	private static final int SLOT_COUNT = GRID_WIDTH * GRID_HEIGHT;

	@Override
	public int getHeight(Font font) {
		// Worked value: 8*2 + 12 + 3*18 + 2 = 84 px.
		return PADDING * 2 + TITLE_HEIGHT + GRID_HEIGHT * SLOT_SIZE + 2;
	}

	@Override
	public int getWidth(Font font) {
		// Worked value: 8*2 + 9*18 = 178 px.
		return PADDING * 2 + GRID_WIDTH * SLOT_SIZE;
	}

	@Override
	public void extractImage(Font font, int x, int y, int width, int height, GuiGraphicsExtractor graphics) {
		// A floor keeps the preview legible even at the start of the fade.
		float alpha = Math.max(ShulkerPreviewState.getAlpha(), 0.85F);
		int boxWidth = getWidth(font);
		int boxHeight = getHeight(font);
		int border = withAlpha(0xFF3A8FD6, alpha);
		int outer = withAlpha(0xF0183A68, alpha);
		int inner = withAlpha(0xE0102848, alpha);
		int titleColor = withAlpha(0xFFFFFFFF, alpha);
		int slotBg = withAlpha(0xAA000000, alpha);
		int slotEdge = withAlpha(0x662A6FA8, alpha);

		// Frame: 1px border, outer fill, then an inner fill inset by 2px.
		graphics.fill(x - 1, y - 1, x + boxWidth + 1, y + boxHeight + 1, border);
		graphics.fill(x, y, x + boxWidth, y + boxHeight, outer);
		graphics.fill(x + 2, y + 2, x + boxWidth - 2, y + boxHeight - 2, inner);

		graphics.text(font, title, x + PADDING, y + PADDING - 1, titleColor, false);

		int gridX = x + PADDING;
		int gridY = y + PADDING + TITLE_HEIGHT;
		// The list starts as 27 empty stacks, so slots the contents do not fill are drawn as bare
		// tiles.
		NonNullList<ItemStack> items = NonNullList.withSize(SLOT_COUNT, ItemStack.EMPTY);
		contents.copyInto(items);

		for (int slot = 0; slot < SLOT_COUNT; slot++) {
			// Slots run row-major, so slot 10 lands at row 1, column 1, 18 px right of and 18 px
			// below the grid origin.
			int row = slot / GRID_WIDTH;
			int col = slot % GRID_WIDTH;
			int slotX = gridX + col * SLOT_SIZE;
			int slotY = gridY + row * SLOT_SIZE;
			// The 18 px edge tile starts 1 px up-left and the 16 px background sits inside it,
			// leaving a 1 px edge on every side.
			graphics.fill(slotX - 1, slotY - 1, slotX + SLOT_SIZE - 1, slotY + SLOT_SIZE - 1, slotEdge);
			graphics.fill(slotX, slotY, slotX + SLOT_SIZE - 2, slotY + SLOT_SIZE - 2, slotBg);

			ItemStack stack = items.get(slot);
			if (!stack.isEmpty()) {
				graphics.item(stack, slotX, slotY);
				graphics.itemDecorations(font, stack, slotX, slotY);
			}
		}
	}

	/** Scales a colour's alpha channel, keeping RGB. */
	private static int withAlpha(int argb, float alpha) {
		int a = argb >>> 24 & 0xFF;
		int rgb = argb & 0x00FFFFFF;
		// Example: alpha 0xAA (170) at 0.85 rounds 144.5 up to 145; the clamp keeps the result
		// within one byte.
		int outA = Mth.clamp(Math.round(a * alpha), 0, 255);
		return outA << 24 | rgb;
	}
}
