/*
 * Adds a per-entity PlayerPowers field to class_1657 and exposes it through PlayerPowersAccess,
 * which the client receiver and other code use to get and replace it. The same field is written
 * into and read back from the entity's NBT under QuaviNexPowers, alongside the entity's own custom
 * data.
 */
package com.quavinex.mixin;

import com.quavinex.power.PlayerPowers;
import com.quavinex.power.PlayerPowersAccess;

import net.minecraft.class_1657;
import net.minecraft.class_2487;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1657.class)
public abstract class PlayerEntityPowersMixin implements PlayerPowersAccess {
	@Unique
	private PlayerPowers quavinex$powers = new PlayerPowers();

	@Override
	public PlayerPowers quavinex$getPowers() {
		return this.quavinex$powers;
	}

	@Override
	public void quavinex$setPowers(PlayerPowers powers) {
		// A null argument is replaced by a new PlayerPowers, so setting null does not store null
		// in the field.
		this.quavinex$powers = powers != null ? powers : new PlayerPowers();
	}

	/**
	 * Injected at RETURN so the entry is added after the entity's own data has been written.
	 */
	@Inject(method = "writeCustomDataToNbt", at = @At("RETURN"))
	private void quavinex$writePowers(class_2487 nbt, CallbackInfo ci) {
		nbt.method_10566("QuaviNexPowers", this.quavinex$powers.writeNbt());
	}

	@Inject(method = "readCustomDataFromNbt", at = @At("RETURN"))
	private void quavinex$readPowers(class_2487 nbt, CallbackInfo ci) {
		if (nbt.method_10545("QuaviNexPowers")) {
			this.quavinex$powers = PlayerPowers.readNbt(nbt.method_10562("QuaviNexPowers"));
		}
	}
}
