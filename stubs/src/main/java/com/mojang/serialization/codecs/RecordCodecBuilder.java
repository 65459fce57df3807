// Stand-in for DataFixerUpper's RecordCodecBuilder: a record codec of five fields, as the mod uses.
package com.mojang.serialization.codecs;

import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

import java.util.function.Function;

public final class RecordCodecBuilder<O, F> {
	private final MapCodec<F> field;
	private final Function<O, F> getter;

	public RecordCodecBuilder(MapCodec<F> field, Function<O, F> getter) {
		this.field = field;
		this.getter = getter;
	}

	public static <O> Codec<O> create(Function<Instance<O>, Codec<O>> builder) {
		return builder.apply(new Instance<>());
	}

	private void write(O value, JsonObject into) {
		field.encode(getter.apply(value), into);
	}

	public interface Function5<T1, T2, T3, T4, T5, R> {
		R apply(T1 t1, T2 t2, T3 t3, T4 t4, T5 t5);
	}

	public static final class Instance<O> {
		/**
		 * This stub has only a five-field group, while DataFixerUpper's Instance.group takes
		 * anywhere from one to sixteen fields.
		 */
		public <T1, T2, T3, T4, T5> P5<O, T1, T2, T3, T4, T5> group(RecordCodecBuilder<O, T1> f1, RecordCodecBuilder<O, T2> f2,
				RecordCodecBuilder<O, T3> f3, RecordCodecBuilder<O, T4> f4, RecordCodecBuilder<O, T5> f5) {
			return new P5<>(f1, f2, f3, f4, f5);
		}
	}

	public record P5<O, T1, T2, T3, T4, T5>(RecordCodecBuilder<O, T1> f1, RecordCodecBuilder<O, T2> f2,
			RecordCodecBuilder<O, T3> f3, RecordCodecBuilder<O, T4> f4, RecordCodecBuilder<O, T5> f5) {
		public Codec<O> apply(Instance<O> instance, Function5<T1, T2, T3, T4, T5, O> constructor) {
			return Codec.of(value -> {
				JsonObject json = new JsonObject();
				f1.write(value, json);
				f2.write(value, json);
				f3.write(value, json);
				f4.write(value, json);
				f5.write(value, json);
				return json;
			}, json -> {
				JsonObject object = json.getAsJsonObject();
				return constructor.apply(f1.field.decode(object), f2.field.decode(object), f3.field.decode(object),
						f4.field.decode(object), f5.field.decode(object));
			});
		}
	}
}
