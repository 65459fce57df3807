// Stand-in for Minecraft's Player: inventory, cursor, experience, abilities, drops and death.
package net.minecraft.world.entity.player;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import net.minecraft.core.NonNullList;
import net.minecraft.network.chat.Component;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
	private final String name;
	private final Inventory inventory;
	private final Abilities abilities = new Abilities();
	public AbstractContainerMenu containerMenu = new InventoryMenu();
	public int experienceLevel;
	public int totalExperience;

	/**
	 * A client copy passes the server's player as {@code mirror} and shares its inventory and
	 * equipment, standing in for the game's container sync.
	 */
	protected Player(Level level, String name, Player mirror) {
		super(level, 0.6F, 1.8F);
		this.name = name;
		// Taken from the name bytes alone; the game uses the player's profile UUID.
		this.uuid = UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8));
		this.inventory = new Inventory(this, mirror != null ? mirror.inventory.items : NonNullList.withSize(36, ItemStack.EMPTY));
		if (mirror != null) {
			this.equipment = mirror.equipment;
		}
	}

	@Override
	public Component getName() {
		return Component.literal(name);
	}

	public Inventory getInventory() {
		return inventory;
	}

	public Abilities getAbilities() {
		return abilities;
	}

	public boolean hasInfiniteMaterials() {
		return abilities.instabuild;
	}

	@Override
	public ItemStack getItemBySlot(EquipmentSlot slot) {
		return slot == EquipmentSlot.MAINHAND ? inventory.getSelectedItem() : super.getItemBySlot(slot);
	}

	@Override
	public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
		if (slot == EquipmentSlot.MAINHAND) {
			inventory.setItem(inventory.selected, stack);
		} else {
			super.setItemSlot(slot, stack);
		}
	}

	public void giveExperiencePoints(int amount) {
		// Only the total moves here; the game also updates level progress and can raise the level.
		totalExperience = Math.max(0, totalExperience + amount);
	}

	public void giveExperienceLevels(int levels) {
		experienceLevel = Math.max(0, experienceLevel + levels);
	}

	public ItemEntity drop(ItemStack stack, boolean throwRandomly) {
		return drop(stack, throwRandomly, false);
	}

	public ItemEntity drop(ItemStack stack, boolean throwRandomly, boolean retainOwnership) {
		if (stack.isEmpty()) {
			return null;
		}
		// Both flags are ignored here, so the drop gets no motion, thrower or pickup delay as the
		// game gives it.
		ItemEntity entity = new ItemEntity(level, getX(), getY() + 1.5D, getZ(), stack);
		level.addFreshEntity(entity);
		return entity;
	}

	@Override
	public void die(DamageSource source) {
		super.die(source);
		inventory.dropAll();
	}
}
