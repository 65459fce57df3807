// Stand-in for the Minecraft client: its player, GUI, font, shift key and a task queue.
package net.minecraft.client;


import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.thread.BlockableEventLoop;

public class Minecraft extends BlockableEventLoop {
	private static final Minecraft INSTANCE = new Minecraft();

	public LocalPlayer player;
	public final Gui gui = new Gui(this);
	public final Font font = new Font();
	public final MultiPlayerGameMode gameMode = new MultiPlayerGameMode(this);
	private MinecraftServer singleplayerServer;
	private boolean shiftDown;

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

	/**
	 * Here a tick only runs queued tasks and then END_CLIENT_TICK; the game's tick also updates
	 * the screen and world.
	 */
	public void tick() {
		runAllTasks();
		ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
	}
}
