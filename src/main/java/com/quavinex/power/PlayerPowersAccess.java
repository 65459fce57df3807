package com.quavinex.power;

/**
 * Minimal runtime attachment for client UI / networking.
 * Implemented via mixin on the player entity.
 */
public interface PlayerPowersAccess {
	/**
	 * Implementations return a non-null instance.
	 */
	PlayerPowers quavinex$getPowers();

	void quavinex$setPowers(PlayerPowers powers);
}
