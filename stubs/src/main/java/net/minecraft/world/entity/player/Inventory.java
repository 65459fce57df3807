// Stand-in for Minecraft's Inventory: the 36 main slots.
package net.minecraft.world.entity.player;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class Inventory {
	public final Player player;
	final NonNullList<ItemStack> items;
	public int selected;

	Inventory(Player player, NonNullList<ItemStack> items) {
		this.player = player;
		this.items = items;
	}

	/**
	 * Gives 36 here, since the game's 41 also counts armor and offhand.
	 */
	public int getContainerSize() {
		return items.size();
	}

	public ItemStack getItem(int slot) {
		return items.get(slot);
	}

	public void setItem(int slot, ItemStack stack) {
		items.set(slot, stack);
	}

	public ItemStack getSelectedItem() {
		return items.get(selected);
	}

	/** Merges into matching stacks, then fills empty slots; true when all of the stack went in. */
	public boolean add(ItemStack stack) {
		for (int pass = 0; pass < 2 && !stack.isEmpty(); pass++) {
			for (int slot = 0; slot < items.size() && !stack.isEmpty(); slot++) {
				ItemStack existing = items.get(slot);
				if (pass == 0 && !existing.isEmpty() && ItemStack.isSameItemSameComponents(existing, stack)) {
					int moved = Math.min(stack.getCount(), existing.getMaxStackSize() - existing.getCount());
					existing.grow(moved);
					stack.shrink(moved);
				} else if (pass == 1 && existing.isEmpty()) {
					int moved = Math.min(stack.getCount(), stack.getMaxStackSize());
					items.set(slot, stack.copyWithCount(moved));
					stack.shrink(moved);
				}
			}
		}
		return stack.isEmpty();
	}

	public int countItem(Item item) {
		int count = 0;
		for (ItemStack stack : items) {
			if (stack.is(item)) {
				count += stack.getCount();
			}
		}
		return count;
	}

	/**
	 * Only the main slots drop here; the game's dropAll also empties armor and offhand.
	 */
	public void dropAll() {
		for (int slot = 0; slot < items.size(); slot++) {
			ItemStack stack = items.get(slot);
			if (!stack.isEmpty()) {
				player.drop(stack, true, false);
				items.set(slot, ItemStack.EMPTY);
			}
		}
	}
}
