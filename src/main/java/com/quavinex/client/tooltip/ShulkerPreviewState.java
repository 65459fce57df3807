package com.quavinex.client.tooltip;

import net.minecraft.util.Mth;
import net.minecraft.util.Util;

/**
 * Fade-in state for the shulker preview: time since the preview started
 * showing scales its alpha and scale.
 */
public final class ShulkerPreviewState {
	private static final long FADE_MS = 80L;

	/**
	 * Negative means no fade is running; getAlpha treats it as not shown.
	 */
	private static long showStartMs = -1L;

	private ShulkerPreviewState() {
	}

	/** Starts the fade if it is not already running. */
	public static void markShowing() {
		// Repeated calls while showing keep the first start time, so the fade does not restart
		// every frame.
		if (showStartMs < 0L) {
			showStartMs = Util.getMillis();
		}
	}

	/** Clears the fade so the next show starts over. */
	public static void reset() {
		showStartMs = -1L;
	}

	/** 0 → 1 over {@link #FADE_MS}, ease-out; 0 while not shown. */
	public static float getAlpha() {
		if (showStartMs < 0L) {
			return 0.0F;
		}
		// The elapsed time divided by 80 ms: 40 ms gives t = 0.5 and an alpha of 1 - 0.125 =
		// 0.875.
		float t = (Util.getMillis() - showStartMs) / (float) FADE_MS;
		t = Mth.clamp(t, 0.0F, 1.0F);
		return 1.0F - (1.0F - t) * (1.0F - t) * (1.0F - t);
	}

	/** 0.92 → 1.0 scale matching the alpha fade. */
	public static float getScale() {
		// 0.92 at the start, 0.96 at alpha 0.5, 1.0 once the fade completes; 0.92 while not shown.
		float alpha = getAlpha();
		return 0.92F + 0.08F * alpha;
	}
}
