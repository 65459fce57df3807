// Stand-in for Minecraft's StructureTags: the two tags the mod names.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.levelgen.structure.Structure;

/**
 * Only two tags exist here, while Minecraft's StructureTags declares many more.
 */
public final class StructureTags {
	public static final TagKey<Structure> VILLAGE = TagKey.create(Registries.STRUCTURE, Identifier.withDefaultNamespace("village"));
	public static final TagKey<Structure> MINESHAFT = TagKey.create(Registries.STRUCTURE, Identifier.withDefaultNamespace("mineshaft"));

	private StructureTags() {
	}
}
