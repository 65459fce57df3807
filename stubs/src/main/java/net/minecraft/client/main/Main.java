// Stand-in for the game's client entry point: the host's part of a singleplayer start, and no more.
package net.minecraft.client.main;

import net.fabricmc.loader.impl.launch.knot.Knot;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

public class Main {
	/**
	 * Unlike the game's entry point, the arguments are ignored, and exactly one server tick and
	 * one client tick run before printing.
	 */
	public static void main(String[] args) {
		Knot.launch();
		Minecraft minecraft = Minecraft.getInstance();
		MinecraftServer server = new MinecraftServer();
		ServerPlayer player = server.getPlayerList().placeNewPlayer("Player", minecraft);
		server.tick();
		minecraft.tick();
		System.out.println("Inventory of " + player.getName().getString() + ":");
		for (int slot = 0; slot < player.getInventory().getContainerSize(); slot++) {
			ItemStack stack = player.getInventory().getItem(slot);
			if (!stack.isEmpty()) {
				System.out.println("  slot " + slot + ": " + stack);
			}
		}
		GuiGraphicsExtractor frame = minecraft.gui.extractFrame();
		System.out.println("HUD frame:");
		frame.texts.forEach(text -> System.out.println("  " + text.text()));
	}
}
