// Stand-in for Minecraft's InventoryMenu, the menu a player always has open.
package net.minecraft.world.inventory;

public class InventoryMenu extends AbstractContainerMenu {
}
