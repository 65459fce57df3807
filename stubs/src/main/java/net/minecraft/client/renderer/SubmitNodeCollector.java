// Stand-in for Minecraft's SubmitNodeCollector: receives the items a renderer submits.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

public interface SubmitNodeCollector {
	void submitItem(PoseStack poseStack, ItemStack stack, ItemDisplayContext displayContext, int light);
}
