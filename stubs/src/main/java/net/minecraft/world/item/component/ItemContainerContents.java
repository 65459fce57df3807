// Stand-in for Minecraft's ItemContainerContents: the stacks a container item holds, by slot.
package net.minecraft.world.item.component;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.core.NonNullList;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

public final class ItemContainerContents implements TooltipProvider {
	public static final ItemContainerContents EMPTY = new ItemContainerContents(List.of());
	private final List<ItemStack> items;

	private ItemContainerContents(List<ItemStack> items) {
		this.items = items;
	}

	public static ItemContainerContents fromItems(List<ItemStack> items) {
		return new ItemContainerContents(items.stream().map(ItemStack::copy).toList());
	}

	public void copyInto(NonNullList<ItemStack> into) {
		for (int i = 0; i < into.size(); i++) {
			into.set(i, i < items.size() ? items.get(i).copy() : ItemStack.EMPTY);
		}
	}

	@Override
	public void addToTooltip(Item.TooltipContext context, Consumer<Component> consumer, TooltipFlag flag) {
		// Every non-empty stack is listed; the game lists five, then a count of the rest.
		for (ItemStack stack : items) {
			if (!stack.isEmpty()) {
				consumer.accept(Component.translatable("item.container.item_count", stack.getHoverName(), stack.getCount()));
			}
		}
	}
}
