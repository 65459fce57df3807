/*
 * Item whose use action asks the mod proxy to open the power list screen, but only when
 * world.field_72995_K is true. It always answers SUCCESS with the held stack unchanged, whichever
 * value that flag has.
 */
package com.quavinex.item;

import com.quavinex.QuaviNexMod;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.world.World;

/** Opens the power list GUI. */
public class ItemPowerList extends Item {

    @Override
    public ActionResult<ItemStack> func_77659_a(World world, EntityPlayer player, EnumHand hand) {
        ItemStack stack = player.func_184586_b(hand);
        if (world.field_72995_K) {
            QuaviNexMod.PROXY.openPowerListGui();
        }
        return new ActionResult<ItemStack>(EnumActionResult.SUCCESS, stack);
    }
}
