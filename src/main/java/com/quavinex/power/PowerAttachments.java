/*
 * Registers the PlayerPowers attachment and gives other code get, set and modify access to it. The
 * attachment is saved with CODEC, carried over on death, created with defaults when absent, and
 * synced with STREAM_CODEC only to its own player.
 */
package com.quavinex.power;

import com.quavinex.QuaviNexMod;

import java.util.function.UnaryOperator;

import net.fabricmc.fabric.api.attachment.v1.AttachmentRegistry;
import net.fabricmc.fabric.api.attachment.v1.AttachmentSyncPredicate;
import net.fabricmc.fabric.api.attachment.v1.AttachmentType;
import net.minecraft.world.entity.player.Player;

public final class PowerAttachments {
	public static final AttachmentType<PlayerPowers> POWERS = AttachmentRegistry.create(
			QuaviNexMod.id("player_powers"),
			builder -> builder
					.persistent(PlayerPowers.CODEC)
					.copyOnDeath()
					.initializer(PlayerPowers::new)
					.syncWith(PlayerPowers.STREAM_CODEC, AttachmentSyncPredicate.targetOnly())
	);

	private PowerAttachments() {
	}

	/**
	 * Calling this loads the class, which runs the POWERS registration; the body itself only logs.
	 */
	public static void register() {
		QuaviNexMod.LOGGER.info("Registered player power attachments.");
	}

	public static PlayerPowers get(Player player) {
		return player.getAttachedOrCreate(POWERS, PlayerPowers::new);
	}

	public static void set(Player player, PlayerPowers powers) {
		player.setAttached(POWERS, powers);
	}

	/**
	 * The operator gets a copy, or defaults when nothing is attached, and whatever it returns
	 * becomes the stored value.
	 */
	public static void modify(Player player, UnaryOperator<PlayerPowers> operator) {
		player.modifyAttached(POWERS, current -> {
			PlayerPowers base = current != null ? current : new PlayerPowers();
			return operator.apply(base.copy());
		});
	}
}
