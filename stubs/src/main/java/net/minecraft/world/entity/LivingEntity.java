// Stand-in for Minecraft's LivingEntity: health, attributes, equipment, item use and falls.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity {
	private final Map<Attribute, AttributeInstance> attributes = new HashMap<>();
	protected Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
	private float health = 20.0F;
	private ItemStack useItem = ItemStack.EMPTY;
	public boolean swinging;

	protected LivingEntity(Level level, float width, float height) {
		super(level, width, height);
	}

	public AttributeInstance getAttribute(Attribute attribute) {
		// Any attribute is created on demand here, while the game has no instance for an attribute
		// the entity does not support.
		return attributes.computeIfAbsent(attribute, AttributeInstance::new);
	}

	public double getAttributeValue(Attribute attribute) {
		return getAttribute(attribute).getValue();
	}

	public float getHealth() {
		return health;
	}

	public boolean isDeadOrDying() {
		return health <= 0.0F;
	}

	@Override
	public boolean isAlive() {
		return super.isAlive() && !isDeadOrDying();
	}

	public ItemStack getItemBySlot(EquipmentSlot slot) {
		return equipment.getOrDefault(slot, ItemStack.EMPTY);
	}

	public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
		equipment.put(slot, stack);
	}

	public ItemStack getItemInHand(InteractionHand hand) {
		return getItemBySlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
	}

	public ItemStack getMainHandItem() {
		return getItemBySlot(EquipmentSlot.MAINHAND);
	}

	public void startUsingItem(InteractionHand hand) {
		useItem = getItemInHand(hand);
	}

	public boolean isUsingItem() {
		return !useItem.isEmpty();
	}

	public ItemStack getUseItem() {
		return useItem;
	}

	public void swing(InteractionHand hand) {
		swinging = true;
	}

	/** Vanilla: the fall beyond the safe distance, times the multipliers, rounded up. */
	protected int calculateFallDamage(double fallDistance, float damageMultiplier) {
		double beyondSafe = fallDistance - getAttributeValue(Attributes.SAFE_FALL_DISTANCE);
		return (int) Math.ceil(beyondSafe * damageMultiplier * getAttributeValue(Attributes.FALL_DAMAGE_MULTIPLIER));
	}

	public boolean causeFallDamage(double fallDistance, float damageMultiplier, DamageSource source) {
		int damage = calculateFallDamage(fallDistance, damageMultiplier);
		return damage > 0 && level instanceof ServerLevel serverLevel && hurtServer(serverLevel, source, damage);
	}

	/**
	 * Health drops by the full amount, with no armor reduction or hurt cooldown as in the game.
	 */
	public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
		if (isDeadOrDying() || amount <= 0.0F) {
			return false;
		}
		health -= amount;
		if (isDeadOrDying() && allowDeath(source, amount)) {
			die(source);
		}
		return true;
	}

	protected boolean allowDeath(DamageSource source, float amount) {
		return true;
	}

	public void die(DamageSource source) {
		health = 0.0F;
	}
}
