/*
 * Cuts the fall damage a player takes by an amount based on their feather-falling power level, by
 * rewriting the value the living-entity fall damage calculation returns. Zero or negative damage,
 * non-player entities and players without the power get the original value back.
 */
package com.quavinex.mixin;

import com.llamalad7.mixinextras.injector.ModifyReturnValue;
import com.quavinex.power.PowerAttachments;
import com.quavinex.power.PowerType;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(LivingEntity.class)
public abstract class FeatherFallingPowerMixin {

    @ModifyReturnValue(method = "calculateFallDamage", at = @At("RETURN"))
    private int quavinex$reduceFallDamage(int original) {
        if (original <= 0) {
            return original;
        }

        LivingEntity self = (LivingEntity) (Object) this;
        if (!(self instanceof Player player)) {
            return original;
        }

        int level = PowerAttachments.get(player).getLevel(PowerType.FEATHER_FALLING);
        if (level <= 0) {
            return original;
        }

        // Each level removes level × 1.5, rounded. Level 3 removes round(4.5) = 5, so 12 damage
        // becomes 7.
        int reduced = original - Math.round(level * 1.5f);

        // Heavy falls (20+ damage) still deal at least 2 damage
        if (original >= 20) {
            return Math.max(2, reduced);
        }

        // Lighter falls can be cancelled entirely. For example, 6 damage at level 4 (removing 6)
        // becomes 0.
        return Math.max(0, reduced);
    }
}
