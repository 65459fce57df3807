// Stand-in for Fabric API's AttachmentRegistry.
package net.fabricmc.fabric.api.attachment.v1;

import com.mojang.serialization.Codec;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.Identifier;

public final class AttachmentRegistry {
	private static final Map<Identifier, AttachmentType<?>> TYPES = new LinkedHashMap<>();

	private AttachmentRegistry() {
	}

	public static <A> AttachmentType<A> create(Identifier id, Consumer<Builder<A>> builder) {
		Builder<A> built = new Builder<>();
		builder.accept(built);
		AttachmentType<A> type = new AttachmentType<>(id, built.persistenceCodec, built.copyOnDeath, built.initializer,
				built.syncCodec, built.syncPredicate);
		if (TYPES.putIfAbsent(id, type) != null) {
			throw new IllegalArgumentException("Attachment type " + id + " is already registered");
		}
		return type;
	}

	/** Every registered type, for the stand-in's saving, respawn copying and syncing. */
	public static Collection<AttachmentType<?>> types() {
		return TYPES.values();
	}

	public static final class Builder<A> {
		private Codec<A> persistenceCodec;
		private boolean copyOnDeath;
		private Supplier<A> initializer;
		private StreamCodec<RegistryFriendlyByteBuf, A> syncCodec;
		private AttachmentSyncPredicate syncPredicate;

		public Builder<A> persistent(Codec<A> codec) {
			this.persistenceCodec = codec;
			return this;
		}

		public Builder<A> copyOnDeath() {
			this.copyOnDeath = true;
			return this;
		}

		public Builder<A> initializer(Supplier<A> initializer) {
			this.initializer = initializer;
			return this;
		}

		public Builder<A> syncWith(StreamCodec<RegistryFriendlyByteBuf, A> codec, AttachmentSyncPredicate predicate) {
			this.syncCodec = codec;
			this.syncPredicate = predicate;
			return this;
		}
	}
}
