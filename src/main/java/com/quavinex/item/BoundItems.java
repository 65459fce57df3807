package com.quavinex.item;

import com.quavinex.QuaviNexMod;
import com.quavinex.power.PlayerPowers;
import com.quavinex.power.PowerAttachments;

import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * Shared bind/soulbound policy. The Power List is always soulbound; the
 * structure compass becomes soulbound once the player owns one.
 */
public final class BoundItems {
	/** Advancement whose completion marks the structure compass as owned. */
	public static final Identifier COMPASS_CRAFTED_ADVANCEMENT = QuaviNexMod.id("structure_compass_crafted");

	private BoundItems() {
	}

	public static boolean isPowerList(ItemStack stack) {
		return !stack.isEmpty() && stack.is(ModItems.POWER_LIST);
	}

	public static boolean isStructureCompass(ItemStack stack) {
		return !stack.isEmpty() && stack.is(ModItems.STRUCTURE_COMPASS);
	}

	/** Whether the player's stored powers mark the compass as owned. */
	public static boolean ownsCompass(Player player) {
		return PowerAttachments.get(player).isCompassOwned();
	}

	public static boolean isSoulbound(ItemStack stack, Player player) {
		if (isPowerList(stack)) {
			return true;
		}
		return isStructureCompass(stack) && ownsCompass(player);
	}

	/** Sets the ownership flag if unset and grants the advancement (idempotent). */
	public static void markCompassOwned(ServerPlayer player) {
		// The stored powers are copied, changed, and set back rather than edited in place.
		PlayerPowers powers = PowerAttachments.get(player).copy();
		if (!powers.isCompassOwned()) {
			powers.setCompassOwned(true);
			PowerAttachments.set(player, powers);
		}
		// Called even when the flag was already set, so a missing advancement is still granted.
		grantCraftedAdvancement(player);
	}

	/** Awards the crafted advancement without touching the flag. */
	public static void grantCraftedAdvancement(ServerPlayer player) {
		MinecraftServer server = player.level().getServer();
		if (server == null) {
			return;
		}
		AdvancementHolder holder = server.getAdvancements().get(COMPASS_CRAFTED_ADVANCEMENT);
		if (holder == null) {
			return;
		}
		AdvancementProgress progress = player.getAdvancements().getOrStartProgress(holder);
		// A finished advancement is left as is; otherwise every remaining criterion is awarded so
		// it completes.
		if (progress.isDone()) {
			return;
		}
		for (String criterion : progress.getRemainingCriteria()) {
			player.getAdvancements().award(holder, criterion);
		}
	}

	/** Sets the ownership flag when the crafted advancement is already done. */
	public static void syncCompassOwnershipFromAdvancement(ServerPlayer player) {
		// Only sets the flag; it never clears an ownership flag that is already set.
		if (ownsCompass(player)) {
			return;
		}
		MinecraftServer server = player.level().getServer();
		if (server == null) {
			return;
		}
		AdvancementHolder holder = server.getAdvancements().get(COMPASS_CRAFTED_ADVANCEMENT);
		if (holder == null) {
			return;
		}
		// Advancement progress feeds the flag here, the reverse of markCompassOwned.
		if (player.getAdvancements().getOrStartProgress(holder).isDone()) {
			PlayerPowers powers = PowerAttachments.get(player).copy();
			powers.setCompassOwned(true);
			PowerAttachments.set(player, powers);
		}
	}

	/** Removes bound items from the inventory and the carried cursor stack. */
	public static void stripSoulboundFromInventory(Player player) {
		Inventory inv = player.getInventory();
		for (int i = 0; i < inv.getContainerSize(); i++) {
			if (isSoulbound(inv.getItem(i), player)) {
				inv.setItem(i, ItemStack.EMPTY);
			}
		}
		// The stack held on the cursor in an open menu is checked as well as the inventory slots.
		ItemStack cursor = player.containerMenu.getCarried();
		if (isSoulbound(cursor, player)) {
			player.containerMenu.setCarried(ItemStack.EMPTY);
		}
	}

	/** Ensures exactly one Power List, plus one compass when owned. */
	public static void ensureBoundItems(ServerPlayer player) {
		// Syncing first lets a player who already has the advancement get the compass in this same
		// call.
		syncCompassOwnershipFromAdvancement(player);
		ensureExactlyOne(player, ModItems.POWER_LIST);
		if (ownsCompass(player)) {
			ensureExactlyOne(player, ModItems.STRUCTURE_COMPASS);
		}
	}

	private static void ensureExactlyOne(ServerPlayer player, Item item) {
		Inventory inv = player.getInventory();
		int keptSlot = -1;
		for (int i = 0; i < inv.getContainerSize(); i++) {
			ItemStack stack = inv.getItem(i);
			if (stack.isEmpty() || !stack.is(item)) {
				continue;
			}
			// The first matching slot is kept and trimmed to a count of 1; later matches are
			// cleared.
			if (keptSlot < 0) {
				keptSlot = i;
				if (stack.getCount() != 1) {
					stack.setCount(1);
				}
			} else {
				inv.setItem(i, ItemStack.EMPTY);
			}
		}
		ItemStack cursor = player.containerMenu.getCarried();
		if (!cursor.isEmpty() && cursor.is(item)) {
			// A carried copy is removed when a slot copy already exists; otherwise it becomes the
			// kept copy.
			if (keptSlot >= 0) {
				player.containerMenu.setCarried(ItemStack.EMPTY);
			} else {
				// -2 marks the carried stack as the kept copy.
				keptSlot = -2;
				if (cursor.getCount() != 1) {
					cursor.setCount(1);
				}
			}
		}
		// Nothing is given when a copy was found in a slot or on the cursor.
		if (keptSlot >= 0 || keptSlot == -2) {
			return;
		}
		ItemStack give = new ItemStack(item);
		if (inv.add(give)) {
			return;
		}
		// Fall back to any empty slot, then to displacing a non-bound item.
		for (int i = 0; i < inv.getContainerSize(); i++) {
			if (inv.getItem(i).isEmpty()) {
				inv.setItem(i, give);
				return;
			}
		}
		// Last resort: the first non-bound item is dropped at the player and replaced; with every
		// slot bound, nothing is given.
		for (int i = 0; i < inv.getContainerSize(); i++) {
			ItemStack existing = inv.getItem(i);
			if (!isSoulbound(existing, player)) {
				player.drop(existing.copy(), false);
				inv.setItem(i, give);
				return;
			}
		}
	}
}
