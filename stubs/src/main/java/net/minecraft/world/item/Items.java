// Stand-in for Minecraft's Items: the vanilla items the mod, the recipe and the jobs use.
package net.minecraft.world.item;

import java.util.function.Function;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public final class Items {
	public static final Item DIAMOND = register("diamond", Item::new, new Item.Properties());
	public static final Item IRON_INGOT = register("iron_ingot", Item::new, new Item.Properties());
	public static final Item COAL = register("coal", Item::new, new Item.Properties());
	public static final Item LAPIS_LAZULI = register("lapis_lazuli", Item::new, new Item.Properties());
	public static final Item REDSTONE = register("redstone", Item::new, new Item.Properties());
	public static final Item SHIELD = register("shield", Item::new, new Item.Properties().durability(336));
	/**
	 * Plain items here; the game's tools and armor also carry tool, attribute and equipment data.
	 */
	public static final Item DIAMOND_PICKAXE = register("diamond_pickaxe", Item::new, new Item.Properties().durability(1561));
	public static final Item IRON_HELMET = register("iron_helmet", Item::new, new Item.Properties().durability(165));
	public static final Item IRON_CHESTPLATE = register("iron_chestplate", Item::new, new Item.Properties().durability(240));
	public static final Item STONE = register(Blocks.STONE);
	public static final Item OAK_LOG = register(Blocks.OAK_LOG);
	public static final Item LAPIS_BLOCK = register(Blocks.LAPIS_BLOCK);
	public static final Item REDSTONE_BLOCK = register(Blocks.REDSTONE_BLOCK);
	public static final Item COAL_ORE = register(Blocks.COAL_ORE);
	public static final Item IRON_ORE = register(Blocks.IRON_ORE);
	public static final Item DIAMOND_ORE = register(Blocks.DIAMOND_ORE);
	/**
	 * Stacks to 64 here; the game's shulker box stacks to 1.
	 */
	public static final Item SHULKER_BOX = register(Blocks.SHULKER_BOX);

	private Items() {
	}

	private static Item register(Block block) {
		String name = BuiltInRegistries.BLOCK.getKey(block).getPath();
		return register(name, properties -> new BlockItem(block, properties), new Item.Properties());
	}

	private static Item register(String name, Function<Item.Properties, Item> factory, Item.Properties properties) {
		ResourceKey<Item> key = ResourceKey.create(Registries.ITEM, Identifier.withDefaultNamespace(name));
		return Registry.register(BuiltInRegistries.ITEM, key.identifier(), factory.apply(properties.setId(key)));
	}
}
