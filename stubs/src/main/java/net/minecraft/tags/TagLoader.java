// Stand-in for Minecraft's TagLoader: reads data/<ns>/tags/<registry>/<path>.json, "#" entries nested.
package net.minecraft.tags;

import com.google.gson.JsonElement;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.resources.ResourceManager;

public final class TagLoader {
	private static final Map<String, Map<Identifier, List<JsonElement>>> FILES = new HashMap<>();

	private TagLoader() {
	}

	public static boolean contains(TagKey<?> tag, Identifier entry) {
		return resolve(tag.registry().identifier().getPath(), tag.location()).contains(entry);
	}

	private static synchronized Set<Identifier> resolve(String registryPath, Identifier tag) {
		Map<Identifier, List<JsonElement>> files = FILES.computeIfAbsent(registryPath,
				path -> ResourceManager.listJson("data", "tags/" + path));
		Set<Identifier> entries = new HashSet<>();
		for (JsonElement file : files.getOrDefault(tag, List.of())) {
			// This stub merges the values of every file and ignores "replace" and "required". In
			// the game, "replace": true discards lower packs' entries.
			for (JsonElement value : file.getAsJsonObject().getAsJsonArray("values")) {
				String id = value.isJsonObject() ? value.getAsJsonObject().get("id").getAsString() : value.getAsString();
				if (id.startsWith("#")) {
					entries.addAll(resolve(registryPath, Identifier.parse(id.substring(1))));
				} else {
					entries.add(Identifier.parse(id));
				}
			}
		}
		return entries;
	}
}
