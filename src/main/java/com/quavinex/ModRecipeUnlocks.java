/*
 * Grants the structure compass recipe, keyed under the mod's id in the recipe registry, through
 * the server's player join event; register has to run before a player joins for that player to get
 * it.
 */
package com.quavinex;

import java.util.List;

import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.crafting.Recipe;

public final class ModRecipeUnlocks {
	private static final ResourceKey<Recipe<?>> STRUCTURE_COMPASS = ResourceKey.create(Registries.RECIPE, QuaviNexMod.id("structure_compass"));

	private ModRecipeUnlocks() {
	}

	/** Unlocks the structure compass recipe for every player that joins. */
	public static void register() {
		ServerPlayerEvents.JOIN.register(player -> player.awardRecipesByKey(List.of(STRUCTURE_COMPASS)));
	}
}
