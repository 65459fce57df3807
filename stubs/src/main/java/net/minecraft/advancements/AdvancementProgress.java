// Stand-in for Minecraft's AdvancementProgress: done once every criterion is granted.
package net.minecraft.advancements;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AdvancementProgress {
	/**
	 * Each criterion is required on its own, while the game's requirements group criteria into
	 * alternatives.
	 */
	private final List<String> criteria;
	private final Set<String> granted = new HashSet<>();

	public AdvancementProgress(List<String> criteria) {
		this.criteria = criteria;
	}

	public boolean isDone() {
		return !criteria.isEmpty() && granted.containsAll(criteria);
	}

	public Iterable<String> getRemainingCriteria() {
		return criteria.stream().filter(criterion -> !granted.contains(criterion)).toList();
	}

	public boolean grantProgress(String criterion) {
		return criteria.contains(criterion) && granted.add(criterion);
	}
}
