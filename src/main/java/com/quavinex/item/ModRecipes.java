/*
 * Registers a single shaped recipe whose output is a structure compass. The recipe is named
 * quavinex:structure_compass and placed in the quavinex:tools group.
 */
package com.quavinex.item;

import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.registry.GameRegistry;

public final class ModRecipes {
    private ModRecipes() {
    }

    public static void register() {
        // The three row strings form a 3x3 grid, and every character in them is bound by a
        // following key/ingredient pair. Keys are case-sensitive, so 'L' (the ore dictionary name
        // "logWood", matching any registered log) and 'l' (item field_151100_aR with metadata 4)
        // are different slots.
        GameRegistry.addShapedRecipe(
                new ResourceLocation("quavinex", "structure_compass"),
                new ResourceLocation("quavinex", "tools"),
                new ItemStack(ModItems.STRUCTURE_COMPASS),
                "ILC",
                "SDB",
                "lRr",
                'I', Items.field_151042_j,
                'L', "logWood",
                'C', Items.field_151044_h,
                'S', new ItemStack(Blocks.field_150348_b),
                'D', Items.field_151045_i,
                'B', Blocks.field_150368_y,
                'l', new ItemStack(Items.field_151100_aR, 1, 4),
                'R', Blocks.field_150451_bX,
                'r', Items.field_151137_ax
        );
    }
}
