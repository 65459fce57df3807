// Stand-in for Minecraft's Mob.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public abstract class Mob extends LivingEntity {
	protected Mob(Level level) {
		// Every mob here is 0.6 by 1.8; the game sizes each mob by its type.
		super(level, 0.6F, 1.8F);
	}
}
