/*
 * Client key binding for the power HUD: register adds a key mapping that defaults to O in the misc
 * category. At the end of every client tick it sends one TogglePowerHudPayload to the server for
 * each buffered press.
 */
package com.quavinex.client;

import com.mojang.blaze3d.platform.InputConstants;
import com.quavinex.network.TogglePowerHudPayload;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.KeyMapping;

public final class PowerClientEffects {
    /**
     * Assigned in register before the tick listener is added, so the listener never sees it null.
     */
    private static KeyMapping toggleHudKey;

    private PowerClientEffects() {
    }

    public static void register() {
        toggleHudKey = KeyMappingHelper.registerKeyMapping(new KeyMapping(
                "key.quavinex.toggle_power_hud",
                InputConstants.KEY_O,
                KeyMapping.Category.MISC));

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // A loop rather than a single check, so every press buffered since the last tick sends
            // its own payload instead of several collapsing into one.
            while (toggleHudKey.consumeClick()) {
                ClientPlayNetworking.send(new TogglePowerHudPayload());
            }
        });
    }
}
