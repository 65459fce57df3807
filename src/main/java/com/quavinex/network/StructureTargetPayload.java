/*
 * Fields are written and read as boolean, position and structure-type ordinal, in the same order
 * on both sides. Changing the order on one side only misaligns every later field. Refusal replies
 * carry BlockPos.ZERO with found false, so target only means something when found is true.
 */
package com.quavinex.network;

import com.quavinex.QuaviNexMod;
import com.quavinex.structure.StructureTargetType;

import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

/**
 * Server -> Client response to a {@link LocateStructurePayload}.
 * <p>
 * Carries the resolved structure position so the client compass can
 * point at the target.
 */
public record StructureTargetPayload(boolean found, BlockPos target,
                                     StructureTargetType structureType) implements CustomPacketPayload {

    public static final Type<StructureTargetPayload> TYPE =
            new Type<>(QuaviNexMod.id("structure_target"));

    public static final StreamCodec<RegistryFriendlyByteBuf, StructureTargetPayload> CODEC =
            StreamCodec.of(
                    (buf, payload) -> {
                        buf.writeBoolean(payload.found());
                        // The position is packed into one long, so it always takes eight bytes,
                        // even for BlockPos.ZERO.
                        buf.writeBlockPos(payload.target());
                        // This echoes the requested type using the same ordinal encoding as
                        // LocateStructurePayload.
                        buf.writeVarInt(payload.structureType().ordinal());
                    },
                    buf -> new StructureTargetPayload(
                            buf.readBoolean(),
                            buf.readBlockPos(),
                            StructureTargetType.fromOrdinal(buf.readVarInt()))
            );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
