/*
 * Replaces the text listing of shulker box contents in item tooltips with an image preview that
 * appears while Shift is held. One injection cancels the container component's tooltip lines for
 * shulker box stacks. The other supplies the tooltip image, building preview data from the stack's
 * container contents and hover name, and updates a shared preview state as the preview shows or
 * hides. Both use the same check: a non-empty stack whose item is a block item placing a shulker
 * box block.
 */
package com.quavinex.client.mixin;

import com.quavinex.client.tooltip.ShulkerBoxPreviewData;
import com.quavinex.client.tooltip.ShulkerPreviewState;

import java.util.Optional;
import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.ItemContainerContents;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.level.block.ShulkerBoxBlock;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = ItemStack.class)
public abstract class ShulkerPreviewMixin {
	@Inject(method = "addToTooltip", at = @At("HEAD"), cancellable = true)
	private void quavinex$hideShulkerContentLines(
		DataComponentType<?> type,
		Item.TooltipContext context,
		TooltipDisplay display,
		Consumer<Component> consumer,
		TooltipFlag flag,
		CallbackInfo ci
	) {
		ItemStack self = (ItemStack) (Object) this;
		// Only the container component's lines are skipped; the stack's other components still add
		// their lines.
		if (type == DataComponents.CONTAINER && isShulkerBox(self)) {
			ci.cancel();
		}
	}

	@Inject(method = "getTooltipImage", at = @At("HEAD"), cancellable = true)
	private void quavinex$customShulkerPreview(CallbackInfoReturnable<Optional<TooltipComponent>> cir) {
		ItemStack self = (ItemStack) (Object) this;
		if (!isShulkerBox(self)) {
			return;
		}

		// Without Shift this returns an empty image instead of falling through to the default, and
		// resets the shared state so the preview counts as hidden.
		if (!Minecraft.getInstance().hasShiftDown()) {
			ShulkerPreviewState.reset();
			cir.setReturnValue(Optional.empty());
			return;
		}

		ItemContainerContents contents = self.get(DataComponents.CONTAINER);
		// A shulker box with no container component is previewed as empty instead of failing.
		if (contents == null) {
			contents = ItemContainerContents.EMPTY;
		}

		ShulkerPreviewState.markShowing();
		cir.setReturnValue(Optional.of(new ShulkerBoxPreviewData(contents, self.getHoverName())));
	}

	private static boolean isShulkerBox(ItemStack stack) {
		return !stack.isEmpty()
			&& stack.getItem() instanceof BlockItem blockItem
			&& blockItem.getBlock() instanceof ShulkerBoxBlock;
	}
}
