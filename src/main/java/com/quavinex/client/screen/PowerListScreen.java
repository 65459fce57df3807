/*
 * Shows a scrollable panel of upgradable powers, with one button per power labelled with its
 * current level, its maximum and the next cost. init rebuilds the buttons from the player's
 * attached power levels. Pressing a button sends an upgrade request, swings the hand the screen
 * was opened with and rebuilds the widgets. The arrow buttons shift the scroll offset by one and
 * rebuild, and the game keeps running while the screen is open.
 */
package com.quavinex.client.screen;

import com.quavinex.network.UpgradePowerPayload;
import com.quavinex.power.PlayerPowers;
import com.quavinex.power.PowerAttachments;
import com.quavinex.power.PowerType;

import java.util.Arrays;
import java.util.List;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;

public class PowerListScreen extends Screen {
	private static final int PANEL_WIDTH = 340;
	private static final int PANEL_HEIGHT = 230;
	private static final int ROW_HEIGHT = 22;
	private static final int BG_OUTER = 0xFF1A1814;
	private static final int BG_INNER = 0xF024211C;
	private static final int ACCENT = 0xFFE8B86D;
	private static final int TITLE = 0xFFF5F0E6;
	private static final int MUTED = 0xFFA89F90;

	private final InteractionHand hand;
	private int scroll;

	public PowerListScreen(InteractionHand hand) {
		super(Component.translatable("screen.quavinex.power_list"));
		this.hand = hand;
	}

	/**
	 * Powers with a maximum level of zero or below are left out, and the rest keep the enum's
	 * declaration order.
	 */
	private static List<PowerType> activePowers() {
		return Arrays.stream(PowerType.values())
			.filter(t -> t.maxLevel() > 0)
			.toList();
	}

	@Override
	protected void init() {
		clearWidgets();
		int panelX = width / 2 - PANEL_WIDTH / 2;
		int panelY = height / 2 - PANEL_HEIGHT / 2;
		PlayerPowers powers = PowerAttachments.get(minecraft.player);
		List<PowerType> types = activePowers();
		// Eight rows fit between the header line and the down arrow: the last ends at
		// 36 + 7 * 22 + 18 = 208, above the arrow at 210.
		int visible = 8;
		int maxScroll = Math.max(0, types.size() - visible);
		// The offset is clamped on every rebuild, so it stays valid if the list shrinks: with 10
		// powers maxScroll is 2, and a stored 5 becomes 2, showing entries 2 to 9.
		scroll = Math.max(0, Math.min(scroll, maxScroll));

		for (int i = 0; i < visible && scroll + i < types.size(); i++) {
			PowerType type = types.get(scroll + i);
			int level = powers.getLevel(type);
			int y = panelY + 36 + i * ROW_HEIGHT;
			// A negative cost marks a power at its maximum: the row switches to the max label and
			// the button is disabled.
			int cost = type.costForNextLevel(level);
			Component label = cost < 0
				? Component.translatable("screen.quavinex.power_row_max",
					type.displayName(), level, type.maxLevel())
				: Component.translatable("screen.quavinex.power_row",
					type.displayName(), level, type.maxLevel(), cost);

			StyledPowerButton btn = addRenderableWidget(StyledPowerButton.primary(
				panelX + 14, y, PANEL_WIDTH - 28, 18,
				label,
				b -> {
					ClientPlayNetworking.send(new UpgradePowerPayload(type));
					minecraft.player.swing(hand);
					// Rebuilding rereads the attached levels, so the labels and the disabled state
					// refresh after the press.
					rebuildWidgets();
				}
			));
			btn.active = cost >= 0;
		}

		addRenderableWidget(StyledPowerButton.muted(
			panelX + PANEL_WIDTH - 40, panelY + 10, 26, 18,
			Component.literal("▲"),
			b -> {
				scroll = Math.max(0, scroll - 1);
				rebuildWidgets();
			}
		));
		addRenderableWidget(StyledPowerButton.muted(
			panelX + PANEL_WIDTH - 40, panelY + PANEL_HEIGHT - 20, 26, 18,
			Component.literal("▼"),
			b -> {
				// maxScroll is captured from this init, so the down arrow stops at the last full
				// page of the list it was built for.
				scroll = Math.min(maxScroll, scroll + 1);
				rebuildWidgets();
			}
		));
	}

	@Override
	public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
		int panelX = width / 2 - PANEL_WIDTH / 2;
		int panelY = height / 2 - PANEL_HEIGHT / 2;
		graphics.fill(panelX - 3, panelY - 3, panelX + PANEL_WIDTH + 3, panelY + PANEL_HEIGHT + 3, ACCENT);
		graphics.fill(panelX - 1, panelY - 1, panelX + PANEL_WIDTH + 1, panelY + PANEL_HEIGHT + 1, BG_OUTER);
		graphics.fill(panelX, panelY, panelX + PANEL_WIDTH, panelY + PANEL_HEIGHT, BG_INNER);
		graphics.fill(panelX + 10, panelY + 28, panelX + PANEL_WIDTH - 10, panelY + 29, 0x55E8B86D);
		graphics.centeredText(font, title, width / 2, panelY + 10, TITLE);
		graphics.centeredText(font,
			Component.translatable("screen.quavinex.power_hint"),
			width / 2, panelY + 20, MUTED);
		// The widgets are drawn after the panel fills, so the buttons appear on top of the
		// background.
		super.extractRenderState(graphics, mouseX, mouseY, partialTick);
	}

	@Override
	public boolean isPauseScreen() {
		return false;
	}
}
