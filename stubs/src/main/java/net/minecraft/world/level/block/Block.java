// Stand-in for Minecraft's Block: one state per block, and a drop in place of loot tables.
package net.minecraft.world.level.block;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class Block {
	/** The item this block drops, by vanilla name; null drops the block's own item. */
	private final String drop;
	private final BlockState defaultState = new BlockState(this);

	public Block(String drop) {
		this.drop = drop;
	}

	public BlockState defaultBlockState() {
		return defaultState;
	}

	/**
	 * No loot table is read: tool, entity and enchantments are ignored, and at most one item of
	 * count one drops.
	 */
	public static List<ItemStack> getDrops(BlockState state, ServerLevel level, BlockPos pos, BlockEntity blockEntity,
			Entity entity, ItemStack tool) {
		Block block = state.getBlock();
		Identifier id = block.drop != null ? Identifier.withDefaultNamespace(block.drop) : BuiltInRegistries.BLOCK.getKey(block);
		Item item = BuiltInRegistries.ITEM.getValue(id);
		return item == null ? List.of() : List.of(new ItemStack(item));
	}

	public static void dropResources(BlockState state, Level level, BlockPos pos, BlockEntity blockEntity, Entity entity,
			ItemStack tool) {
		if (level instanceof ServerLevel serverLevel) {
			getDrops(state, serverLevel, pos, blockEntity, entity, tool).forEach(stack -> popResource(level, pos, stack));
		}
	}

	public static void popResource(Level level, BlockPos pos, ItemStack stack) {
		if (!level.isClientSide() && !stack.isEmpty()) {
			// Spawns at the exact block centre, without Minecraft's random offset or its
			// block-drop game rule check.
			level.addFreshEntity(new ItemEntity(level, pos.getX() + 0.5D, pos.getY() + 0.5D, pos.getZ() + 0.5D, stack));
		}
	}
}
