// Stand-in for DataFixerUpper's Codec: encodes to and decodes from Gson JSON trees.
package com.mojang.serialization;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public interface Codec<A> {
	Codec<Integer> INT = of(JsonPrimitive::new, JsonElement::getAsInt);
	Codec<Boolean> BOOL = of(JsonPrimitive::new, JsonElement::getAsBoolean);

	/**
	 * Here encoding and decoding go straight to Gson trees and failures throw, while
	 * DataFixerUpper's Codec works through DynamicOps and reports errors in a DataResult.
	 */
	JsonElement encode(A value);

	A decode(JsonElement json);

	static <A> Codec<A> of(Function<A, JsonElement> encoder, Function<JsonElement, A> decoder) {
		return new Codec<>() {
			public JsonElement encode(A value) {
				return encoder.apply(value);
			}

			public A decode(JsonElement json) {
				return decoder.apply(json);
			}
		};
	}

	default Codec<List<A>> listOf() {
		return of(list -> {
			JsonArray array = new JsonArray();
			list.forEach(value -> array.add(encode(value)));
			return array;
		}, json -> {
			List<A> list = new ArrayList<>();
			json.getAsJsonArray().forEach(element -> list.add(decode(element)));
			return List.copyOf(list);
		});
	}

	default MapCodec<A> fieldOf(String name) {
		return new MapCodec<>(name, this, null, false);
	}

	default MapCodec<A> optionalFieldOf(String name, A defaultValue) {
		return new MapCodec<>(name, this, defaultValue, true);
	}
}
