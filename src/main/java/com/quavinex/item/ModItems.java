/*
 * Builds and registers the mod's two items in the built-in item registry while the class's static
 * fields initialise, each made by its constructor from properties that carry its registry key and
 * a stack limit of one.
 */
package com.quavinex.item;

import com.quavinex.QuaviNexMod;

import java.util.function.Function;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;

public final class ModItems {
	public static final Item POWER_LIST = register("power_list", PowerListItem::new);
	public static final Item STRUCTURE_COMPASS = register("structure_compass", StructureCompassItem::new);

	private ModItems() {
	}

	/**
	 * Does nothing but log; calling it loads the class, which runs both static registrations.
	 */
	public static void initialize() {
		QuaviNexMod.LOGGER.info("Registered items.");
	}

	private static Item register(String path, Function<Item.Properties, Item> factory) {
		ResourceKey<Item> key = ResourceKey.create(Registries.ITEM, QuaviNexMod.id(path));
		return Registry.register(BuiltInRegistries.ITEM, key.identifier(), factory.apply(new Item.Properties().setId(key).stacksTo(1)));
	}
}
