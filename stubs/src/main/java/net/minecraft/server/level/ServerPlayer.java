// Stand-in for Minecraft's ServerPlayer: the server's player, linked to the client it plays on.
package net.minecraft.server.level;

import java.util.List;

import net.fabricmc.fabric.api.attachment.v1.AttachmentType;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.PlayerAdvancements;
import net.minecraft.stats.ServerRecipeBook;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.crafting.Recipe;

public class ServerPlayer extends Player {
	public final MinecraftServer server;
	public final ServerPlayerGameMode gameMode = new ServerPlayerGameMode(this);
	/** The client this player plays on, or null. */
	public final Minecraft client;

	public ServerPlayer(MinecraftServer server, ServerLevel level, String name, Minecraft client) {
		super(level, name, null);
		this.server = server;
		this.client = client;
	}

	@Override
	public ServerLevel level() {
		return (ServerLevel) level;
	}

	public PlayerAdvancements getAdvancements() {
		return server.getPlayerList().getPlayerAdvancements(this);
	}

	public ServerRecipeBook getRecipeBook() {
		return server.getPlayerList().getRecipeBook(this);
	}

	/** Unlocks the recipes that exist. */
	public void awardRecipesByKey(List<ResourceKey<Recipe<?>>> recipes) {
		// The game also sends the client a recipe book update and fires the recipe-unlocked
		// trigger, which this stub does not.
		recipes.stream().filter(key -> server.getRecipeManager().byKey(key).isPresent()).forEach(getRecipeBook()::add);
	}

	public void sendSystemMessage(Component message, boolean overlay) {
		// This stub sends no packet and hands the message straight to the client's GUI on that
		// client's thread. With no client, the message is dropped.
		if (client != null) {
			client.execute(() -> client.gui.receiveSystemMessage(message, overlay));
		}
	}

	/** Host action: moves the player, to another dimension too; its client follows. */
	public void teleportTo(ServerLevel target, double x, double y, double z) {
		level = target;
		setPos(x, y, z);
		if (client != null && client.player != null) {
			client.player.moveTo(target.dimension(), x, y, z);
		}
	}

	@Override
	protected boolean allowDeath(DamageSource source, float amount) {
		return ServerPlayerEvents.ALLOW_DEATH.invoker().allowDeath(this, source, amount);
	}

	/** Synced attachments go to the clients the type's predicate names; here, the player's own. */
	@Override
	protected void onAttachmentSet(AttachmentType<?> type) {
		sync(type);
	}

	private <A> void sync(AttachmentType<A> type) {
		if (type.syncCodec() == null || client == null || !type.syncPredicate().test(this, this)) {
			return;
		}
		A value = getAttached(type);
		A received;
		if (value == null) {
			received = null;
		} else {
			RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf();
			type.syncCodec().encode(buf, value);
			received = type.syncCodec().decode(buf);
		}
		client.execute(() -> {
			if (client.player != null) {
				client.player.setAttached(type, received);
			}
		});
	}
}
