// Stand-in for Minecraft's MultiPlayerGameMode: using the held item, on the client, then on the server.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;

public class MultiPlayerGameMode {
	private final Minecraft minecraft;

	public MultiPlayerGameMode(Minecraft minecraft) {
		this.minecraft = minecraft;
	}

	public InteractionResult useItem(Player player, InteractionHand hand) {
		InteractionResult result = player.getItemInHand(hand).use(player.level(), player, hand);
		// The server side runs at once within this call, where the game sends a packet instead.
		ServerPlayer serverPlayer = minecraft.getSingleplayerServer().getPlayerList().getPlayer(player.getUUID());
		serverPlayer.getItemInHand(hand).use(serverPlayer.level(), serverPlayer, hand);
		return result;
	}
}
