// Stand-in for Minecraft's DataComponents: the container component of shulker boxes.
package net.minecraft.core.component;

import net.minecraft.world.item.component.ItemContainerContents;

public final class DataComponents {
	public static final DataComponentType<ItemContainerContents> CONTAINER = new DataComponentType<>("container");

	private DataComponents() {
	}
}
