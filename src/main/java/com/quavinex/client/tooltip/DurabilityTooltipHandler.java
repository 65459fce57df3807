package com.quavinex.client.tooltip;

import net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;

/**
 * Adds a remaining / max durability line to the tooltip of every damageable item.
 */
public final class DurabilityTooltipHandler {
	private DurabilityTooltipHandler() {
	}

	public static void register() {
		ItemTooltipCallback.EVENT.register((stack, context, flag, lines) -> {
			// Only damageable items get the line, so a plain diamond keeps its one-line tooltip.
			if (stack.isDamageableItem()) {
				int max = stack.getMaxDamage();
				// Shows remaining over max. A diamond pickaxe at damage 61 reads 1500 / 1561.
				lines.add(Component.translatable("tooltip.quavinex.durability", max - stack.getDamageValue(), max)
						.withStyle(ChatFormatting.DARK_GRAY));
			}
		});
	}
}
