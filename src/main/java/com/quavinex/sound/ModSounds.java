/*
 * Registers two variable-range sound events in the built-in sound registry while this class's
 * static fields initialize, keying each by the mod's identifier for its path.
 */
package com.quavinex.sound;

import com.quavinex.QuaviNexMod;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvent;

public final class ModSounds {
	public static final SoundEvent UPGRADE_COIN = register("upgrade_coin");
	public static final SoundEvent UPGRADE_POWER = register("upgrade_power");

	private ModSounds() {
	}

	/**
	 * Calling this loads the class, which runs the field initializers that do the registering; the
	 * body itself only logs.
	 */
	public static void register() {
		QuaviNexMod.LOGGER.info("Registered power upgrade sounds.");
	}

	private static SoundEvent register(String path) {
		Identifier id = QuaviNexMod.id(path);
		return Registry.register(BuiltInRegistries.SOUND_EVENT, id, SoundEvent.createVariableRangeEvent(id));
	}
}
