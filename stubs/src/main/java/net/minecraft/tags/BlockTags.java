// Stand-in for Minecraft's BlockTags: the ore tags the mod names.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.Block;

/**
 * Only three tags exist here, while Minecraft's BlockTags declares many more.
 */
public final class BlockTags {
	public static final TagKey<Block> COPPER_ORES = TagKey.create(Registries.BLOCK, Identifier.withDefaultNamespace("copper_ores"));
	public static final TagKey<Block> IRON_ORES = TagKey.create(Registries.BLOCK, Identifier.withDefaultNamespace("iron_ores"));
	public static final TagKey<Block> GOLD_ORES = TagKey.create(Registries.BLOCK, Identifier.withDefaultNamespace("gold_ores"));

	private BlockTags() {
	}
}
