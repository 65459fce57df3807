// Stand-in for Minecraft's ShapedRecipe, read from a minecraft:crafting_shaped recipe file.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.tags.TagLoader;
import net.minecraft.world.item.ItemStack;

public final class ShapedRecipe implements Recipe<CraftingInput> {
	private final List<String> pattern = new ArrayList<>();
	private final JsonObject key;
	private final ItemStack result;

	public ShapedRecipe(JsonObject json) {
		json.getAsJsonArray("pattern").forEach(row -> pattern.add(row.getAsString()));
		key = json.getAsJsonObject("key");
		JsonObject out = json.getAsJsonObject("result");
		result = new ItemStack(BuiltInRegistries.ITEM.getValue(Identifier.parse(out.get("id").getAsString())),
				out.has("count") ? out.get("count").getAsInt() : 1);
	}

	@Override
	public boolean matches(CraftingInput input) {
		// Unlike Minecraft, which also tries an asymmetric pattern mirrored left to right, this
		// stub only matches the pattern as written.
		if (input.height() != pattern.size() || input.width() != pattern.getFirst().length()) {
			return false;
		}
		for (int row = 0; row < input.height(); row++) {
			for (int column = 0; column < input.width(); column++) {
				char symbol = pattern.get(row).charAt(column);
				ItemStack stack = input.getItem(column, row);
				if (symbol == ' ' ? !stack.isEmpty() : !accepts(key.get(String.valueOf(symbol)).getAsString(), stack)) {
					return false;
				}
			}
		}
		return true;
	}

	private static boolean accepts(String ingredient, ItemStack stack) {
		if (stack.isEmpty()) {
			return false;
		}
		Identifier id = BuiltInRegistries.ITEM.getKey(stack.getItem());
		return ingredient.startsWith("#")
				? TagLoader.contains(TagKey.create(Registries.ITEM, Identifier.parse(ingredient.substring(1))), id)
				: Identifier.parse(ingredient).equals(id);
	}

	@Override
	public ItemStack assemble(CraftingInput input) {
		return result.copy();
	}
}
