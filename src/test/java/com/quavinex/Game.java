package com.quavinex;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.fabricmc.loader.impl.launch.knot.Knot;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

/** Plays the stand-in game: the loader once per JVM, then a new singleplayer world per test. */
public final class Game {
	public static final String LAUNCH_LOG;
	public static final Minecraft CLIENT = Minecraft.getInstance();

	static {
		PrintStream err = System.err;
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		System.setErr(new PrintStream(log, true));
		try {
			Knot.launch();
		} finally {
			System.setErr(err);
		}
		LAUNCH_LOG = log.toString();
		err.print(LAUNCH_LOG);
	}

	public final MinecraftServer server = new MinecraftServer();
	public ServerPlayer player;

	/** A new world with one player joined through the player list, synced to the client. */
	public Game() {
		// Client state outlives a test, so the open screen, HUD visibility and shift are reset for
		// every world.
		CLIENT.gui.setScreen(null);
		CLIENT.gui.hud.setHidden(false);
		CLIENT.setShiftDown(false);
		player = server.getPlayerList().placeNewPlayer("Steve", CLIENT);
		settle();
	}

	/** The open screen's widget whose label starts with the text. */
	public static AbstractWidget widget(String label) {
		return CLIENT.gui.screen().children().stream()
				.filter(w -> w.getMessage().getString().startsWith(label)).findFirst().orElseThrow();
	}

	/** Clicks just inside the widget's top left corner, as the player's mouse might. */
	public static boolean click(AbstractWidget widget) {
		// Button 0 with an offset of 1 keeps the click inside the widget's bounds.
		return CLIENT.gui.screen().mouseClicked(new MouseButtonEvent(widget.getX() + 1, widget.getY() + 1, 0), false);
	}

	/** Lets queued work on both sides run: the server's tasks, then the client's. */
	public void settle() {
		// Two rounds let a reply to a packet handled on the first server tick reach the client on
		// the second.
		for (int i = 0; i < 2; i++) {
			server.tick();
			CLIENT.tick();
		}
	}
}
