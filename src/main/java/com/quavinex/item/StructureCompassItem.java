package com.quavinex.item;

import java.util.function.Consumer;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * The personal structure compass. Right-click runs the client screen handler;
 * crafting marks the compass as owned (see {@link BoundItems}).
 */
public class StructureCompassItem extends Item {
	// Client-side hook for opening the screen; a no-op by default.
	public static Consumer<InteractionHand> openScreenHandler = hand -> {
	};

	public StructureCompassItem(Properties properties) {
		super(properties);
	}

	@Override
	public void onCraftedBy(ItemStack itemStack, Player player) {
		super.onCraftedBy(itemStack, player);
		if (player instanceof ServerPlayer serverPlayer) {
			// Only a server player is marked, as the ownership flag and advancement are handled on
			// the server.
			BoundItems.markCompassOwned(serverPlayer);
		}
	}

	@Override
	public InteractionResult use(Level level, Player player, InteractionHand hand) {
		// The hook runs only on the client side, but both sides return SUCCESS so the use counts
		// as handled.
		if (level.isClientSide()) {
			openScreenHandler.accept(hand);
		}
		return InteractionResult.SUCCESS;
	}
}
