// Stand-in for Minecraft's ItemStack: an item, a count, damage and data components.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Consumer;

import net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.item.component.TooltipProvider;
import net.minecraft.world.level.Level;

public final class ItemStack {
	public static final ItemStack EMPTY = new ItemStack(null, 0);

	private final Item item;
	private int count;
	private int damage;
	private final Map<DataComponentType<?>, Object> components = new HashMap<>();

	public ItemStack(Item item) {
		this(item, 1);
	}

	public ItemStack(Item item, int count) {
		this.item = item;
		this.count = count;
	}

	public boolean isEmpty() {
		return item == null || count <= 0;
	}

	/**
	 * EMPTY gives null here, and a stack shrunk to zero keeps its item; the game returns air for
	 * any empty stack.
	 */
	public Item getItem() {
		return item;
	}

	public boolean is(Item other) {
		return !isEmpty() && item == other;
	}

	public int getCount() {
		return isEmpty() ? 0 : count;
	}

	public void setCount(int count) {
		if (this != EMPTY) {
			this.count = count;
		}
	}

	public void shrink(int amount) {
		setCount(count - amount);
	}

	public void grow(int amount) {
		setCount(count + amount);
	}

	public int getMaxStackSize() {
		return item.maxStackSize;
	}

	public ItemStack copy() {
		return isEmpty() ? EMPTY : copyWithCount(count);
	}

	/**
	 * An empty stack gives a new stack here, where the game returns EMPTY.
	 */
	public ItemStack copyWithCount(int newCount) {
		ItemStack copy = new ItemStack(item, newCount);
		copy.damage = damage;
		copy.components.putAll(components);
		return copy;
	}

	public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) {
		return a.item == b.item && a.damage == b.damage && a.components.equals(b.components);
	}

	public boolean isDamageableItem() {
		return !isEmpty() && item.maxDamage > 0;
	}

	public int getMaxDamage() {
		return item.maxDamage;
	}

	public int getDamageValue() {
		return damage;
	}

	public void setDamageValue(int damage) {
		// Stored unclamped; the game clamps damage to between zero and the max.
		this.damage = damage;
	}

	@SuppressWarnings("unchecked")
	public <T> T get(DataComponentType<T> type) {
		return (T) components.get(type);
	}

	public <T> void set(DataComponentType<T> type, T value) {
		components.put(type, Objects.requireNonNull(value));
	}

	public Component getHoverName() {
		return Component.translatable(item.getDescriptionId());
	}

	public InteractionResult use(Level level, Player player, InteractionHand hand) {
		return item.use(level, player, hand);
	}

	public void onCraftedBy(Player player, int amount) {
		// amount is unused; the game also adds it to the crafted statistic.
		item.onCraftedBy(this, player);
	}

	/** The name line, then each component's lines, then the Fabric tooltip callback. */
	public List<Component> getTooltipLines(Item.TooltipContext context, Player player, TooltipFlag flag) {
		List<Component> lines = new ArrayList<>();
		lines.add(getHoverName());
		addToTooltip(DataComponents.CONTAINER, context, TooltipDisplay.DEFAULT, lines::add, flag);
		ItemTooltipCallback.EVENT.invoker().getTooltip(this, context, flag, lines);
		return lines;
	}

	private <T> void addToTooltip(DataComponentType<T> type, Item.TooltipContext context, TooltipDisplay display,
			Consumer<Component> consumer, TooltipFlag flag) {
		if (get(type) instanceof TooltipProvider provider) {
			provider.addToTooltip(context, consumer, flag);
		}
	}

	public Optional<TooltipComponent> getTooltipImage() {
		return Optional.empty();
	}

	@Override
	public String toString() {
		return isEmpty() ? "empty" : count + " " + getHoverName().getString();
	}
}
