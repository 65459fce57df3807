/*
 * Client-to-server request naming the structure type the compass should locate.
 * StructureCompassNetworking registers it and handles it on the server thread.
 */
package com.quavinex.network;

import com.quavinex.QuaviNexMod;
import com.quavinex.structure.StructureTargetType;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public record LocateStructurePayload(StructureTargetType structureType) implements CustomPacketPayload {

    public static final Type<LocateStructurePayload> TYPE =
            new Type<>(QuaviNexMod.id("locate_structure"));

    /**
     * The type travels as its enum ordinal in a var-int, so both sides must have the same
     * StructureTargetType constant order. Reordering the constants changes what a received number
     * decodes to.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, LocateStructurePayload> CODEC =
            StreamCodec.of(
                    (buf, payload) -> buf.writeVarInt(payload.structureType().ordinal()),
                    buf -> new LocateStructurePayload(StructureTargetType.fromOrdinal(buf.readVarInt()))
            );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
