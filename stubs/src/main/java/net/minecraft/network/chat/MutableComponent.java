// Stand-in for Minecraft's MutableComponent: contents, appended siblings and a format.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

public class MutableComponent implements Component {
	private final String key;
	private final Object[] args;
	private final String text;
	private final List<Component> siblings = new ArrayList<>();
	private ChatFormatting format;

	MutableComponent(String key, Object[] args, String text) {
		this.key = key;
		this.args = args;
		this.text = text;
	}

	public MutableComponent append(Component sibling) {
		siblings.add(sibling);
		return this;
	}

	public MutableComponent append(String sibling) {
		return append(Component.literal(sibling));
	}

	/**
	 * This stub keeps only the last format, while Minecraft's withStyle merges each formatting
	 * into the Style, so bold and a colour can both apply.
	 */
	public MutableComponent withStyle(ChatFormatting format) {
		this.format = format;
		return this;
	}

	public ChatFormatting getFormat() {
		return format;
	}

	@Override
	public MutableComponent copy() {
		MutableComponent copy = new MutableComponent(key, args, text);
		copy.siblings.addAll(siblings);
		copy.format = format;
		return copy;
	}

	@Override
	public String getString() {
		StringBuilder out = new StringBuilder(text != null ? text : Language.getInstance().format(key, args));
		siblings.forEach(sibling -> out.append(sibling.getString()));
		return out.toString();
	}

	@Override
	public String toString() {
		return getString();
	}
}
