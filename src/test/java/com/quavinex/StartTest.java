/*
 * Checks start-up: the loader's log captured while Game loaded must contain the mod's start
 * message, and a joining player must get the Power List, the starter flag on server and client,
 * and the compass recipe.
 */
package com.quavinex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.quavinex.item.ModItems;
import com.quavinex.power.PowerAttachments;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.crafting.Recipe;

import org.junit.jupiter.api.Test;

class StartTest {
	@Test
	void loaderStartsTheModAndAJoiningPlayerGetsTheStarterState() {
		assertTrue(Game.LAUNCH_LOG.contains("Survival QoL mod loaded."), Game.LAUNCH_LOG);

		// Building a Game joins the player, which gives the starter state.
		Game game = new Game();
		assertEquals(1, game.player.getInventory().countItem(ModItems.POWER_LIST));
		assertTrue(PowerAttachments.get(game.player).isStarterGiven());
		assertTrue(PowerAttachments.get(Game.CLIENT.player).isStarterGiven(), "synced to the client");
		assertTrue(game.player.getRecipeBook().contains(
				ResourceKey.create(Registries.RECIPE, QuaviNexMod.id("structure_compass"))));
	}
}
