// Stand-in for Minecraft's AttributeInstance: a base value plus modifiers by id.
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;

public class AttributeInstance {
	private final Attribute attribute;
	private final Map<Identifier, AttributeModifier> modifiers = new LinkedHashMap<>();

	public AttributeInstance(Attribute attribute) {
		this.attribute = attribute;
	}

	public void addOrUpdateTransientModifier(AttributeModifier modifier) {
		modifiers.put(modifier.id(), modifier);
	}

	public boolean removeModifier(Identifier id) {
		return modifiers.remove(id) != null;
	}

	public AttributeModifier getModifier(Identifier id) {
		return modifiers.get(id);
	}

	/**
	 * Adds every amount to the default with no clamping; the game also multiplies and clamps.
	 */
	public double getValue() {
		double value = attribute.defaultValue();
		for (AttributeModifier modifier : modifiers.values()) {
			value += modifier.amount();
		}
		return value;
	}
}
