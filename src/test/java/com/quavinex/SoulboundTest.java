/*
 * Checks soulbound items, the Power List and an owned Structure Compass, through death, respawn,
 * an End return, rejoining and the inventory's dropAll, and checks that power data survives
 * leaving and rejoining. Items are placed straight into inventory slots or on the cursor, the
 * player is killed with direct damage, and the level's item entities show what dropped. Rejoining
 * removes the player, which stores its data, and places a new one under the same name, so saved
 * JSON can be edited in between.
 */
package com.quavinex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.quavinex.item.ModItems;
import com.quavinex.power.PlayerPowers;
import com.quavinex.power.PowerAttachments;
import com.quavinex.power.PowerType;

import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;

class SoulboundTest {
	private final Game game = new Game();

	/**
	 * The compass counts as bound only while this ownership flag is set.
	 */
	private void ownCompass() {
		PowerAttachments.modify(game.player, powers -> {
			powers.setCompassOwned(true);
			return powers;
		});
	}

	/**
	 * A single hit of 100 damage is enough to kill the player.
	 */
	private void die() {
		game.player.hurtServer(game.player.level(), new DamageSource("generic"), 100.0F);
	}

	/**
	 * Lists the item of each dropped stack, one entry per item entity in the level.
	 */
	private List<Item> dropped() {
		return game.player.level().getAllEntities().stream().filter(e -> e instanceof ItemEntity)
				.map(e -> ((ItemEntity) e).getItem().getItem()).toList();
	}

	private void rejoin() {
		game.server.getPlayerList().remove(game.player);
		game.player = game.server.getPlayerList().placeNewPlayer("Steve", Game.CLIENT);
		game.settle();
	}

	@Test
	void boundItemsSurviveDeathAndComeBackOnceEach() {
		ownCompass();
		PowerAttachments.modify(game.player, powers -> {
			powers.setLevel(PowerType.REACH, 3);
			return powers;
		});
		// Bound items sit in an inventory slot and on the cursor, next to a normal stack of
		// diamonds.
		game.player.getInventory().setItem(4, new ItemStack(ModItems.STRUCTURE_COMPASS));
		game.player.getInventory().setItem(7, new ItemStack(Items.DIAMOND, 2));
		game.player.containerMenu.setCarried(new ItemStack(ModItems.POWER_LIST));

		die();
		// Only the diamonds drop; the carried Power List is cleared from the cursor and not
		// dropped.
		assertEquals(List.of(Items.DIAMOND), dropped());
		assertTrue(game.player.containerMenu.getCarried().isEmpty());

		ServerPlayer respawned = game.server.getPlayerList().respawn(game.player, false);
		// The respawned player gets exactly one Power List and one compass back.
		assertEquals(1, respawned.getInventory().countItem(ModItems.POWER_LIST));
		assertEquals(1, respawned.getInventory().countItem(ModItems.STRUCTURE_COMPASS));
		assertEquals(3, PowerAttachments.get(respawned).getLevel(PowerType.REACH), "powers survive death");
	}

	@Test
	void deathDropRulesForTheUnownedCompassAndTheInventoryDrop() {
		game.player.getInventory().setItem(4, new ItemStack(ModItems.STRUCTURE_COMPASS));
		die();
		// Without ownership the compass drops like any other item and is not returned on respawn.
		assertEquals(List.of(ModItems.STRUCTURE_COMPASS), dropped(), "an unowned compass is an ordinary item");
		ServerPlayer respawned = game.server.getPlayerList().respawn(game.player, false);
		assertEquals(0, respawned.getInventory().countItem(ModItems.STRUCTURE_COMPASS));

		game.player = respawned;
		respawned.getInventory().setItem(9, new ItemStack(ModItems.POWER_LIST));
		// dropAll must strip bound items before it drops the rest, so no Power List lands in the
		// level.
		respawned.getInventory().dropAll();
		assertTrue(dropped().stream().noneMatch(item -> item == ModItems.POWER_LIST), "dropAll strips bound items first");
	}

