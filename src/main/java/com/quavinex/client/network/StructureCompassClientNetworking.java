/*
 * Keeps the client's current structure target, as reported by the server, and clears it on join,
 * disconnect or arrival. A receiver stores the target position and type when a payload reports a
 * find and clears both otherwise, while locate requests go out as a separate payload.
 * tickPlayerPosition ends the search once the shared arrival check passes and plays the found
 * animation for the stored type.
 */
package com.quavinex.client.network;

import com.quavinex.client.hud.StructureFoundAnimation;
import com.quavinex.network.LocateStructurePayload;
import com.quavinex.network.StructureCompassNetworking;
import com.quavinex.network.StructureTargetPayload;
import com.quavinex.structure.StructureTargetType;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.core.BlockPos;

public final class StructureCompassClientNetworking {
	private static BlockPos activeTarget = null;
	private static StructureTargetType activeType = null;

	private StructureCompassClientNetworking() {
	}

	public static void register() {
		// The update is scheduled through client.execute, so the target and type fields are
		// written together as one client task.
		ClientPlayNetworking.registerGlobalReceiver(StructureTargetPayload.TYPE, (payload, context) -> {
			context.client().execute(() -> {
				if (payload.found()) {
					activeTarget = payload.target();
					activeType = payload.structureType();
				} else {
					clearTarget();
				}
			});
		});

		// Both joining and leaving a server wipe the target and the found animation, so a target
		// from one session never carries into the next.
		ClientPlayConnectionEvents.JOIN.register((handler, sender, client) -> client.execute(StructureCompassClientNetworking::resetSession));
		ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> client.execute(StructureCompassClientNetworking::resetSession));
	}

	public static void requestLocate(StructureTargetType type) {
		ClientPlayNetworking.send(new LocateStructurePayload(type));
	}

	public static BlockPos getActiveTarget() {
		return activeTarget;
	}

	public static StructureTargetType getActiveType() {
		return activeType;
	}

	public static void clearTarget() {
		activeTarget = null;
		activeType = null;
	}

	public static void resetSession() {
		clearTarget();
		StructureFoundAnimation.reset();
	}

	/**
	 * Completes the search when the player reaches the target position.
	 */
	public static void tickPlayerPosition(BlockPos playerPos) {
		if (activeTarget == null || !StructureCompassNetworking.hasArrived(activeTarget, playerPos)) {
			return;
		}

		// The type is copied before clearTarget nulls the field, because the animation still needs
		// it afterwards.
		StructureTargetType type = activeType;

		clearTarget();
		if (type != null) {
			StructureFoundAnimation.play(type);
		}
	}
}
