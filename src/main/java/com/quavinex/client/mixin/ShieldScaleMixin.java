/*
 * Shrinks the shield model when it is drawn in a first-person hand, by scaling the pose stack at
 * the start of the in-hand item renderer so the model drawn afterwards is smaller. A raised shield
 * is scaled down further and nudged up and forward, while an idle one gets a milder scale; other
 * items and other display contexts are left untouched.
 */
package com.quavinex.client.mixin;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = ItemInHandRenderer.class)
public abstract class ShieldScaleMixin {
	@Inject(method = "renderItem", at = @At("HEAD"))
	private void quavinex$scaleShield(
		LivingEntity entity,
		ItemStack stack,
		ItemDisplayContext displayContext,
		PoseStack poseStack,
		SubmitNodeCollector submitNodeCollector,
		int light,
		CallbackInfo ci
	) {
		if (!stack.is(Items.SHIELD)) {
			return;
		}

		boolean firstPerson = displayContext == ItemDisplayContext.FIRST_PERSON_RIGHT_HAND
			|| displayContext == ItemDisplayContext.FIRST_PERSON_LEFT_HAND;
		if (!firstPerson) {
			return;
		}

		// The shield counts as raised only when the entity's current use item is this very stack
		// instance, compared by reference, so a shield in the other hand keeps the 0.75 scale.
		if (entity.isUsingItem() && entity.getUseItem() == stack) {
			poseStack.scale(0.55F, 0.55F, 0.55F);
			poseStack.translate(0.0F, 0.12F, 0.05F);
		} else {
			poseStack.scale(0.75F, 0.75F, 0.75F);
		}

	}
}
