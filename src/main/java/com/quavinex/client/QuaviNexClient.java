/*
 * Client entry point. It fills the static openScreenHandler fields on the structure compass and
 * power list items with lambdas that open the matching screen for the given hand. It then
 * registers the tooltip handlers, client compass networking and the HUD key binding, and appends
 * three HUD elements.
 */
package com.quavinex.client;

import com.quavinex.QuaviNexMod;
import com.quavinex.client.hud.ArmorDurabilityHud;
import com.quavinex.client.hud.PowerHud;
import com.quavinex.client.hud.StructureCompassArrowHud;
import com.quavinex.client.network.StructureCompassClientNetworking;
import com.quavinex.client.screen.PowerListScreen;
import com.quavinex.client.screen.StructureCompassScreen;
import com.quavinex.client.tooltip.DurabilityTooltipHandler;
import com.quavinex.client.tooltip.ShulkerPreviewTooltip;
import com.quavinex.item.PowerListItem;
import com.quavinex.item.StructureCompassItem;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.minecraft.client.Minecraft;

public class QuaviNexClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        // The hand reaches the screen constructor unchanged, so the screen knows which held stack
        // it belongs to.
        StructureCompassItem.openScreenHandler = hand ->
                Minecraft.getInstance().gui.setScreen(new StructureCompassScreen(hand));
        PowerListItem.openScreenHandler = hand ->
                Minecraft.getInstance().gui.setScreen(new PowerListScreen(hand));
        ShulkerPreviewTooltip.register();
        DurabilityTooltipHandler.register();
        StructureCompassClientNetworking.register();
        PowerClientEffects.register();
        // addLast appends each element after those already registered, so these three draw in this
        // order: compass arrow, armor durability, power panel. Each key is namespaced through
        // QuaviNexMod.id.
        HudElementRegistry.addLast(QuaviNexMod.id("structure_compass_arrow"), StructureCompassArrowHud::extract);
        HudElementRegistry.addLast(QuaviNexMod.id("armor_durability"), ArmorDurabilityHud::extract);
        HudElementRegistry.addLast(QuaviNexMod.id("power_hud"), PowerHud::extract);
    }
}
