// Stand-in for Fabric API's HudElementRegistry: HUD elements drawn in the order they were added.
package net.fabricmc.fabric.api.client.rendering.v1.hud;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.resources.Identifier;

public final class HudElementRegistry {
	private static final Map<Identifier, HudElement> ELEMENTS = new LinkedHashMap<>();

	private HudElementRegistry() {
	}

	public static void addLast(Identifier id, HudElement element) {
		if (ELEMENTS.putIfAbsent(id, element) != null) {
			throw new IllegalArgumentException("HUD element " + id + " already added");
		}
	}

	/** Called by the stand-in's Gui for each frame. */
	public static void extractAll(GuiGraphicsExtractor graphics, DeltaTracker deltaTracker) {
		ELEMENTS.values().forEach(element -> element.extractRenderState(graphics, deltaTracker));
	}
}
