// Stand-in for Fabric Loader's Knot launcher: a java agent that applies the mods' mixins, and the call that runs their entrypoints.
package net.fabricmc.loader.impl.launch.knot;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.llamalad7.mixinextras.MixinExtrasBootstrap;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.ProtectionDomain;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.MixinEnvironment.Phase;
import org.spongepowered.asm.mixin.MixinEnvironment.Side;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public final class Knot {
	private static final ThreadLocal<Boolean> TRANSFORMING = new ThreadLocal<>();
	private static volatile boolean agentStarted;
	private static boolean launched;

	private Knot() {}

	/** Java agent entry (-javaagent:<this jar>): sets up Mixin with every mod's mixin configs, then weaves each loaded class. */
	public static void premain(String args, Instrumentation inst) throws ReflectiveOperationException {
		// Named outright: Mixin's own jar lists LaunchWrapper's service first, which fails to load without LaunchWrapper.
		System.setProperty("mixin.bootstrapService", MixinServiceKnot.class.getName());
		System.setProperty("mixin.service", MixinServiceKnot.class.getName());
		MixinBootstrap.init();
		Set<String> configs = new LinkedHashSet<>();
		for (JsonObject mod : mods()) {
			// This stub ignores an object entry's environment field and adds every config, while
			// Fabric skips configs meant for the other side.
			for (JsonElement e : array(mod, "mixins")) configs.add(name(e, "config"));
		}
		for (String config : configs) Mixins.addConfiguration(config);
		MixinExtrasBootstrap.init();
		for (Phase phase : new Phase[] {Phase.PREINIT, Phase.INIT, Phase.DEFAULT}) {
			// This stub always sets the side to client, while Fabric takes it from the environment
			// it runs in.
			MixinEnvironment.getEnvironment(phase).setSide(Side.CLIENT);
		}
		Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", Phase.class);
		gotoPhase.setAccessible(true);
		gotoPhase.invoke(null, Phase.INIT);
		gotoPhase.invoke(null, Phase.DEFAULT);

		IMixinTransformer transformer = MixinServiceKnot.transformer;
		if (transformer == null) throw new IllegalStateException("Mixin did not offer a transformer to MixinServiceKnot");
		// This stub weaves mixins with a java agent's class file transformer, while Fabric's Knot
		// loads game and mod classes through its own class loader.
		inst.addTransformer(new ClassFileTransformer() {
			@Override
			public byte[] transform(ClassLoader loader, String internalName, Class<?> redefining,
									ProtectionDomain domain, byte[] bytes) {
				if (loader == null || internalName == null || TRANSFORMING.get() != null) return null;
				TRANSFORMING.set(Boolean.TRUE);
				try {
					String name = internalName.replace('/', '.');
					byte[] out = transformer.transformClassBytes(name, name, bytes);
					return out == bytes ? null : out;
				} catch (Throwable t) {
					// The JVM silently ignores a transformer's exception and loads the class unwoven; Fabric would crash instead.
					System.err.println("Knot: mixin transformation of " + internalName + " failed; stopping");
					t.printStackTrace();
					Runtime.getRuntime().halt(1);
					return null;
				} finally {
					TRANSFORMING.remove();
				}
			}
		});
		agentStarted = true;
	}

	/** Runs every mod's "main" entrypoints, then every "client" one; only the first call in a JVM does anything. */
	public static void launch() {
		synchronized (Knot.class) {
			if (launched) return;
			launched = true;
		}
		if (!agentStarted) System.err.println("Knot: launched without -javaagent; mixins are not applied");
		List<JsonObject> mods = mods();
		for (Object o : entrypoints(mods, "main")) ((ModInitializer) o).onInitialize();
		for (Object o : entrypoints(mods, "client")) ((ClientModInitializer) o).onInitializeClient();
	}

	private static List<Object> entrypoints(List<JsonObject> mods, String key) {
		List<Object> out = new ArrayList<>();
		for (JsonObject mod : mods) {
			JsonObject entrypoints = mod.has("entrypoints") ? mod.getAsJsonObject("entrypoints") : new JsonObject();
			for (JsonElement e : array(entrypoints, key)) {
				String className = name(e, "value");
				try {
					// This stub accepts only plain class names with a no-argument constructor;
					// Fabric also accepts :: member references and language adapters.
					out.add(Class.forName(className, true, ClassLoader.getSystemClassLoader()).getDeclaredConstructor().newInstance());
				} catch (ReflectiveOperationException ex) {
					throw new IllegalStateException("Cannot create " + key + " entrypoint " + className, ex);
				}
			}
		}
		return out;
	}

	/** Every fabric.mod.json on the class path, each read once. */
	private static List<JsonObject> mods() {
		try {
			Map<String, URL> urls = new LinkedHashMap<>();
			// This stub uses every mod it finds with no dependency or version checks, which Fabric
			// performs before launching.
			for (URL url : Collections.list(ClassLoader.getSystemClassLoader().getResources("fabric.mod.json"))) {
				urls.putIfAbsent(url.toString(), url);
			}
			List<JsonObject> mods = new ArrayList<>();
			for (URL url : urls.values()) {
				try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
					mods.add(new Gson().fromJson(reader, JsonObject.class));
				}
			}
			return mods;
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	private static JsonArray array(JsonObject object, String key) {
		JsonElement e = object.get(key);
		return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
	}

	/** A string entry, or the given field of an object entry. */
	private static String name(JsonElement e, String field) {
		return e.isJsonObject() ? e.getAsJsonObject().get(field).getAsString() : e.getAsString();
	}
}
