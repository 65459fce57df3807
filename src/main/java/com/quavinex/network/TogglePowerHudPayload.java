/*
 * Client-to-server signal with no fields, asking the server to toggle the player's power HUD.
 * PowerNetworking handles it by calling PowerService.toggleHud on the server thread.
 */
package com.quavinex.network;

import com.quavinex.QuaviNexMod;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public record TogglePowerHudPayload() implements CustomPacketPayload {

    public static final Type<TogglePowerHudPayload> TYPE =
            new Type<>(QuaviNexMod.id("toggle_power_hud"));

    public static final StreamCodec<RegistryFriendlyByteBuf, TogglePowerHudPayload> CODEC =
            StreamCodec.of(
                    (buf, payload) -> {
                    },
                    buf -> new TogglePowerHudPayload()
            );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
