/*
 * Registers the three serverbound power payloads and their receivers. Upgrade requests go through
 * handleUpgrade, which calls PowerService.tryUpgrade and reports the outcome on the player's
 * action bar. Brightness and HUD requests are handed straight to PowerService. Every receiver only
 * captures the player and defers the actual work to the server thread.
 */
package com.quavinex.network;

import com.quavinex.power.PowerAttachments;
import com.quavinex.power.PowerService;
import com.quavinex.power.PowerType;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public final class PowerNetworking {

    private PowerNetworking() {
    }

    public static void registerServer() {
        // These codecs are what decode incoming packets for the receivers registered below.
        PayloadTypeRegistry.serverboundPlay().register(UpgradePowerPayload.TYPE, UpgradePowerPayload.CODEC);
        PayloadTypeRegistry.serverboundPlay().register(SetBrightnessPayload.TYPE, SetBrightnessPayload.CODEC);
        PayloadTypeRegistry.serverboundPlay().register(TogglePowerHudPayload.TYPE, TogglePowerHudPayload.CODEC);

        // The receiver lambda reads the player from the context, then queues the work with
        // execute. This makes the upgrade touch player state on the server thread rather than on
        // the network thread.
        ServerPlayNetworking.registerGlobalReceiver(UpgradePowerPayload.TYPE, (payload, context) -> {
            ServerPlayer player = context.player();
            context.server().execute(() -> handleUpgrade(player, payload.powerType()));
        });

        ServerPlayNetworking.registerGlobalReceiver(SetBrightnessPayload.TYPE, (payload, context) -> {
            ServerPlayer player = context.player();
            // The requested level is forwarded as received. PowerService.trySetBrightnessActive
            // decides whether to accept it.
            context.server().execute(() -> PowerService.trySetBrightnessActive(player, payload.activeLevel()));
        });

        ServerPlayNetworking.registerGlobalReceiver(TogglePowerHudPayload.TYPE, (payload, context) -> {
            ServerPlayer player = context.player();
            context.server().execute(() -> PowerService.toggleHud(player));
        });
    }

    private static void handleUpgrade(ServerPlayer player, PowerType type) {
        PowerService.Result result = PowerService.tryUpgrade(player, type);
        switch (result) {
            // The true flag shows the message on the action bar instead of in chat.
            case SUCCESS -> player.sendSystemMessage(
                    Component.translatable("message.quavinex.power_upgraded", type.displayName()), true);
            case MAXED -> player.sendSystemMessage(
                    Component.translatable("message.quavinex.power_maxed", type.displayName()), true);
            case NOT_ENOUGH_XP -> {
                // The level is read after the failed attempt, so the cost shown is the price of
                // the next level from the player's current one.
                int cost = type.costForNextLevel(PowerAttachments.get(player).getLevel(type));
                player.sendSystemMessage(
                        Component.translatable("message.quavinex.power_need_xp", cost), true);
            }
            // Any other result sends no message.
            default -> {
            }
        }
    }
}
