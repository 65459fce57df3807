package com.quavinex.client.tooltip;

import net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback;
import net.fabricmc.fabric.api.client.rendering.v1.ClientTooltipComponentCallback;
import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.ShulkerBoxBlock;

/**
 * Client registration for the shulker box preview: maps preview data to its
 * tooltip component and adjusts shulker box tooltip lines.
 */
public final class ShulkerPreviewTooltip {
	private ShulkerPreviewTooltip() {
	}

	public static void register() {
		ClientTooltipComponentCallback.EVENT.register((TooltipComponent data) -> {
			if (data instanceof ShulkerBoxPreviewData preview) {
				// The component keeps only the contents and title from the data record.
				return new ShulkerBoxPreviewTooltipComponent(preview.contents(), preview.title());
			}
			// Other data is left to other handlers.
			return null;
		});

		ItemTooltipCallback.EVENT.register((stack, context, flag, lines) -> {
			if (isShulkerBox(stack)) {
				// The shift check is made each time the tooltip lines are built, so holding or
				// releasing shift switches between the two forms.
				if (Minecraft.getInstance().hasShiftDown()) {
					// Keep only the name line; the preview shows the contents.
					if (lines.size() > 1) {
						Component name = lines.getFirst();
						lines.clear();
						lines.add(name);
					}
				} else {
					// The hint is appended after all other lines while shift is up.
					lines.add(Component.translatable("tooltip.quavinex.shulker_shift_hint")
							.withStyle(ChatFormatting.DARK_GRAY));
				}
			}
		});
	}

	private static boolean isShulkerBox(ItemStack stack) {
		// Matches any block item whose block is a shulker box, which covers all colours.
		return !stack.isEmpty() && stack.getItem() instanceof BlockItem blockItem
				&& blockItem.getBlock() instanceof ShulkerBoxBlock;
	}
}
