/*
 * Server side of power syncing: syncTo writes a player's powers from PowerAttachments into a fresh
 * buffer and sends it on SYNC_ID. read decodes such a buffer with PlayerPowers.readBuf, the
 * counterpart of writeBuf.
 */
package com.quavinex.network;

import com.quavinex.QuaviNexMod;
import com.quavinex.power.PlayerPowers;
import com.quavinex.power.PowerAttachments;

import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

public final class PowerSyncNetworking {
	public static final class_2960 SYNC_ID = QuaviNexMod.id("sync_powers");

	private PowerSyncNetworking() {
	}

	public static void syncTo(class_3222 player) {
		class_2540 buf = PacketByteBufs.create();
		PowerAttachments.get(player).writeBuf(buf);
		ServerPlayNetworking.send(player, SYNC_ID, buf);
	}

	public static PlayerPowers read(class_2540 buf) {
		return PlayerPowers.readBuf(buf);
	}
}
