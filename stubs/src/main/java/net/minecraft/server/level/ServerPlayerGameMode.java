// Stand-in for Minecraft's ServerPlayerGameMode: a player breaking a block.
package net.minecraft.server.level;

import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class ServerPlayerGameMode {
	private final ServerPlayer player;

	public ServerPlayerGameMode(ServerPlayer player) {
		this.player = player;
	}

	/** Removes the block, drops what the held tool gets from it, then fires the AFTER event. */
	public boolean destroyBlock(BlockPos pos) {
		ServerLevel level = player.level();
		BlockState state = level.getBlockState(pos);
		if (state.isAir()) {
			return false;
		}
		// Unlike Fabric API, no BEFORE event can cancel the break here.
		BlockEntity blockEntity = level.getBlockEntity(pos);
		level.removeBlock(pos, false);
		if (!player.hasInfiniteMaterials()) {
			Block.dropResources(state, level, pos, blockEntity, player, player.getMainHandItem().copy());
		}
		PlayerBlockBreakEvents.AFTER.invoker().afterBlockBreak(level, player, pos, state, blockEntity);
		return true;
	}
}
