/*
 * Checks the server-side effects of each power level on a live world: fall damage reduction,
 * experience gain scaling, egg hatching odds, extra ore drops, multi-block ore breaking and a fire
 * aura on hostile mobs. Levels are written straight into the player's power attachment, and random
 * rolls are pinned by swapping a fixed RandomSource onto the egg or the level, so each outcome is
 * deterministic. Drops and spawned entities are counted across the whole level, so counts
 * accumulate within one test.
 */
package com.quavinex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.quavinex.power.PowerAttachments;
import com.quavinex.power.PowerType;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.animal.Chicken;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.projectile.throwableitemprojectile.ThrownEgg;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

class PowerEffectsTest {
	private final Game game = new Game();
	/**
	 * The player's level at construction; tests that respawn or rejoin reassign game.player but
	 * keep using this level.
	 */
	private final ServerLevel level = game.player.level();

	/**
	 * Mutates the attachment inside modify and hands the same object back, without ticking the
	 * client.
	 */
	private void setLevel(PowerType type, int value) {
		PowerAttachments.modify(game.player, powers -> {
			powers.setLevel(type, value);
			return powers;
		});
	}

	/** Rolls pinned as a test would: every nextInt gives {@code intRoll}, every nextFloat {@code floatRoll}. */
	private static RandomSource pinned(int intRoll, float floatRoll) {
		// Only the two overridden methods are pinned, and nextInt ignores its bound, so a roll can
		// be any value the test picks.
		return new RandomSource() {
			public int nextInt(int bound) {
				return intRoll;
			}

			public float nextFloat() {
				return floatRoll;
			}
		};
	}

	/**
	 * Returns health lost, measured from the health before the fall.
	 */
	private float fall(double distance) {
		float before = game.player.getHealth();
		game.player.causeFallDamage(distance, 1.0F, new DamageSource("fall"));
		return before - game.player.getHealth();
	}

	/**
	 * Sums stack counts rather than counting entities, over every item entity left in the level.
	 */
	private int dropped(Item item) {
		return level.getAllEntities().stream().filter(e -> e instanceof ItemEntity drop && drop.getItem().is(item))
				.mapToInt(e -> ((ItemEntity) e).getItem().getCount()).sum();
	}

	private long count(Class<? extends Entity> type) {
		return level.getAllEntities().stream().filter(type::isInstance).count();
	}

	@Test
	void featherFallingTakesRoundedLevelTimesOneAndAHalf() {
		// A 15 block fall deals 12 with no power; at level 3 the reduction is 3 * 1.5 = 4.5
		// rounded to 5, leaving 7.
		assertEquals(12.0F, fall(15.0D));
		// Respawning restores full health so the second fall starts from the same point.
		game.player = game.server.getPlayerList().respawn(game.player, true);
		setLevel(PowerType.FEATHER_FALLING, 3);
		assertEquals(7.0F, fall(15.0D));
	}

	@Test
	void heavyFallsStillDealTwoEvenWithAnOversizedSavedLevel() {
		// Removing the player saves its data, so the saved level can be set to 30 in the JSON
		// before the player is placed again.
		game.server.getPlayerList().remove(game.player);
		JsonObject saved = game.server.getPlayerList().playerData.get(game.player.getUUID())
				.getAsJsonObject("quavinex:player_powers");
		JsonArray levels = saved.getAsJsonArray("levels");
		levels.set(PowerType.FEATHER_FALLING.ordinal(), new com.google.gson.JsonPrimitive(30));
		game.player = game.server.getPlayerList().placeNewPlayer("Steve", Game.CLIENT);
		// A 23 block fall would deal 20 and still deals 2 despite the oversized level; a 19 block
		// fall may drop to 0.
		assertEquals(2.0F, fall(23.0D));
		assertEquals(0.0F, fall(19.0D), "lighter falls may be cancelled");
	}

	@Test
	void moreXpMultipliesGainsOnly() {
		// Level 2 triples gains, 7 * 3 = 21, while the loss of 5 is applied unchanged, giving 16.
		setLevel(PowerType.MORE_XP, 2);
		game.player.giveExperiencePoints(7);
		assertEquals(21, game.player.totalExperience);
		game.player.giveExperiencePoints(-5);
		assertEquals(16, game.player.totalExperience);
	}

	@Test
	void luckRaisesTheHatchChanceOfPlayersEggsOnly() {
		// An int roll of 7 misses the vanilla one-in-eight hatch and a float roll of 0.6 is below
		// the 0.65 chance at luck 10; at luck 1 the same rolls fail, and an ownerless egg gets no
		// luck even with a float roll of 0.
		throwEgg(game.player, 7, 0.6F);
		assertEquals(0, count(Chicken.class), "no luck: one in eight");
		setLevel(PowerType.LUCK, 10);
		throwEgg(game.player, 7, 0.6F);
		assertEquals(1, count(Chicken.class), "luck 10: 0.65");
		setLevel(PowerType.LUCK, 1);
		throwEgg(game.player, 7, 0.6F);
		throwEgg(null, 7, 0.0F);
		assertEquals(1, count(Chicken.class));
		// An int roll of 0 hatches, and the same 0 on the 1 in 32 roll makes four chickens,
		// bringing the total to 1 + 4 = 5.
		throwEgg(null, 0, 0.9F);
		assertEquals(5, count(Chicken.class), "vanilla odds: 0 hatches, and 0 on the 1 in 32 roll gives four");
	}

