// Stand-in for Fabric API's ServerPlayerEvents.
package net.fabricmc.fabric.api.entity.event.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;

/**
 * This stub leaves out Fabric's other player events, such as COPY_FROM.
 */
public final class ServerPlayerEvents {
	public static final Event<Join> JOIN = new Event<>(listeners -> player -> listeners.forEach(l -> l.onJoin(player)));
	public static final Event<AllowDeath> ALLOW_DEATH = new Event<>(listeners -> (player, source, amount) ->
			listeners.stream().allMatch(l -> l.allowDeath(player, source, amount)));
	public static final Event<AfterRespawn> AFTER_RESPAWN = new Event<>(listeners -> (oldPlayer, newPlayer, alive) ->
			listeners.forEach(l -> l.afterRespawn(oldPlayer, newPlayer, alive)));

	private ServerPlayerEvents() {
	}

	public interface Join {
		void onJoin(ServerPlayer player);
	}

	public interface AllowDeath {
		boolean allowDeath(ServerPlayer player, DamageSource source, float amount);
	}

	public interface AfterRespawn {
		void afterRespawn(ServerPlayer oldPlayer, ServerPlayer newPlayer, boolean alive);
	}
}
