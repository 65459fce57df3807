// Stand-in for DataFixerUpper's MapCodec: one named field of a JSON object.
package com.mojang.serialization;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.function.Function;

public final class MapCodec<A> {
	private final String name;
	private final Codec<A> codec;
	private final A defaultValue;
	private final boolean optional;

	MapCodec(String name, Codec<A> codec, A defaultValue, boolean optional) {
		this.name = name;
		this.codec = codec;
		this.defaultValue = defaultValue;
		this.optional = optional;
	}

	public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
		return new RecordCodecBuilder<>(this, getter);
	}

	public void encode(A value, JsonObject into) {
		into.add(name, codec.encode(value));
	}

	public A decode(JsonObject from) {
		JsonElement element = from.get(name);
		if (element == null) {
			if (optional) {
				return defaultValue;
			}
			// DataFixerUpper reports a missing required field as an error result; this stub throws
			// instead.
			throw new IllegalStateException("No key " + name + " in " + from);
		}
		return codec.decode(element);
	}
}
