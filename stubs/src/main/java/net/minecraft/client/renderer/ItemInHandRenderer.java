// Stand-in for Minecraft's ItemInHandRenderer: submits a held item with the current pose.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

public class ItemInHandRenderer {
	public void renderItem(LivingEntity entity, ItemStack stack, ItemDisplayContext displayContext, PoseStack poseStack,
			SubmitNodeCollector submitNodeCollector, int light) {
		if (!stack.isEmpty()) {
			submitNodeCollector.submitItem(poseStack, stack, displayContext, light);
		}
	}
}
