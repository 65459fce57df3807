// Stand-in for Minecraft's ServerLevel: a server dimension with structures placed by id.
package net.minecraft.server.level;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.tags.TagKey;
import net.minecraft.tags.TagLoader;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.structure.Structure;

public class ServerLevel extends Level {
	private final MinecraftServer server;
	private final Map<BlockPos, Identifier> structures = new LinkedHashMap<>();

	public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) {
		super(dimension, false);
		this.server = server;
	}

	@Override
	public MinecraftServer getServer() {
		return server;
	}

	/** Host action: world generation placed the structure with this id here. */
	public void addStructure(Identifier structure, BlockPos pos) {
		structures.put(pos, structure);
	}

	/** The nearest structure of the tag whose chunk lies within {@code radius} chunks of the origin's. */
	public BlockPos findNearestMapStructure(TagKey<Structure> tag, BlockPos origin, int radius, boolean skipKnownStructures) {
		BlockPos nearest = null;
		long nearestDistance = Long.MAX_VALUE;
		for (Map.Entry<BlockPos, Identifier> structure : structures.entrySet()) {
			BlockPos pos = structure.getKey();
			if (!TagLoader.contains(tag, structure.getValue())
					|| Math.abs((pos.getX() >> 4) - (origin.getX() >> 4)) > radius
					|| Math.abs((pos.getZ() >> 4) - (origin.getZ() >> 4)) > radius) {
				continue;
			}
			long dx = pos.getX() - origin.getX();
			long dz = pos.getZ() - origin.getZ();
			if (dx * dx + dz * dz < nearestDistance) {
				nearest = pos;
				nearestDistance = dx * dx + dz * dz;
			}
		}
		return nearest;
	}
}
