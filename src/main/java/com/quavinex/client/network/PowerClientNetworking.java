/*
 * Registers a client receiver on SYNC_ID that decodes the incoming PlayerPowers on the networking
 * callback. It then queues a client-thread task that hands them to client.field_1724 through
 * PlayerPowersAccess.
 */
package com.quavinex.client.network;

import com.quavinex.network.PowerSyncNetworking;
import com.quavinex.power.PlayerPowers;
import com.quavinex.power.PlayerPowersAccess;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;

@Environment(EnvType.CLIENT)
public final class PowerClientNetworking {
	private PowerClientNetworking() {
	}

	public static void register() {
		ClientPlayNetworking.registerGlobalReceiver(PowerSyncNetworking.SYNC_ID, (client, handler, buf, responseSender) -> {
			PlayerPowers powers = PowerSyncNetworking.read(buf);
			// The powers are decoded before queuing, so the queued task only assigns them; if
			// field_1724 is null when it runs, the update is dropped.
			client.execute(() -> {
				if (client.field_1724 != null) {
					((PlayerPowersAccess) client.field_1724).quavinex$setPowers(powers);
				}
			});
		});
	}
}
