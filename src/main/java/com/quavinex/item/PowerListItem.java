package com.quavinex.item;

import java.util.function.Consumer;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;

/**
 * The Power List. Right-click runs the client screen handler; it is always soulbound (see
 * {@link BoundItems}).
 */
public class PowerListItem extends Item {
	// Client-side hook for opening the screen; a no-op by default.
	public static Consumer<InteractionHand> openScreenHandler = hand -> {
	};

	public PowerListItem(Properties properties) {
		super(properties);
	}

	@Override
	public InteractionResult use(Level level, Player player, InteractionHand hand) {
		// Only the client opens the screen. SUCCESS is returned on both sides whether or not a
		// screen handler has been installed.
		if (level.isClientSide()) {
			openScreenHandler.accept(hand);
		}
		return InteractionResult.SUCCESS;
	}
}
