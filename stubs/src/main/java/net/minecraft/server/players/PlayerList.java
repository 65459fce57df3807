// Stand-in for Minecraft's PlayerList: joining, leaving (saving inventory and attachments) and respawning.
package net.minecraft.server.players;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.attachment.v1.AttachmentRegistry;
import net.fabricmc.fabric.api.attachment.v1.AttachmentType;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.PlayerAdvancements;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.ServerRecipeBook;
import net.minecraft.world.item.ItemStack;

public class PlayerList {
	private final MinecraftServer server;
	private final List<ServerPlayer> players = new ArrayList<>();
	/** Saved persistent attachments by player, as the world's player data holds them. */
	public final Map<UUID, JsonObject> playerData = new HashMap<>();
	private final Map<UUID, List<ItemStack>> savedInventories = new HashMap<>();
	private final Map<UUID, PlayerAdvancements> advancements = new HashMap<>();
	private final Map<UUID, ServerRecipeBook> recipeBooks = new HashMap<>();

	public PlayerList(MinecraftServer server) {
		this.server = server;
	}

	public List<ServerPlayer> getPlayers() {
		return List.copyOf(players);
	}

	public ServerPlayer getPlayer(UUID uuid) {
		return players.stream().filter(player -> player.getUUID().equals(uuid)).findFirst().orElse(null);
	}

	public PlayerAdvancements getPlayerAdvancements(ServerPlayer player) {
		return advancements.computeIfAbsent(player.getUUID(), uuid -> new PlayerAdvancements());
	}

	public ServerRecipeBook getRecipeBook(ServerPlayer player) {
		return recipeBooks.computeIfAbsent(player.getUUID(), uuid -> new ServerRecipeBook());
	}

	/** A player joins in the overworld, on the given client (or none), with any saved data loaded. */
	public ServerPlayer placeNewPlayer(String name, Minecraft client) {
		// Every player starts in the overworld here, while the game puts a returning player back
		// at its saved position and dimension.
		ServerPlayer player = new ServerPlayer(server, server.overworld(), name, client);
		if (client != null) {
			client.connect(server, player);
		}
		List<ItemStack> inventory = savedInventories.getOrDefault(player.getUUID(), List.of());
		for (int slot = 0; slot < inventory.size(); slot++) {
			player.getInventory().setItem(slot, inventory.get(slot).copy());
		}
		JsonObject saved = playerData.get(player.getUUID());
		if (saved != null) {
			for (AttachmentType<?> type : AttachmentRegistry.types()) {
				load(player, type, saved.get(type.identifier().toString()));
			}
		}
		players.add(player);
		ServerPlayerEvents.JOIN.invoker().onJoin(player);
		if (client != null) {
			ClientPlayConnectionEvents.JOIN.invoker().onPlayReady(new ClientPacketListener(), null, client);
		}
		return player;
	}

	private static <A> void load(ServerPlayer player, AttachmentType<A> type, JsonElement json) {
		if (json != null && type.persistenceCodec() != null) {
			player.setAttached(type, type.persistenceCodec().decode(json));
		}
	}

	/** The player leaves: its inventory is kept and its persistent attachments saved through their codecs. */
	public void remove(ServerPlayer player) {
		List<ItemStack> inventory = new ArrayList<>();
		for (int slot = 0; slot < player.getInventory().getContainerSize(); slot++) {
			inventory.add(player.getInventory().getItem(slot).copy());
		}
		savedInventories.put(player.getUUID(), inventory);
		// This data stays only in memory in this stub, while the game writes player data to the
		// world's playerdata files.
		JsonObject data = new JsonObject();
		for (AttachmentType<?> type : AttachmentRegistry.types()) {
			save(player, type, data);
		}
		playerData.put(player.getUUID(), data);
		players.remove(player);
		player.discard();
		Minecraft client = player.client;
		if (client != null) {
			ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(new ClientPacketListener(), client);
			client.player = null;
		}
	}

	private static <A> void save(ServerPlayer player, AttachmentType<A> type, JsonObject into) {
		A value = player.getAttached(type);
		if (value != null && type.persistenceCodec() != null) {
			into.add(type.identifier().toString(), type.persistenceCodec().encode(value));
		}
	}

	/**
	 * A new player entity replaces the old one: after a death ({@code alive} false) only
	 * copy-on-death attachments carry over; after an End return everything does.
	 */
	public ServerPlayer respawn(ServerPlayer old, boolean alive) {
		// The new player always appears in the overworld here. The game uses the respawn point or
		// the world spawn, which may be in another dimension.
		ServerPlayer player = new ServerPlayer(server, server.overworld(), old.getName().getString(), old.client);
		if (old.client != null) {
			old.client.connect(server, player);
		}
		// Here, inventory and level carry over only on an End return. The game also keeps them
		// after a death when keepInventory is on, and copies experience progress and total
		// experience too.
		if (alive) {
			for (int slot = 0; slot < old.getInventory().getContainerSize(); slot++) {
				player.getInventory().setItem(slot, old.getInventory().getItem(slot));
			}
			player.experienceLevel = old.experienceLevel;
		}
		// Fabric's COPY_FROM event is not fired here, while Fabric API fires it when the new
		// player copies from the old one.
		for (AttachmentType<?> type : AttachmentRegistry.types()) {
			copy(old, player, type, alive);
		}
		players.set(players.indexOf(old), player);
		old.discard();
		ServerPlayerEvents.AFTER_RESPAWN.invoker().afterRespawn(old, player, alive);
		return player;
	}

	private static <A> void copy(ServerPlayer from, ServerPlayer to, AttachmentType<A> type, boolean alive) {
		A value = from.getAttached(type);
		if (value != null && (alive || type.copyOnDeath())) {
			to.setAttached(type, value);
		}
	}
}
