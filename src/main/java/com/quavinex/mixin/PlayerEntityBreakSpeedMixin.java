/*
 * Multiplies the result of getBlockBreakingSpeed on class_1657 by a factor derived from the
 * player's FAST_BREAK level, read via PowerAttachments after the original computation has
 * returned.
 */
package com.quavinex.mixin;

import com.quavinex.power.PowerAttachments;
import com.quavinex.power.PowerType;

import net.minecraft.class_1657;
import net.minecraft.class_2680;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1657.class)
public abstract class PlayerEntityBreakSpeedMixin {
	@Inject(method = "getBlockBreakingSpeed", at = @At("RETURN"), cancellable = true)
	private void quavinex$fastBreak(class_2680 block, CallbackInfoReturnable<Float> cir) {
		class_1657 self = (class_1657) (Object) this;
		int level = PowerAttachments.get(self).getLevel(PowerType.FAST_BREAK);
		// A level of zero or below leaves the original speed untouched.
		if (level <= 0) {
			return;
		}
		// +35% per level
		float mult = 1.0f + 0.35f * level;
		// Example: level 2 gives mult 1.7, so a base speed of 4.0 becomes 6.8.
		cir.setReturnValue(cir.getReturnValue() * mult);
	}
}
