// Stand-in for Minecraft's resource manager: reads JSON data and assets from every classpath root.
package net.minecraft.server.packs.resources;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;

import net.minecraft.resources.Identifier;

/**
 * In this stub, classpath roots stand in for packs: no root overrides another, every copy is kept
 * in classpath order and only JSON is listed. Minecraft's ResourceManager resolves resources
 * through its pack stack instead.
 */
public final class ResourceManager {
	private ResourceManager() {
	}

	/**
	 * Every {@code <root>/<namespace>/<dir>/<path>.json} on the classpath, keyed by namespace:path,
	 * with one parsed file per classpath root that holds it.
	 */
	public static Map<Identifier, List<JsonElement>> listJson(String root, String dir) {
		Map<Identifier, List<JsonElement>> found = new LinkedHashMap<>();
		try {
			for (URL url : Collections.list(Thread.currentThread().getContextClassLoader().getResources(root))) {
				if (url.getProtocol().equals("jar")) {
					JarURLConnection connection = (JarURLConnection) url.openConnection();
					connection.setUseCaches(false);
					try (JarFile jar = connection.getJarFile()) {
						for (JarEntry entry : Collections.list(jar.entries())) {
							try (Reader reader = new InputStreamReader(jar.getInputStream(entry), StandardCharsets.UTF_8)) {
								add(found, entry.getName(), dir, reader);
							}
						}
					}
				} else {
					Path base = Path.of(url.toURI()).getParent();
					List<Path> files = new ArrayList<>();
					try (Stream<Path> walk = Files.walk(Path.of(url.toURI()))) {
						walk.filter(Files::isRegularFile).forEach(files::add);
					}
					for (Path file : files) {
						try (Reader reader = Files.newBufferedReader(file)) {
							add(found, base.relativize(file).toString().replace('\\', '/'), dir, reader);
						}
					}
				}
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		} catch (java.net.URISyntaxException e) {
			throw new IllegalStateException(e);
		}
		return found;
	}

	private static void add(Map<Identifier, List<JsonElement>> found, String name, String dir, Reader reader) {
		String[] parts = name.split("/", 3);
		if (parts.length == 3 && parts[2].startsWith(dir + "/") && name.endsWith(".json")) {
			String path = parts[2].substring(dir.length() + 1, parts[2].length() - ".json".length());
			found.computeIfAbsent(Identifier.fromNamespaceAndPath(parts[1], path), id -> new ArrayList<>())
					.add(JsonParser.parseReader(reader));
		}
	}
}
