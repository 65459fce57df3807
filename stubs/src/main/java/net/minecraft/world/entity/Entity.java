// Stand-in for Minecraft's Entity, with Fabric's attachment target methods.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.Supplier;
import java.util.function.UnaryOperator;

import net.fabricmc.fabric.api.attachment.v1.AttachmentTarget;
import net.fabricmc.fabric.api.attachment.v1.AttachmentType;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

public abstract class Entity implements AttachmentTarget {
	/** Public and replaceable so a test can pin the rolls. */
	public RandomSource random = RandomSource.create();
	protected Level level;
	protected UUID uuid = UUID.randomUUID();
	private final Map<AttachmentType<?>, Object> attachments = new HashMap<>();
	private double x;
	private double y;
	private double z;
	private float yRot;
	private boolean removed;
	private int remainingFireTicks;
	private final float width;
	private final float height;

	protected Entity(Level level, float width, float height) {
		this.level = level;
		this.width = width;
		this.height = height;
	}

	public Level level() {
		return level;
	}

	public UUID getUUID() {
		return uuid;
	}

	/**
	 * The game names an entity by its custom name or its type's translated name, not by the Java
	 * class name used here.
	 */
	public Component getName() {
		return Component.literal(getClass().getSimpleName());
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	public double getZ() {
		return z;
	}

	public void setPos(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public BlockPos blockPosition() {
		return BlockPos.containing(x, y, z);
	}

	public void setYRot(float yRot) {
		this.yRot = yRot;
	}

	/**
	 * partialTick is ignored here, while the game blends the previous and current yaw by it.
	 */
	public float getViewYRot(float partialTick) {
		return yRot;
	}

	public AABB getBoundingBox() {
		return new AABB(x - width / 2, y, z - width / 2, x + width / 2, y + height, z + width / 2);
	}

	public float distanceTo(Entity other) {
		double dx = x - other.x;
		double dy = y - other.y;
		double dz = z - other.z;
		return (float) Math.sqrt(dx * dx + dy * dy + dz * dz);
	}

	public boolean isAlive() {
		return !removed;
	}

	public boolean isRemoved() {
		return removed;
	}

	public void discard() {
		removed = true;
	}

	public void igniteForTicks(int ticks) {
		remainingFireTicks = Math.max(remainingFireTicks, ticks);
	}

	public int getRemainingFireTicks() {
		return remainingFireTicks;
	}

	public void playSound(SoundEvent sound, float volume, float pitch) {
		// Plays with no silent check and no sound source, both of which the game's
		// Entity.playSound uses.
		level.playSound(null, x, y, z, sound, volume, pitch);
	}

	@Override
	@SuppressWarnings("unchecked")
	public <A> A getAttached(AttachmentType<A> type) {
		return (A) attachments.get(type);
	}

	@Override
	public <A> A getAttachedOrCreate(AttachmentType<A> type, Supplier<A> initializer) {
		A value = getAttached(type);
		if (value == null) {
			value = initializer.get();
			setAttached(type, value);
		}
		return value;
	}

	@Override
	@SuppressWarnings("unchecked")
	public <A> A setAttached(AttachmentType<A> type, A value) {
		A previous = (A) (value == null ? attachments.remove(type) : attachments.put(type, value));
		onAttachmentSet(type);
		return previous;
	}

	@Override
	public <A> A modifyAttached(AttachmentType<A> type, UnaryOperator<A> modifier) {
		A value = modifier.apply(getAttached(type));
		setAttached(type, value);
		return value;
	}

	protected void onAttachmentSet(AttachmentType<?> type) {
	}
}
