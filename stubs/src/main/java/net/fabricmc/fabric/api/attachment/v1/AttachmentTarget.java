// Stand-in for Fabric API's AttachmentTarget, implemented by Entity.
package net.fabricmc.fabric.api.attachment.v1;

import java.util.function.Supplier;
import java.util.function.UnaryOperator;

/**
 * This stub declares only these four methods; Fabric's AttachmentTarget also offers others, such
 * as hasAttached and removeAttached.
 */
public interface AttachmentTarget {
	<A> A getAttached(AttachmentType<A> type);

	<A> A getAttachedOrCreate(AttachmentType<A> type, Supplier<A> initializer);

	<A> A setAttached(AttachmentType<A> type, A value);

	<A> A modifyAttached(AttachmentType<A> type, UnaryOperator<A> modifier);
}
