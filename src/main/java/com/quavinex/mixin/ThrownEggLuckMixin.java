/*
 * Replaces the first bounded nextInt roll in the egg's hit handling. When the bound is 8 and the
 * thrower is a player with luck power, a luck-scaled chance of returning 0 is used instead of the
 * uniform roll. Every other case performs the original roll.
 */
package com.quavinex.mixin;

import com.quavinex.power.PowerAttachments;
import com.quavinex.power.PowerType;

import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.throwableitemprojectile.ThrownEgg;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(ThrownEgg.class)
public abstract class ThrownEggLuckMixin {

    @Redirect(method = "onHit", at = @At(value = "INVOKE", target = "Lnet/minecraft/util/RandomSource;nextInt(I)I", ordinal = 0))
    private int quavinex$luckChickenChance(RandomSource random, int bound) {
        ThrownEgg self = (ThrownEgg) (Object) this;
        Entity owner = self.getOwner();
        // Only an 8-bound roll is altered. Any other bound, or an egg without a player owner,
        // keeps the vanilla roll.
        if (bound == 8 && owner instanceof Player player) {
            int luck = PowerAttachments.get(player).getLevel(PowerType.LUCK);
            if (luck > 0) {
                // The chance starts at 0.125 and rises by 0.0525 per level. Luck 4 gives 0.125 +
                // 0.21 = 0.335, and luck 10 gives 0.65.
                float chance = 0.125f + 0.525f * (luck / 10.0f);
                // Only 0 or 1 is returned, so the result stays inside the requested bound of 8.
                return random.nextFloat() < chance ? 0 : 1;
            }
        }
        return random.nextInt(bound);
    }
}
