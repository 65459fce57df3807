/*
 * Holds one player's power state: a level for each PowerType, the active brightness level, and
 * starter, HUD and compass flags. CODEC saves it and STREAM_CODEC sends it over the network. Both
 * lay the levels out in PowerType declaration order, so reordering or inserting enum constants
 * shifts which saved level belongs to which power. Setters clamp levels to each type's range and
 * keep brightnessActive no higher than the unlocked brightness level.
 */
package com.quavinex.power;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Arrays;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;

public final class PlayerPowers {
	/**
	 * compass_owned is optional and defaults to false, so saves without that field still decode;
	 * the other four fields are required.
	 */
	public static final Codec<PlayerPowers> CODEC = RecordCodecBuilder.create(instance -> instance.group(
			Codec.INT.listOf().fieldOf("levels").forGetter(PlayerPowers::levelsAsList),
			Codec.INT.fieldOf("brightness_active").forGetter(p -> p.brightnessActive),
			Codec.BOOL.fieldOf("starter_given").forGetter(p -> p.starterGiven),
			Codec.BOOL.fieldOf("hud_visible").forGetter(p -> p.hudVisible),
			Codec.BOOL.optionalFieldOf("compass_owned", false).forGetter(p -> p.compassOwned)
	).apply(instance, PlayerPowers::fromCodec));

	/**
	 * The decoder reads one varint per PowerType constant, then the brightness varint and three
	 * booleans, in the order the encoder writes them; changing one side alone misreads every later
	 * value.
	 */
	public static final StreamCodec<RegistryFriendlyByteBuf, PlayerPowers> STREAM_CODEC = StreamCodec.of(
			(buf, powers) -> {
			 for (PowerType type : PowerType.values()) {
				 buf.writeVarInt(powers.getLevel(type));
			 }
			 buf.writeVarInt(powers.brightnessActive);
			 buf.writeBoolean(powers.starterGiven);
			 buf.writeBoolean(powers.hudVisible);
			 buf.writeBoolean(powers.compassOwned);
			},
			buf -> {
			 EnumMap<PowerType, Integer> levels = new EnumMap<>(PowerType.class);
			 for (PowerType type : PowerType.values()) {
				 levels.put(type, buf.readVarInt());
			 }
			 return new PlayerPowers(levels, buf.readVarInt(), buf.readBoolean(), buf.readBoolean(), buf.readBoolean());
			}
	);

	private final EnumMap<PowerType, Integer> levels;
	private int brightnessActive;
	private boolean starterGiven;
	private boolean hudVisible;
	private boolean compassOwned;

	public PlayerPowers() {
		this(new EnumMap<>(PowerType.class), 0, false, true, false);
	}

	/**
	 * Stores the passed map itself, not a copy, and fills each missing type with 0 so getLevel
	 * always finds an entry; pass a fresh map when independence matters, as copy does.
	 */
	public PlayerPowers(EnumMap<PowerType, Integer> levels, int brightnessActive, boolean starterGiven, boolean hudVisible, boolean compassOwned) {
		this.levels = levels;
		for (PowerType type : PowerType.values()) {
			this.levels.putIfAbsent(type, 0);
		}
		this.brightnessActive = brightnessActive;
		this.starterGiven = starterGiven;
		this.hudVisible = hudVisible;
		this.compassOwned = compassOwned;
	}

	/**
	 * List position i maps to the i-th PowerType: a shorter saved list pads the remaining types
	 * with 0, and entries past the enum's length are dropped.
	 */
	private static PlayerPowers fromCodec(List<Integer> levelList, int brightnessActive, boolean starterGiven, boolean hudVisible, boolean compassOwned) {
		EnumMap<PowerType, Integer> map = new EnumMap<>(PowerType.class);
		PowerType[] types = PowerType.values();
		for (int i = 0; i < types.length; i++) {
			int value = i < levelList.size() ? levelList.get(i) : 0;
			map.put(types[i], value);
		}
		return new PlayerPowers(map, brightnessActive, starterGiven, hudVisible, compassOwned);
	}

	private List<Integer> levelsAsList() {
		return Arrays.stream(PowerType.values()).map(this::getLevel).toList();
	}

	/**
	 * The copy gets its own EnumMap, so editing it leaves this object untouched; service code
	 * edits copies and then stores them.
	 */
	public PlayerPowers copy() {
		return new PlayerPowers(new EnumMap<>(levels), brightnessActive, starterGiven, hudVisible, compassOwned);
	}

	public int getLevel(PowerType type) {
		return levels.getOrDefault(type, 0);
	}

	/**
	 * Clamps to 0..maxLevel, so setLevel(REACH, 15) stores 10 and -3 stores 0; lowering BRIGHTNESS
	 * also pulls brightnessActive down to the new level.
	 */
	public void setLevel(PowerType type, int level) {
		levels.put(type, Math.max(0, Math.min(level, type.maxLevel())));
		if (type == PowerType.BRIGHTNESS && brightnessActive > getLevel(PowerType.BRIGHTNESS)) {
			brightnessActive = getLevel(PowerType.BRIGHTNESS);
		}
	}

	public int getBrightnessActive() {
		return brightnessActive;
	}

	public void setBrightnessActive(int level) {
		brightnessActive = Math.max(0, Math.min(level, getLevel(PowerType.BRIGHTNESS)));
	}

	public boolean isStarterGiven() {
		return starterGiven;
	}

	public void setStarterGiven(boolean starterGiven) {
		this.starterGiven = starterGiven;
	}

	public boolean isHudVisible() {
		return hudVisible;
	}

	public void setHudVisible(boolean hudVisible) {
		this.hudVisible = hudVisible;
	}

	public boolean isCompassOwned() {
		return compassOwned;
	}

	public void setCompassOwned(boolean compassOwned) {
		this.compassOwned = compassOwned;
	}

	public Map<PowerType, Integer> allLevels() {
		return Map.copyOf(levels);
	}
}
