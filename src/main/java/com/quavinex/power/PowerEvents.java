/*
 * Hooks player lifecycle and server ticks to keep powers in effect. Join marks the starter as
 * given once, restores bound items and reapplies modifiers. Death strips soulbound items, and
 * respawn reapplies modifiers. Every 20th server tick runs the fire aura for all online players.
 */
package com.quavinex.power;

import com.quavinex.item.BoundItems;

import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.phys.AABB;

public final class PowerEvents {
	private static int fireTickCounter = 0;

	private PowerEvents() {
	}

	public static void register() {
		ServerPlayerEvents.JOIN.register(player -> {
			PlayerPowers powers = PowerAttachments.get(player).copy();
			if (!powers.isStarterGiven()) {
				powers.setStarterGiven(true);
				PowerAttachments.set(player, powers);
			}
			BoundItems.ensureBoundItems(player);
			PowerAttributeApplier.apply(player);
		});

		ServerPlayerEvents.ALLOW_DEATH.register((player, source, amount) -> {
			BoundItems.stripSoulboundFromInventory(player);
			return true;
		});

		// alive is true when the player is moved without dying, such as leaving the End, so items
		// are restored only after a death.
		ServerPlayerEvents.AFTER_RESPAWN.register((oldPlayer, newPlayer, alive) -> {
			PowerAttributeApplier.apply(newPlayer);
			if (!alive) {
				BoundItems.ensureBoundItems(newPlayer);
			}
		});

		ServerTickEvents.END_SERVER_TICK.register(server -> {
			fireTickCounter++;
			if (fireTickCounter % 20 != 0) {
				return;
			}
			for (ServerPlayer player : server.getPlayerList().getPlayers()) {
				tickFireAura(player);
			}
		});

		PowerBreakEffects.register();
		PowerXpEffects.register();
	}

	private static void tickFireAura(ServerPlayer player) {
		int level = PowerAttachments.get(player).getLevel(PowerType.FIRE);
		if (level <= 0) {
			return;
		}

		// FIRE level 3 gives radius 5: the inflated box gathers candidates and the distance check
		// drops those in its corners; each hit burns for 40 ticks, refreshed every pass.
		double radius = 2.0D + level;
		AABB box = player.getBoundingBox().inflate(radius);
		for (Mob mob : player.level().getEntitiesOfClass(Mob.class, box, e -> e instanceof Enemy && e.isAlive())) {
			if (mob.distanceTo(player) <= radius) {
				mob.igniteForTicks(40);
			}
		}
	}
}
