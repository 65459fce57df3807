/*
 * Lets the player pick a structure type to locate in the dimension they are currently in. init
 * first marks that dimension in a row of three indicators, then lays out one button per structure
 * type of that dimension in a grid of up to two columns. Choosing a button sends a locate request
 * through the client networking class, swings the hand the screen was opened with and closes the
 * screen. The panel frame, the hints and the diamond cost are drawn beneath the widgets, and the
 * game keeps running while the screen is open.
 */
package com.quavinex.client.screen;

import com.quavinex.client.network.StructureCompassClientNetworking;
import com.quavinex.network.StructureCompassNetworking;
import com.quavinex.structure.StructureTargetType;

import java.util.List;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.level.Level;

public class StructureCompassScreen extends Screen {
	private static final int BUTTON_WIDTH = 140;
	private static final int BUTTON_HEIGHT = 20;
	private static final int DIMENSION_BUTTON_WIDTH = 100;
	private static final int PANEL_WIDTH = 360;
	private static final int PANEL_HEIGHT = 200;
	private static final int ACCENT = 0xFFE8B86D;
	private static final int BG_OUTER = 0xFF1A1814;
	private static final int BG_INNER = 0xF024211C;
	private static final int TITLE = 0xFFF5F0E6;
	private static final int MUTED = 0xFFA89F90;

	private final InteractionHand hand;
	private ResourceKey<Level> currentDimension;

	public StructureCompassScreen(InteractionHand hand) {
		super(Component.translatable("screen.quavinex.structure_compass"));
		this.hand = hand;
	}

	@Override
	protected void init() {
		// The dimension is read in init, so the indicators and the structure list follow the
		// player's current dimension on every rebuild.
		currentDimension = minecraft.player.level().dimension();
		int centerX = width / 2;
		// Matches panelY in extractRenderState.
		int panelTop = height / 2 - PANEL_HEIGHT / 2;
		int startY = panelTop + 36;

		// Three 100-pixel indicators with two 8-pixel gaps span 316 pixels, so the row starts 158
		// pixels left of the centre.
		int dimensionStartX = centerX - (DIMENSION_BUTTON_WIDTH * 3 + 16) / 2;
		addDimensionIndicator(dimensionStartX, startY, Level.OVERWORLD, "dimension.quavinex.overworld");
		addDimensionIndicator(dimensionStartX + DIMENSION_BUTTON_WIDTH + 8, startY, Level.NETHER, "dimension.quavinex.nether");
		addDimensionIndicator(dimensionStartX + (DIMENSION_BUTTON_WIDTH + 8) * 2, startY, Level.END, "dimension.quavinex.end");

		List<StructureTargetType> types = StructureTargetType.forDimension(currentDimension);
		int structureStartY = startY + 36;
		// A single type gives one column and any more give two; an empty list still yields one
		// column, so i / columns never divides by zero and no buttons are added.
		int columns = Math.min(2, Math.max(1, types.size()));
		// With two columns the grid is 2 * 140 + 8 = 288 pixels wide, so it starts 144 pixels left
		// of the centre.
		int gridWidth = columns * BUTTON_WIDTH + (columns - 1) * 8;
		int gridStartX = centerX - gridWidth / 2;

		for (int i = 0; i < types.size(); i++) {
			StructureTargetType type = types.get(i);
			// Buttons fill the grid row by row: with two columns, index 3 lands in row 1, column
			// 1, at structureStartY + 26.
			int row = i / columns;
			int col = i % columns;
			int x = gridStartX + col * (BUTTON_WIDTH + 8);
			int y = structureStartY + row * (BUTTON_HEIGHT + 6);
			Component label = type.getDisplayName().copy()
				.append(Component.translatable("screen.quavinex.cost_suffix", StructureCompassNetworking.LOCATE_DIAMOND_COST));

			addRenderableWidget(StyledPowerButton.primary(x, y, BUTTON_WIDTH, BUTTON_HEIGHT, label, b -> selectStructure(type)));
		}
	}

	private void addDimensionIndicator(int x, int y, ResourceKey<Level> dimension, String translationKey) {
		boolean active = currentDimension.equals(dimension);
		Component label = Component.translatable(translationKey);
		if (active) {
			label = label.copy().append(" ✓");
		}
		// The indicator's press handler does nothing, and only the current dimension's indicator
		// is active, so the other two are drawn in the button's greyed inactive style.
		StyledPowerButton button = addRenderableWidget(StyledPowerButton.muted(x, y, DIMENSION_BUTTON_WIDTH, BUTTON_HEIGHT, label, b -> {
		}));
		button.active = active;
	}

	private void selectStructure(StructureTargetType type) {
		StructureCompassClientNetworking.requestLocate(type);
		// Without a player the swing is skipped, but the request is still sent and the screen
		// still closes.
		if (minecraft.player != null) {
			minecraft.player.swing(hand);
		}
		onClose();
	}

	@Override
	public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
		int panelX = width / 2 - PANEL_WIDTH / 2;
		int panelY = height / 2 - PANEL_HEIGHT / 2;

		graphics.fill(panelX - 3, panelY - 3, panelX + PANEL_WIDTH + 3, panelY + PANEL_HEIGHT + 3, ACCENT);
		graphics.fill(panelX - 1, panelY - 1, panelX + PANEL_WIDTH + 1, panelY + PANEL_HEIGHT + 1, BG_OUTER);
		graphics.fill(panelX, panelY, panelX + PANEL_WIDTH, panelY + PANEL_HEIGHT, BG_INNER);
		graphics.fill(panelX + 12, panelY + 30, panelX + PANEL_WIDTH - 12, panelY + 31, 0x55E8B86D);

		graphics.centeredText(font, title, width / 2, panelY + 10, TITLE);
		graphics.centeredText(font,
			Component.translatable("screen.quavinex.current_dimension_hint"),
			width / 2, panelY + 22, MUTED);
		graphics.centeredText(font,
			Component.translatable("screen.quavinex.locate_cost", StructureCompassNetworking.LOCATE_DIAMOND_COST),
			width / 2, panelY + PANEL_HEIGHT - 16, ACCENT);

		super.extractRenderState(graphics, mouseX, mouseY, partialTick);
	}

	@Override
	public boolean isPauseScreen() {
		return false;
	}
}
