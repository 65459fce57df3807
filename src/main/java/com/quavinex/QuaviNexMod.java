/*
 * Common entry point that runs once at mod load: onInitialize registers the power attachments,
 * sounds, items, the server halves of the structure compass and power networking, recipe unlocks
 * and power events in that sequence, then logs a line. The static id helper builds identifiers in
 * the mod namespace, and the client uses it for its HUD element keys.
 */
package com.quavinex;

import com.quavinex.item.ModItems;
import com.quavinex.network.PowerNetworking;
import com.quavinex.network.StructureCompassNetworking;
import com.quavinex.power.PowerAttachments;
import com.quavinex.power.PowerEvents;
import com.quavinex.sound.ModSounds;

import net.fabricmc.api.ModInitializer;
import net.minecraft.resources.Identifier;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class QuaviNexMod implements ModInitializer {
    public static final String MOD_ID = "quavinex";
    /**
     * One logger named after MOD_ID, shared statically by any class that reads QuaviNexMod.LOGGER.
     */
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        PowerAttachments.register();
        ModSounds.register();
        ModItems.initialize();
        StructureCompassNetworking.registerServer();
        PowerNetworking.registerServer();
        ModRecipeUnlocks.register();
        PowerEvents.register();
        LOGGER.info("Survival QoL mod loaded.");
    }

    /**
     * Builds an identifier in this mod's namespace, e.g. id("power_hud") gives
     * quavinex:power_hud.
     */
    public static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath(MOD_ID, path);
    }
}
