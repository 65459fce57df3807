// Stand-in for Minecraft's RandomSource: seedable randomness.
package net.minecraft.util;

import java.util.Random;

/**
 * Only two methods exist here, while Minecraft's RandomSource has many more.
 */
public interface RandomSource {
	int nextInt(int bound);

	float nextFloat();

	static RandomSource create() {
		return create(new Random().nextLong());
	}

	static RandomSource create(long seed) {
		Random random = new Random(seed);
		return new RandomSource() {
			public int nextInt(int bound) {
				return random.nextInt(bound);
			}

			public float nextFloat() {
				return random.nextFloat();
			}
		};
	}
}
