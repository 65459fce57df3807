// Stand-in for Fabric API's KeyMappingHelper: a KeyMapping is live once made, so it is handed back.
package net.fabricmc.fabric.api.client.keymapping.v1;

import net.minecraft.client.KeyMapping;

public final class KeyMappingHelper {
	private KeyMappingHelper() {
	}

	/**
	 * Fabric also adds it to the game's key options.
	 */
	public static KeyMapping registerKeyMapping(KeyMapping keyMapping) {
		return keyMapping;
	}
}
