// Stand-in for Minecraft's RecipeManager: the shaped recipes in data/<ns>/recipe/*.json.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.packs.resources.ResourceManager;

public final class RecipeManager {
	private final Map<Identifier, Recipe<CraftingInput>> recipes = new LinkedHashMap<>();

	public RecipeManager() {
		for (Map.Entry<Identifier, List<JsonElement>> file : ResourceManager.listJson("data", "recipe").entrySet()) {
			JsonObject json = file.getValue().getFirst().getAsJsonObject();
			// Only shaped crafting recipes load here; the game also loads shapeless, smelting and
			// others.
			if (json.get("type").getAsString().equals("minecraft:crafting_shaped")) {
				recipes.put(file.getKey(), new ShapedRecipe(json));
			}
		}
	}

	public Optional<Recipe<CraftingInput>> byKey(ResourceKey<Recipe<?>> key) {
		return Optional.ofNullable(recipes.get(key.identifier()));
	}

	public Optional<Recipe<CraftingInput>> getRecipeFor(CraftingInput input) {
		return recipes.values().stream().filter(recipe -> recipe.matches(input)).findFirst();
	}
}
