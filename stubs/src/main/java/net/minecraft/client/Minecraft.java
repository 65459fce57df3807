// Stand-in for the Minecraft client: its player, GUI, font, shift key and a task queue.
package net.minecraft.client;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class Minecraft {
	private static final Minecraft INSTANCE = new Minecraft();

	public LocalPlayer player;
	public final Gui gui = new Gui(this);
	public final Font font = new Font();
	public final MultiPlayerGameMode gameMode = new MultiPlayerGameMode(this);
	private MinecraftServer singleplayerServer;
	private boolean shiftDown;
	private final Queue<Runnable> pendingTasks = new ConcurrentLinkedQueue<>();

	public static Minecraft getInstance() {
		return INSTANCE;
	}

	public MinecraftServer getSingleplayerServer() {
		return singleplayerServer;
	}

	public boolean hasShiftDown() {
		return shiftDown;
	}

	/** Host action: the player holds or releases Shift. */
	public void setShiftDown(boolean shiftDown) {
		this.shiftDown = shiftDown;
	}

	/** Host action: the client plays as this server player from now on. */
	public void connect(MinecraftServer server, ServerPlayer serverPlayer) {
		singleplayerServer = server;
		player = new LocalPlayer(new ClientLevel(serverPlayer.level().dimension()), serverPlayer);
		player.setPos(serverPlayer.getX(), serverPlayer.getY(), serverPlayer.getZ());
	}

	/** Queues the task for the client thread; the next tick runs it. */
	public void execute(Runnable task) {
		pendingTasks.add(task);
	}

	public void tick() {
		for (Runnable task; (task = pendingTasks.poll()) != null; ) {
			task.run();
		}
		ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
	}
}
