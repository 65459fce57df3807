/*
 * Compass item with two hooks. func_77622_d records ownership through BoundItems. The use action
 * asks the proxy to open the structure target selection screen when world.field_72995_K is true,
 * and always returns SUCCESS with the held stack.
 */
package com.quavinex.item;

import com.quavinex.QuaviNexMod;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.world.World;

/** Marks the compass as owned when crafted and opens the structure target selection GUI. */
public class ItemStructureCompass extends Item {

    @Override
    public void func_77622_d(ItemStack stack, World world, EntityPlayer player) {
        super.func_77622_d(stack, world, player);
        // Both checks come before the cast. Ownership is recorded only when field_72995_K is false
        // and the player is an EntityPlayerMP, so any other player type is skipped instead of
        // failing the cast.
        if (!world.field_72995_K && player instanceof EntityPlayerMP) {
            BoundItems.markCompassOwned((EntityPlayerMP) player);
        }
    }

    @Override
    public ActionResult<ItemStack> func_77659_a(World world, EntityPlayer player, EnumHand hand) {
        ItemStack stack = player.func_184586_b(hand);
        // Like the power list item, the screen is opened only when this flag is set. The result is
        // SUCCESS either way.
        if (world.field_72995_K) {
            QuaviNexMod.PROXY.openStructureCompassGui();
        }
        return new ActionResult<ItemStack>(EnumActionResult.SUCCESS, stack);
    }
}
