/*
 * Multiplies the experience a player is given by one plus their more-xp power level. It does this
 * by rewriting the amount argument at the head of giveExperiencePoints, before the method uses it.
 */
package com.quavinex.mixin;

import com.quavinex.power.PowerAttachments;
import com.quavinex.power.PowerType;

import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(Player.class)
public abstract class PlayerXpPowerMixin {

    @ModifyVariable(method = "giveExperiencePoints", at = @At("HEAD"), argsOnly = true)
    private int quavinex$multiplyXp(int amount) {
        // Zero and negative amounts pass through unscaled, so removals of experience are never
        // multiplied.
        if (amount <= 0) {
            return amount;
        }

        Player self = (Player) (Object) this;
        int level = PowerAttachments.get(self).getLevel(PowerType.MORE_XP);
        if (level <= 0) {
            return amount;
        }

        // For example, level 2 turns 10 points into 30 and level 1 doubles them.
        return amount * (level + 1);
    }
}
