/*
 * Passes the inventory's owner to BoundItems.stripSoulboundFromInventory at the start of the
 * inventory's drop-all routine. Whatever that call changes in the inventory is therefore in place
 * before any contents are dropped.
 */
package com.quavinex.mixin;

import com.quavinex.item.BoundItems;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Inventory.class)
public abstract class InventoryDropAllMixin {

    /**
     * The inventory's own player field, shadowed so the injected method can pass the owner to the
     * strip call.
     */
    @Shadow
    @Final
    public Player player;

    @Inject(method = "dropAll", at = @At("HEAD"))
    private void quavinex$stripSoulboundBeforeDeathDrops(CallbackInfo ci) {
        BoundItems.stripSoulboundFromInventory(this.player);
    }
}
