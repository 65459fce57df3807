// Stand-in for Minecraft's AbstractWidget: a box with a message that reacts to clicks when active.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget {
	private final int x;
	private final int y;
	private final int width;
	private final int height;
	private final Component message;
	private boolean hovered;
	public boolean active = true;
	public boolean visible = true;

	protected AbstractWidget(int x, int y, int width, int height, Component message) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.message = message;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public Component getMessage() {
		return message;
	}

	/**
	 * Focus is not tracked here, so this is only the hover from the last draw; the game's widget
	 * also answers true when focused.
	 */
	public boolean isHoveredOrFocused() {
		return hovered;
	}

	public boolean isMouseOver(double mouseX, double mouseY) {
		return mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
	}

	public final void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
		if (visible) {
			hovered = isMouseOver(mouseX, mouseY);
			extractContents(graphics, mouseX, mouseY, partialTick);
		}
	}

	protected abstract void extractContents(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick);

	public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
		// Any mouse button is accepted here, while the game's widget reacts only to buttons its
		// isValidClickButton allows, by default the left one.
		if (active && visible && isMouseOver(event.x(), event.y())) {
			onClick(event, doubleClick);
			return true;
		}
		return false;
	}

	public void onClick(MouseButtonEvent event, boolean doubleClick) {
	}
}
