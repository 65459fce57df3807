// Stand-in for Minecraft's Attributes: those the mod reads or modifies, with the player defaults.
package net.minecraft.world.entity.ai.attributes;

/**
 * These have no min or max, unlike the game's ranged attributes.
 */
public final class Attributes {
	public static final Attribute ATTACK_DAMAGE = new Attribute("attack_damage", 1.0D);
	public static final Attribute BLOCK_BREAK_SPEED = new Attribute("block_break_speed", 1.0D);
	public static final Attribute BLOCK_INTERACTION_RANGE = new Attribute("block_interaction_range", 4.5D);
	public static final Attribute ENTITY_INTERACTION_RANGE = new Attribute("entity_interaction_range", 3.0D);
	public static final Attribute FALL_DAMAGE_MULTIPLIER = new Attribute("fall_damage_multiplier", 1.0D);
	public static final Attribute LUCK = new Attribute("luck", 0.0D);
	public static final Attribute SAFE_FALL_DISTANCE = new Attribute("safe_fall_distance", 3.0D);

	private Attributes() {
	}
}
