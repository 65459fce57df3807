// Stand-in for Minecraft's CraftingMenu: taking the result of a 3x3 grid (host action).
package net.minecraft.world.inventory;

import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingInput;

public final class CraftingMenu {
	private CraftingMenu() {
	}

	/** Matches the grid against the recipe files and, on a match, takes the result as the player. */
	public static ItemStack craft(ServerPlayer player, List<ItemStack> grid) {
		CraftingInput input = CraftingInput.of(3, 3, grid);
		ItemStack result = player.level().getServer().getRecipeManager().getRecipeFor(input)
				.map(recipe -> recipe.assemble(input)).orElse(ItemStack.EMPTY);
		if (!result.isEmpty()) {
			grid.forEach(stack -> stack.shrink(1));
			result.onCraftedBy(player, result.getCount());
		}
		return result;
	}
}
