/*
 * Lists each power with its translation key suffix and maximum level, and prices its next level.
 * Declaration order is the ordinal order PlayerPowers uses to save and send levels.
 */
package com.quavinex.power;

import net.minecraft.network.chat.Component;

public enum PowerType {
	REACH("reach", 10),
	FEATHER_FALLING("feather_falling", 5),
	MORE_XP("more_xp", 5),
	FAST_BREAK("fast_break", 4),
	FORTUNE("fortune", 4),
	SHARPNESS("sharpness", 2),
	MULTI_ORE("multi_ore", 4),
	LUCK("luck", 10),
	BRIGHTNESS("brightness", 0),
	FIRE("fire", 3);

	private final String key;
	private final int maxLevel;

	PowerType(String key, int maxLevel) {
		this.key = key;
		this.maxLevel = maxLevel;
	}

	public String key() {
		return key;
	}

	public int maxLevel() {
		return maxLevel;
	}

	public Component displayName() {
		return Component.translatable("power.quavinex." + key);
	}

	public Component description() {
		return Component.translatable("power.quavinex." + key + ".desc");
	}

	/**
	 * Returns -1 once currentLevel reaches maxLevel. REACH from 3 costs 2^4 = 16; FORTUNE levels 1
	 * and 2 cost 2 and 4, levels 3 and 4 cost 30 and 40; LUCK level 8 costs 16 × 6 = 96.
	 */
	public int costForNextLevel(int currentLevel) {
		if (currentLevel >= maxLevel) {
			return -1;
		}
		int next = currentLevel + 1;
		return switch (this) {
			case REACH -> (int) Math.pow(2, next);
			case FEATHER_FALLING -> 2 * next;
			case MORE_XP -> 3 * next;
			case FAST_BREAK -> 2 * next;
			case FORTUNE -> {
				int base = Math.max(2, 2 * next);
				yield next >= 3 ? base * 5 : base;
			}
			case SHARPNESS -> 5 * next;
			case MULTI_ORE -> 3 * next;
			case LUCK -> {
				int base = Math.max(2, 2 * next);
				yield next >= 8 ? base * 6 : base;
			}
			case BRIGHTNESS -> 2 * next;
			case FIRE -> 4 * next;
		};
	}

	/**
	 * Out-of-range ordinals fall back to REACH instead of throwing.
	 */
	public static PowerType byOrdinal(int ordinal) {
		PowerType[] values = values();
		if (ordinal < 0 || ordinal >= values.length) {
			return REACH;
		}
		return values[ordinal];
	}
}
