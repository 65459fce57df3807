package com.quavinex.client.tooltip;

import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.minecraft.world.item.component.ItemContainerContents;

/**
 * Tooltip data for the shulker box preview: the box's contents and the title
 * shown above the grid.
 */
public record ShulkerBoxPreviewData(ItemContainerContents contents, Component title) implements TooltipComponent {}