	private void throwEgg(net.minecraft.world.entity.LivingEntity owner, int intRoll, float floatRoll) {
		ThrownEgg egg = new ThrownEgg(level, owner);
		// The pinned random is set before the egg is added and hit, so every roll it makes is
		// fixed.
		egg.random = pinned(intRoll, floatRoll);
		level.addFreshEntity(egg);
		egg.onHit();
	}

	@Test
	void fortuneAddsUpToTwoCopiesForOresBrokenWithATool() {
		setLevel(PowerType.FORTUNE, 1);
		// With a float roll of 0.2, fortune 1 adds two copies to the one coal, giving 3.
		level.random = pinned(0, 0.2F);
		game.player.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(Items.DIAMOND_PICKAXE));
		level.setBlock(new BlockPos(0, 10, 0), Blocks.COAL_ORE.defaultBlockState(), 3);
		game.player.gameMode.destroyBlock(new BlockPos(0, 10, 0));
		assertEquals(3, dropped(Items.COAL));

		level.setBlock(new BlockPos(5, 10, 0), Blocks.STONE.defaultBlockState(), 3);
		game.player.gameMode.destroyBlock(new BlockPos(5, 10, 0));
		assertEquals(1, dropped(Items.STONE), "not an ore");

		game.player.setItemSlot(EquipmentSlot.MAINHAND, ItemStack.EMPTY);
		level.setBlock(new BlockPos(9, 10, 0), Blocks.DIAMOND_ORE.defaultBlockState(), 3);
		game.player.gameMode.destroyBlock(new BlockPos(9, 10, 0));
		// Diamond ore broken by hand gets no extra copy, so one diamond lies in the level.
		assertEquals(1, dropped(Items.DIAMOND), "bare hand");

		level.random = pinned(0, 0.25F);
		game.player.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(Items.DIAMOND_PICKAXE));
		level.setBlock(new BlockPos(9, 10, 0), Blocks.DIAMOND_ORE.defaultBlockState(), 3);
		game.player.gameMode.destroyBlock(new BlockPos(9, 10, 0));
		// Diamonds accumulate: the bare-hand diamond plus one more, because a float roll of 0.25
		// fails the 0.24 chance.
		assertEquals(2, dropped(Items.DIAMOND), "0.25 misses the 0.24 chance");
	}

	@Test
	void multiOreBreaksUpToItsLevelOfConnectedSameOreWithoutChaining() {
		setLevel(PowerType.MULTI_ORE, 2);
		setLevel(PowerType.FORTUNE, 4);
		// The high float roll is what keeps fortune 4 from adding copies, so the coal count equals
		// the blocks broken.
		level.random = pinned(0, 0.99F);
		for (int x = 0; x < 5; x++) {
			level.setBlock(new BlockPos(x, 10, 0), Blocks.COAL_ORE.defaultBlockState(), 3);
		}
		level.setBlock(new BlockPos(0, 11, 0), Blocks.IRON_ORE.defaultBlockState(), 3);
		game.player.gameMode.destroyBlock(new BlockPos(0, 10, 0));

		List<Block> left = List.of(0, 1, 2, 3, 4).stream()
				.map(x -> level.getBlockState(new BlockPos(x, 10, 0)).getBlock()).toList();
		// Level 2 breaks the struck ore plus two connected coal ores; the extra breaks do not
		// spread further, and the iron ore above is a different ore.
		assertEquals(List.of(Blocks.AIR, Blocks.AIR, Blocks.AIR, Blocks.COAL_ORE, Blocks.COAL_ORE), left);
		assertEquals(Blocks.IRON_ORE, level.getBlockState(new BlockPos(0, 11, 0)).getBlock());
		assertEquals(3, dropped(Items.COAL));
	}

	@Test
	void fireAuraBurnsNearbyHostileMobsEveryTwentyTicks() {
		setLevel(PowerType.FIRE, 1);
		Zombie near = spawn(new Zombie(level), 2.0D);
		Zombie far = spawn(new Zombie(level), 5.5D);
		Chicken chicken = spawn(new Chicken(level), 1.0D);
		// Twenty server ticks cover one aura pulse, after which the zombie 2 blocks away burns for
		// 40 ticks while the farther zombie and the passive chicken do not.
		for (int tick = 0; tick < 20; tick++) {
			game.server.tick();
		}
		assertEquals(40, near.getRemainingFireTicks());
		assertEquals(0, far.getRemainingFireTicks());
		assertEquals(0, chicken.getRemainingFireTicks());
	}

	/**
	 * Places the entity on the x axis at height 0 before adding it to the level.
	 */
	private <T extends Entity> T spawn(T entity, double x) {
		entity.setPos(x, 0.0D, 0.0D);
		level.addFreshEntity(entity);
		return entity;
	}
}
