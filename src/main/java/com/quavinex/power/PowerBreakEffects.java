/*
 * Adds ore-mining bonuses after a player breaks a block on the server. onBlockBroken reads the
 * FORTUNE and MULTI_ORE levels, and for blocks in the listed ore tags it may drop extra copies of
 * the first normal drop and then break matching ore next to the mined block. A thread-local flag
 * set around each extra break makes the handler ignore events raised during it.
 */
package com.quavinex.power;

import java.util.ArrayDeque;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public final class PowerBreakEffects {
	/**
	 * True only while breakConnectedOres is dropping and removing an extra block on this thread.
	 */
	private static final ThreadLocal<Boolean> RECURSIVE = ThreadLocal.withInitial(() -> false);

	private static final TagKey<Block> COAL_ORES = TagKey.create(Registries.BLOCK, Identifier.withDefaultNamespace("coal_ores"));
	private static final TagKey<Block> DIAMOND_ORES = TagKey.create(Registries.BLOCK, Identifier.withDefaultNamespace("diamond_ores"));
	private static final TagKey<Block> EMERALD_ORES = TagKey.create(Registries.BLOCK, Identifier.withDefaultNamespace("emerald_ores"));
	private static final TagKey<Block> LAPIS_ORES = TagKey.create(Registries.BLOCK, Identifier.withDefaultNamespace("lapis_ores"));
	private static final TagKey<Block> REDSTONE_ORES = TagKey.create(Registries.BLOCK, Identifier.withDefaultNamespace("redstone_ores"));

	private PowerBreakEffects() {
	}

	public static void register() {
		PlayerBlockBreakEvents.AFTER.register(PowerBreakEffects::onBlockBroken);
	}

	private static void onBlockBroken(Level level, Player player, BlockPos pos, BlockState state, BlockEntity blockEntity) {
		// Client levels and nested breaks are skipped; the pattern also binds serverLevel for the
		// helpers.
		if (RECURSIVE.get() || level.isClientSide() || !(level instanceof ServerLevel serverLevel)) {
			return;
		}

		PlayerPowers powers = PowerAttachments.get(player);
		int fortune = powers.getLevel(PowerType.FORTUNE);
		int multi = powers.getLevel(PowerType.MULTI_ORE);

		if (fortune > 0 && isOre(state)) {
			applyFortuneBonus(serverLevel, player, pos, state, blockEntity, fortune);
		}

		if (multi > 0 && isOre(state)) {
			// The extra count is the MULTI_ORE level: level 2 breaks up to 2 connected blocks
			// besides the first.
			breakConnectedOres(serverLevel, player, pos, state.getBlock(), multi);
		}
	}

	private static void applyFortuneBonus(ServerLevel level, Player player, BlockPos pos, BlockState state, BlockEntity be, int fortune) {
		// Drops are computed with a copy of the held item, so its enchantments shape the loot
		// while the real stack is untouched; an empty hand gives no bonus.
		ItemStack tool = player.getMainHandItem().copy();
		if (tool.isEmpty()) {
			return;
		}

		List<ItemStack> baseDrops = Block.getDrops(state, level, pos, be, player, tool);
		if (baseDrops.isEmpty()) {
			return;
		}

		// Two independent rolls at this chance give 0 to 2 extra items: FORTUNE 1 gives 0.24 per
		// roll, FORTUNE 4 gives 0.66.
		float chance = 0.10f + (0.14f * fortune);
		int extras = 0;
		for (int i = 0; i < 2; i++) {
			if (level.getRandom().nextFloat() < chance) {
				extras++;
			}
		}

		// Only the first drop is duplicated, its count replaced by the number of successful rolls.
		ItemStack sample = baseDrops.getFirst();
		if (!sample.isEmpty() && extras > 0) {
			Block.popResource(level, pos, sample.copyWithCount(extras));
		}
	}

	/**
	 * Breadth-first search from the mined block over the six face neighbours, following only
	 * blocks of the same Block. Each match spawns its drops with the held item and is then
	 * removed, and the search stops once extraCount blocks are broken.
	 */
	private static void breakConnectedOres(ServerLevel level, Player player, BlockPos origin, Block ore, int extraCount) {
		if (extraCount <= 0) {
			return;
		}

		ArrayDeque<BlockPos> queue = new ArrayDeque<>();
		Set<BlockPos> visited = new HashSet<>();
		queue.add(origin);
		visited.add(origin);
		int broken = 0;

		while (!queue.isEmpty() && broken < extraCount) {
			BlockPos current = queue.poll();
			for (Direction dir : Direction.values()) {
				BlockPos next = current.relative(dir);
				// visited.add returns false for positions already seen, so no block is checked
				// twice and the origin is never broken again.
				if (!visited.add(next)) {
					continue;
				}
				BlockState state = level.getBlockState(next);
				if (!state.is(ore)) {
					continue;
				}
				queue.add(next);
				RECURSIVE.set(true);
				try {
					BlockEntity be = level.getBlockEntity(next);
					Block.dropResources(state, level, next, be, player, player.getMainHandItem());
					level.removeBlock(next, false);
				} finally {
					RECURSIVE.set(false);
				}
				broken++;
				if (broken >= extraCount) {
					return;
				}
			}
		}
	}

	private static boolean isOre(BlockState state) {
		return state.is(COAL_ORES)
				|| state.is(BlockTags.COPPER_ORES)
				|| state.is(BlockTags.IRON_ORES)
				|| state.is(BlockTags.GOLD_ORES)
				|| state.is(DIAMOND_ORES)
				|| state.is(EMERALD_ORES)
				|| state.is(LAPIS_ORES)
				|| state.is(REDSTONE_ORES);
	}
}
