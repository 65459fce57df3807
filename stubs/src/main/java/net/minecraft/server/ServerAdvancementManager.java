// Stand-in for Minecraft's ServerAdvancementManager: the advancements in data/<ns>/advancement/*.json.
package net.minecraft.server;

import com.google.gson.JsonElement;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.resources.ResourceManager;

public class ServerAdvancementManager {
	private final Map<Identifier, AdvancementHolder> advancements = new HashMap<>();

	public ServerAdvancementManager() {
		for (Map.Entry<Identifier, List<JsonElement>> file : ResourceManager.listJson("data", "advancement").entrySet()) {
			// Only the criteria names are read in this stub, while the game also parses display,
			// rewards, parent and requirements.
			List<String> criteria = List.copyOf(file.getValue().getFirst().getAsJsonObject().getAsJsonObject("criteria").keySet());
			advancements.put(file.getKey(), new AdvancementHolder(file.getKey(), new Advancement(criteria)));
		}
	}

	public AdvancementHolder get(Identifier id) {
		return advancements.get(id);
	}
}
