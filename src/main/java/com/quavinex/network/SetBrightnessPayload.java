/*
 * Client-to-server request carrying one requested active brightness level. PowerNetworking hands
 * it to PowerService on the server thread.
 */
package com.quavinex.network;

import com.quavinex.QuaviNexMod;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public record SetBrightnessPayload(int activeLevel) implements CustomPacketPayload {

    public static final Type<SetBrightnessPayload> TYPE =
            new Type<>(QuaviNexMod.id("set_brightness"));

    public static final StreamCodec<RegistryFriendlyByteBuf, SetBrightnessPayload> CODEC =
            StreamCodec.of(
                    (buf, payload) -> buf.writeVarInt(payload.activeLevel()),
                    buf -> new SetBrightnessPayload(buf.readVarInt())
            );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
