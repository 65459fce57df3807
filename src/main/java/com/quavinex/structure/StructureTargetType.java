/*
 * Enumerates structure target kinds, each pairing a translation key suffix, a structure tag and
 * the single dimension it belongs to. Tags come either from vanilla structure tags or from
 * mod-namespaced identifiers turned into structure-registry tag keys. Callers can list the kinds
 * for a dimension and turn a stored ordinal back into a value.
 */
package com.quavinex.structure;

import com.quavinex.QuaviNexMod;

import java.util.Arrays;
import java.util.List;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.StructureTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.structure.Structure;

public enum StructureTargetType {
	VILLAGE("village", StructureTags.VILLAGE, Level.OVERWORLD),
	PILLAGER_OUTPOST("pillager_outpost", QuaviNexMod.id("pillager_outpost"), Level.OVERWORLD),
	MINESHAFT("mineshaft", StructureTags.MINESHAFT, Level.OVERWORLD),
	LARGE_MINE("large_mine", QuaviNexMod.id("large_mine"), Level.OVERWORLD),
	NETHER_FORTRESS("nether_fortress", QuaviNexMod.id("nether_fortress"), Level.NETHER),
	BASTION("bastion", QuaviNexMod.id("bastion"), Level.NETHER),
	END_CITY("end_city", QuaviNexMod.id("end_city"), Level.END);

	private final String translationKey;
	private final TagKey<Structure> structureTag;
	private final ResourceKey<Level> dimension;

	StructureTargetType(String translationKey, TagKey<Structure> structureTag, ResourceKey<Level> dimension) {
		this.translationKey = translationKey;
		this.structureTag = structureTag;
		this.dimension = dimension;
	}

	/**
	 * Wraps a mod identifier as a tag key in the structure registry, so modded entries use the
	 * same field as the vanilla tags.
	 */
	StructureTargetType(String translationKey, Identifier tagId, ResourceKey<Level> dimension) {
		this(translationKey, TagKey.create(Registries.STRUCTURE, tagId), dimension);
	}

	public TagKey<Structure> getStructureTag() {
		return this.structureTag;
	}

	public ResourceKey<Level> getDimension() {
		return this.dimension;
	}

	public boolean isAvailableIn(ResourceKey<Level> dimension) {
		return this.dimension.equals(dimension);
	}

	/**
	 * The key becomes "structure.quavinex." plus the translation key, for example
	 * structure.quavinex.end_city.
	 */
	public Component getDisplayName() {
		return Component.translatable("structure.quavinex." + this.translationKey);
	}

	/**
	 * Keeps declaration order, so the nether gives NETHER_FORTRESS then BASTION. A dimension with
	 * no match yields an empty, unmodifiable list.
	 */
	public static List<StructureTargetType> forDimension(ResourceKey<Level> dimension) {
		return Arrays.stream(values()).filter(type -> type.isAvailableIn(dimension)).toList();
	}

	public static StructureTargetType fromOrdinal(int ordinal) {
		StructureTargetType[] values = values();
		// Ordinals outside 0 to 6, such as -1 or 7, fall back to VILLAGE instead of throwing an
		// index exception.
		if (ordinal < 0 || ordinal >= values.length) {
			return VILLAGE;
		}
		return values[ordinal];
	}
}
