// Stand-in for Minecraft's LocalPlayer: the client's copy of its server player.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class LocalPlayer extends Player {
	public LocalPlayer(ClientLevel level, ServerPlayer serverPlayer) {
		super(level, serverPlayer.getName().getString(), serverPlayer);
	}

	public void moveTo(ResourceKey<Level> dimension, double x, double y, double z) {
		if (!level.dimension().equals(dimension)) {
			level = new ClientLevel(dimension);
		}
		setPos(x, y, z);
	}
}
