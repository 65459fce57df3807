/*
 * Client-to-server request to raise one power by a level. PowerNetworking routes it to
 * handleUpgrade on the server thread.
 */
package com.quavinex.network;

import com.quavinex.QuaviNexMod;
import com.quavinex.power.PowerType;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public record UpgradePowerPayload(PowerType powerType) implements CustomPacketPayload {

    public static final Type<UpgradePowerPayload> TYPE =
            new Type<>(QuaviNexMod.id("upgrade_power"));

    public static final StreamCodec<RegistryFriendlyByteBuf, UpgradePowerPayload> CODEC =
            StreamCodec.of(
                    (buf, payload) -> buf.writeVarInt(payload.powerType().ordinal()),
                    buf -> new UpgradePowerPayload(PowerType.byOrdinal(buf.readVarInt()))
            );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
