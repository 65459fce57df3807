// Stand-in for Minecraft's Screen: title, size, widgets, drawing and clicks.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

public abstract class Screen {
	protected final Component title;
	public int width;
	public int height;
	protected Minecraft minecraft;
	protected Font font;
	private final List<AbstractWidget> children = new ArrayList<>();

	protected Screen(Component title) {
		this.title = title;
	}

	public final void init(Minecraft minecraft, int width, int height) {
		this.minecraft = minecraft;
		this.font = minecraft.font;
		this.width = width;
		this.height = height;
		rebuildWidgets();
	}

	protected void init() {
	}

	protected void rebuildWidgets() {
		clearWidgets();
		init();
	}

	protected void clearWidgets() {
		children.clear();
	}

	protected <T extends AbstractWidget> T addRenderableWidget(T widget) {
		children.add(widget);
		return widget;
	}

	public List<AbstractWidget> children() {
		return List.copyOf(children);
	}

	public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
		for (AbstractWidget widget : children()) {
			widget.extractRenderState(graphics, mouseX, mouseY, partialTick);
		}
	}

	/**
	 * Unlike the game's screen, a click does not set focus or dragging on the widget that took it.
	 */
	public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
		for (AbstractWidget widget : children()) {
			if (widget.mouseClicked(event, doubleClick)) {
				return true;
			}
		}
		return false;
	}

	public boolean isPauseScreen() {
		return true;
	}

	public void onClose() {
		minecraft.gui.setScreen(null);
	}
}
