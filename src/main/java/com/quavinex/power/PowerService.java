/*
 * Applies a player's power changes on the server: each mutator copies the stored PlayerPowers,
 * edits the copy and stores it back. Upgrades also spend XP levels, reapply attribute modifiers
 * and play a sound; costLabel reports the next cost, or max, for display.
 */
package com.quavinex.power;

import com.quavinex.sound.ModSounds;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.player.Player;

public final class PowerService {
	private PowerService() {
	}

	public enum Result {
		SUCCESS,
		MAXED,
		NOT_ENOUGH_XP,
		INVALID
	}

	public static Result tryUpgrade(ServerPlayer player, PowerType type) {
		PlayerPowers powers = PowerAttachments.get(player).copy();
		int current = powers.getLevel(type);
		int cost = type.costForNextLevel(current);

		// costForNextLevel returns -1 at the max level, which is how MAXED is detected.
		if (cost < 0) {
			return Result.MAXED;
		}

		// Players with infinite materials, such as in creative mode, skip both the check and the
		// deduction.
		if (player.experienceLevel < cost && !player.hasInfiniteMaterials()) {
			return Result.NOT_ENOUGH_XP;
		}

		if (!player.hasInfiniteMaterials()) {
			player.giveExperienceLevels(-cost);
		}

		powers.setLevel(type, current + 1);
		PowerAttachments.set(player, powers);
		PowerAttributeApplier.apply(player);

		// The power sound plays on the upgrade that reaches maxLevel, the coin sound otherwise.
		SoundEvent sound = current + 1 >= type.maxLevel() ? ModSounds.UPGRADE_POWER : ModSounds.UPGRADE_COIN;
		player.playSound(sound, 0.9F, 1.0F);

		return Result.SUCCESS;
	}

	public static Result trySetBrightnessActive(ServerPlayer player, int target) {
		PlayerPowers powers = PowerAttachments.get(player).copy();
		int unlocked = powers.getLevel(PowerType.BRIGHTNESS);
		// Only 0 up to the unlocked BRIGHTNESS level is accepted; other values change nothing.
		if (target < 0 || target > unlocked) {
			return Result.INVALID;
		}
		powers.setBrightnessActive(target);
		PowerAttachments.set(player, powers);
		return Result.SUCCESS;
	}

	public static void toggleHud(ServerPlayer player) {
		PowerAttachments.modify(player, powers -> {
			powers.setHudVisible(!powers.isHudVisible());
			return powers;
		});
	}

	public static Component costLabel(Player player, PowerType type) {
		int current = PowerAttachments.get(player).getLevel(type);
		int cost = type.costForNextLevel(current);
		if (cost < 0) {
			return Component.translatable("power.quavinex.max");
		}
		return Component.translatable("power.quavinex.cost", cost);
	}
}
