// Stand-in for Minecraft's ThrownEgg: on hit, one in eight hatches a chicken (four, one in 32 of those).
package net.minecraft.world.entity.projectile.throwableitemprojectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.Chicken;
import net.minecraft.world.level.Level;

public class ThrownEgg extends Entity {
	private final Entity owner;

	public ThrownEgg(Level level, LivingEntity owner) {
		super(level, 0.25F, 0.25F);
		this.owner = owner;
		if (owner != null) {
			setPos(owner.getX(), owner.getY() + 1.5D, owner.getZ());
		}
	}

	public Entity getOwner() {
		return owner;
	}

	public void onHit() {
		if (!level.isClientSide()) {
			if (random.nextInt(8) == 0) {
				int count = random.nextInt(32) == 0 ? 4 : 1;
				for (int i = 0; i < count; i++) {
					// Chickens hatch as adults here; the game's egg hatches baby chicks.
					Chicken chicken = new Chicken(level);
					chicken.setPos(getX(), getY(), getZ());
					level.addFreshEntity(chicken);
				}
			}
			discard();
		}
	}
}
