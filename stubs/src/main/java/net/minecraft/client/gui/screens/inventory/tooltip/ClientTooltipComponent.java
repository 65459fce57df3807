// Stand-in for Minecraft's ClientTooltipComponent: a tooltip image, made from data through Fabric's callback.
package net.minecraft.client.gui.screens.inventory.tooltip;

import net.fabricmc.fabric.api.client.rendering.v1.ClientTooltipComponentCallback;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.world.inventory.tooltip.TooltipComponent;

public interface ClientTooltipComponent {
	int getHeight(Font font);

	int getWidth(Font font);

	default void extractImage(Font font, int x, int y, int width, int height, GuiGraphicsExtractor graphics) {
	}

	static ClientTooltipComponent create(TooltipComponent data) {
		// Only Fabric's callback is asked, so the game's own tooltip data, such as bundle
		// contents, has no case here and throws.
		ClientTooltipComponent component = ClientTooltipComponentCallback.EVENT.invoker().getComponent(data);
		if (component == null) {
			throw new IllegalArgumentException("Unknown TooltipComponent " + data);
		}
		return component;
	}
}
