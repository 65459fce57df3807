// Stand-in for Minecraft's Blocks: the vanilla blocks the jobs use.
package net.minecraft.world.level.block;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

public final class Blocks {
	public static final Block AIR = register("air", new Block("air"));
	public static final Block STONE = register("stone", new Block(null));
	public static final Block OAK_LOG = register("oak_log", new Block(null));
	public static final Block LAPIS_BLOCK = register("lapis_block", new Block(null));
	public static final Block REDSTONE_BLOCK = register("redstone_block", new Block(null));
	public static final Block COAL_ORE = register("coal_ore", new Block("coal"));
	/**
	 * Drops the ore block itself here, where Minecraft's iron ore drops raw iron.
	 */
	public static final Block IRON_ORE = register("iron_ore", new Block(null));
	public static final Block DIAMOND_ORE = register("diamond_ore", new Block("diamond"));
	public static final Block SHULKER_BOX = register("shulker_box", new ShulkerBoxBlock());

	private Blocks() {
	}

	private static Block register(String name, Block block) {
		return Registry.register(BuiltInRegistries.BLOCK, Identifier.withDefaultNamespace(name), block);
	}
}
