/*
 * Turns a player's power levels into transient ADD_VALUE attribute modifiers under fixed mod ids.
 * apply rebuilds every modifier from the stored levels, so it must run after each level change and
 * on join and respawn, since transient modifiers are not saved with the player.
 */
package com.quavinex.power;

import com.quavinex.QuaviNexMod;

import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;

public final class PowerAttributeApplier {
	private static final Identifier REACH_ID = QuaviNexMod.id("power_reach");
	private static final Identifier ENTITY_REACH_ID = QuaviNexMod.id("power_entity_reach");
	private static final Identifier BREAK_ID = QuaviNexMod.id("power_fast_break");
	private static final Identifier SHARPNESS_ID = QuaviNexMod.id("power_sharpness");
	private static final Identifier LUCK_ID = QuaviNexMod.id("power_luck");
	private static final Identifier FEATHER_ID = QuaviNexMod.id("power_feather");
	private static final Identifier SAFE_FALL_ID = QuaviNexMod.id("power_safe_fall");

	private PowerAttributeApplier() {
	}

	public static void apply(Player player) {
		PlayerPowers powers = PowerAttachments.get(player);

		// 0.5 per level
		setModifier(player.getAttribute(Attributes.BLOCK_INTERACTION_RANGE), REACH_ID, 0.5D * powers.getLevel(PowerType.REACH));
		// Entity reach grows by 0.35 per REACH level, so level 4 gives +2.0 block range and +1.4
		// entity range.
		setModifier(player.getAttribute(Attributes.ENTITY_INTERACTION_RANGE), ENTITY_REACH_ID, 0.35D * powers.getLevel(PowerType.REACH));
		// Both amounts are 0.0, so setModifier only removes any modifier under these ids.
		setModifier(player.getAttribute(Attributes.FALL_DAMAGE_MULTIPLIER), FEATHER_ID, 0.0D);
		setModifier(player.getAttribute(Attributes.SAFE_FALL_DISTANCE), SAFE_FALL_ID, 0.0D);
		setModifier(player.getAttribute(Attributes.BLOCK_BREAK_SPEED), BREAK_ID, 0.35D * powers.getLevel(PowerType.FAST_BREAK));
		// 1.5 attack damage per SHARPNESS level: level 2 adds 3.0.
		setModifier(player.getAttribute(Attributes.ATTACK_DAMAGE), SHARPNESS_ID, 1.5D * powers.getLevel(PowerType.SHARPNESS));
		setModifier(player.getAttribute(Attributes.LUCK), LUCK_ID, 0.35D * powers.getLevel(PowerType.LUCK));

	}

	private static void setModifier(AttributeInstance instance, Identifier id, double amount) {
		if (instance == null) {
			return;
		}
		// Removing first makes repeated calls replace rather than stack; amounts within 0.0001 of
		// zero, as at level 0, leave no modifier at all.
		instance.removeModifier(id);
		if (Math.abs(amount) > 0.0001D) {
			instance.addOrUpdateTransientModifier(new AttributeModifier(id, amount, AttributeModifier.Operation.ADD_VALUE));
		}
	}
}
