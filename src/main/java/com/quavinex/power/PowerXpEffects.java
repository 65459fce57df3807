/*
 * Offers a register hook that PowerEvents.register calls; it registers no handler.
 */
package com.quavinex.power;

public final class PowerXpEffects {
	private PowerXpEffects() {
	}

	public static void register() {
	}
}
