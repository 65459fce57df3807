// Stand-in for Minecraft's GuiGraphicsExtractor: records fills, texts and items with the pose.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

import org.joml.Matrix3x2f;
import org.joml.Matrix3x2fStack;

public class GuiGraphicsExtractor {
	public record Fill(int x1, int y1, int x2, int y2, int color, Matrix3x2f pose) {
	}

	/** A text in English; a centred text's x is its centre. */
	public record Text(String text, int x, int y, int color) {
	}

	public record DrawnItem(ItemStack stack, int x, int y) {
	}

	public final List<Fill> fills = new ArrayList<>();
	public final List<Text> texts = new ArrayList<>();
	public final List<DrawnItem> items = new ArrayList<>();
	private final int width;
	private final int height;
	private final Matrix3x2fStack pose = new Matrix3x2fStack(16);

	public GuiGraphicsExtractor(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public int guiWidth() {
		return width;
	}

	public int guiHeight() {
		return height;
	}

	public Matrix3x2fStack pose() {
		return pose;
	}

	/** As in the game, a colour whose alpha byte is 0 draws nothing. */
	private static boolean visible(int color) {
		return (color >>> 24) != 0;
	}

	/**
	 * Corners are recorded as passed; the game's fill first swaps them into order.
	 */
	public void fill(int x1, int y1, int x2, int y2, int color) {
		if (visible(color)) {
			fills.add(new Fill(x1, y1, x2, y2, color, new Matrix3x2f(pose)));
		}
	}

	public void text(Font font, Component text, int x, int y, int color, boolean dropShadow) {
		if (visible(color)) {
			texts.add(new Text(text.getString(), x, y, color));
		}
	}

	public void centeredText(Font font, Component text, int x, int y, int color) {
		text(font, text, x, y, color, true);
	}

	public void item(ItemStack stack, int x, int y) {
		items.add(new DrawnItem(stack, x, y));
	}

	/** The count of a stack of more than one, at the slot's lower right. */
	public void itemDecorations(Font font, ItemStack stack, int x, int y) {
		if (stack.getCount() != 1) {
			text(font, Component.literal(String.valueOf(stack.getCount())), x + 17, y + 9, 0xFFFFFFFF, true);
		}
	}
}
