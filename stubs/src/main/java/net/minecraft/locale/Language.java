// Stand-in for Minecraft's Language: English from every assets/<ns>/lang/en_us.json on the classpath.
package net.minecraft.locale;

import com.google.gson.JsonElement;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.resources.ResourceManager;

/**
 * Only English is read here, once, on first use. The game's Language follows the chosen language,
 * and its translatable contents fill in the arguments.
 */
public final class Language {
	private static final Pattern ARGUMENT = Pattern.compile("%(?:(\\d+)\\$)?([sd%])");
	private static Language instance;
	private final Map<String, String> entries = new HashMap<>();

	private Language() {
		for (Map.Entry<Identifier, List<JsonElement>> file : ResourceManager.listJson("assets", "lang").entrySet()) {
			if (file.getKey().getPath().equals("en_us")) {
				file.getValue().forEach(json -> json.getAsJsonObject().entrySet()
						.forEach(entry -> entries.put(entry.getKey(), entry.getValue().getAsString())));
			}
		}
	}

	public static synchronized Language getInstance() {
		if (instance == null) {
			instance = new Language();
		}
		return instance;
	}

	/** A missing key shows as the key itself, as in the game. */
	public String format(String key, Object[] args) {
		Matcher matcher = ARGUMENT.matcher(entries.getOrDefault(key, key));
		StringBuilder out = new StringBuilder();
		int next = 0;
		while (matcher.find()) {
			String value = "%";
			if (!matcher.group(2).equals("%")) {
				int index = matcher.group(1) != null ? Integer.parseInt(matcher.group(1)) - 1 : next++;
				Object arg = index < args.length ? args[index] : "";
				value = arg instanceof Component component ? component.getString() : String.valueOf(arg);
			}
			matcher.appendReplacement(out, Matcher.quoteReplacement(value));
		}
		return matcher.appendTail(out).toString();
	}
}