	@Test
	void anEndReturnGivesNothing() {
		ownCompass();
		// Slot 0 holds the starter Power List, so emptying it and respawning from the End shows
		// that nothing is handed out again, while compass ownership is kept.
		game.player.getInventory().setItem(0, ItemStack.EMPTY);
		ServerPlayer returned = game.server.getPlayerList().respawn(game.player, true);
		assertEquals(0, returned.getInventory().countItem(ModItems.POWER_LIST));
		assertTrue(PowerAttachments.get(returned).isCompassOwned());
	}

	@Test
	void joiningTrimsDuplicatesAndMakesRoomInAFullInventory() {
		ownCompass();
		// A stack of three Power Lists and two compasses; rejoining leaves one Power List in slot
		// 0, empties slot 3 and keeps only the compass in slot 8.
		game.player.getInventory().setItem(3, new ItemStack(ModItems.POWER_LIST, 3));
		game.player.getInventory().setItem(8, new ItemStack(ModItems.STRUCTURE_COMPASS));
		game.player.getInventory().setItem(9, new ItemStack(ModItems.STRUCTURE_COMPASS));
		rejoin();
		assertEquals(1, game.player.getInventory().getItem(0).getCount());
		assertTrue(game.player.getInventory().getItem(3).isEmpty());
		assertEquals(1, game.player.getInventory().countItem(ModItems.STRUCTURE_COMPASS));
		assertTrue(game.player.getInventory().getItem(9).isEmpty(), "the first copy is kept");

		// Filling every slot with stone and adding a compass leaves no room for the Power List.
		for (int slot = 0; slot < game.player.getInventory().getContainerSize(); slot++) {
			game.player.getInventory().setItem(slot, new ItemStack(Items.STONE, 64));
		}
		game.player.getInventory().setItem(1, new ItemStack(ModItems.STRUCTURE_COMPASS));
		rejoin();
		// On rejoining, the stone in slot 0 is dropped to make room, and it is the only item that
		// drops.
		assertTrue(game.player.getInventory().getItem(0).is(ModItems.POWER_LIST), "a non-bound item made room");
		assertEquals(List.of(Items.STONE), dropped());
		assertEquals(1, game.player.getInventory().countItem(ModItems.STRUCTURE_COMPASS));
	}

	@Test
	void powersAndFlagsSurviveLeavingAndRejoining() {
		// Replaces the whole attachment, setting every flag at once.
		PowerAttachments.set(game.player, powersWith(4));
		rejoin();
		PlayerPowers powers = PowerAttachments.get(game.player);
		assertEquals(4, powers.getLevel(PowerType.LUCK));
		assertTrue(powers.isStarterGiven());
		assertFalse(powers.isHudVisible());
		assertTrue(powers.isCompassOwned());
		assertEquals(4, PowerAttachments.get(Game.CLIENT.player).getLevel(PowerType.LUCK));

		game.server.getPlayerList().remove(game.player);
		JsonObject saved = game.server.getPlayerList().playerData.get(game.player.getUUID())
				.getAsJsonObject("quavinex:player_powers");
		// With its key removed from the saved JSON, compass ownership loads as false while the
		// luck level still loads.
		saved.remove("compass_owned");
		game.player = game.server.getPlayerList().placeNewPlayer("Steve", Game.CLIENT);
		assertFalse(PowerAttachments.get(game.player).isCompassOwned());
		assertEquals(4, PowerAttachments.get(game.player).getLevel(PowerType.LUCK));
	}

	private static PlayerPowers powersWith(int luck) {
		PlayerPowers powers = new PlayerPowers();
		powers.setLevel(PowerType.LUCK, luck);
		powers.setStarterGiven(true);
		powers.setHudVisible(false);
		powers.setCompassOwned(true);
		return powers;
	}
}
