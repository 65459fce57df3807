// Stand-in for Minecraft's Gui: the open screen, the HUD's hidden flag, messages and a frame.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class Gui {
	public static final int WIDTH = 640;
	public static final int HEIGHT = 360;

	public final Hud hud = new Hud();
	public Component overlayMessage;
	public final List<Component> chat = new ArrayList<>();
	private final Minecraft minecraft;
	private Screen screen;

	public Gui(Minecraft minecraft) {
		this.minecraft = minecraft;
	}

	public Screen screen() {
		return screen;
	}

	/**
	 * Unlike the game's Minecraft.setScreen, the old screen gets no removed() call, and null just
	 * clears the screen.
	 */
	public void setScreen(Screen screen) {
		this.screen = screen;
		if (screen != null) {
			screen.init(minecraft, WIDTH, HEIGHT);
		}
	}

	public void receiveSystemMessage(Component message, boolean overlay) {
		if (overlay) {
			overlayMessage = message;
		} else {
			chat.add(message);
		}
	}

	/** Host action: one frame, the HUD elements in registration order, then the open screen. */
	public GuiGraphicsExtractor extractFrame() {
		GuiGraphicsExtractor graphics = new GuiGraphicsExtractor(WIDTH, HEIGHT);
		HudElementRegistry.extractAll(graphics, DeltaTracker.ONE);
		if (screen != null) {
			screen.extractRenderState(graphics, -1, -1, 1.0F);
		}
		return graphics;
	}

	public static final class Hud {
		private boolean hidden;

		public boolean isHidden() {
			return hidden;
		}

		public void setHidden(boolean hidden) {
			this.hidden = hidden;
		}
	}
}
