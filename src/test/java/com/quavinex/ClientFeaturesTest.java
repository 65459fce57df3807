/*
 * Checks four client-side features in a live singleplayer world: the shulker box tooltip hint and
 * its Shift preview, the durability tooltip line, the armor durability HUD, and the first-person
 * shield transform. Tooltips are read as plain strings, the preview and HUD are drawn into a
 * recording GuiGraphicsExtractor whose items, texts and fills are inspected, and held items are
 * rendered through ItemInHandRenderer with a callback that captures the pose matrix. Shift state
 * and the player's equipment are set on the shared client before each check.
 */
package com.quavinex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.vertex.PoseStack;
import com.quavinex.client.tooltip.ShulkerBoxPreviewData;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipComponent;
import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.ItemContainerContents;

import org.joml.Matrix4f;
import org.junit.jupiter.api.Test;

class ClientFeaturesTest {
	/**
	 * A new instance per test gives each test a fresh world and player, and resets Shift to up.
	 */
	private final Game game = new Game();

	/**
	 * Uses the normal (non-advanced) tooltip flag, so only the mod's and the item's basic lines
	 * appear.
	 */
	private List<String> tooltip(ItemStack stack) {
		return stack.getTooltipLines(Item.TooltipContext.EMPTY, Game.CLIENT.player, TooltipFlag.NORMAL).stream()
				.map(Component::getString).toList();
	}

	/**
	 * Fails unless the preview measures 178 by 84, then draws it with its top left at (10, 20).
	 */
	private static GuiGraphicsExtractor drawPreview(ItemStack box) {
		TooltipComponent data = box.getTooltipImage().orElseThrow();
		ClientTooltipComponent component = ClientTooltipComponent.create(data);
		assertEquals(178, component.getWidth(Game.CLIENT.font));
		assertEquals(84, component.getHeight(Game.CLIENT.font));
		GuiGraphicsExtractor graphics = new GuiGraphicsExtractor(640, 360);
		component.extractImage(Game.CLIENT.font, 10, 20, 178, 84, graphics);
		return graphics;
	}

	@Test
	void shulkerTooltipHintsWithoutShiftAndPreviewsWithShift() {
		ItemStack box = new ItemStack(Items.SHULKER_BOX);
		box.set(DataComponents.CONTAINER, ItemContainerContents.fromItems(List.of(
				new ItemStack(Items.DIAMOND, 3), ItemStack.EMPTY, new ItemStack(Items.STONE))));
		// With Shift up the box gets only the hint line and no tooltip image.
		assertEquals(List.of("Shulker Box", "Hold Shift to preview contents"), tooltip(box));
		assertTrue(box.getTooltipImage().isEmpty());

		Game.CLIENT.setShiftDown(true);
		assertEquals(List.of("Shulker Box"), tooltip(box));
		assertTrue(box.getTooltipImage().orElseThrow() instanceof ShulkerBoxPreviewData);
		GuiGraphicsExtractor graphics = drawPreview(box);
		assertEquals(2, graphics.items.size());
		// The second drawn item is the stone in the third slot, since the empty middle slot draws
		// nothing; its expected point is 10 + 8 + 2 * 18 = 54 across and 20 + 8 + 12 = 40 down.
		assertEquals(new GuiGraphicsExtractor.DrawnItem(graphics.items.get(1).stack(), 10 + 8 + 2 * 18, 20 + 8 + 12),
				graphics.items.get(1), "third slot of the top row");
		assertTrue(graphics.texts.stream().anyMatch(t -> t.text().equals("3")), "counts are drawn");
		assertEquals("Shulker Box", graphics.texts.getFirst().text());
		// Three fills for the frame plus two for each of the 27 slots gives 57.
		assertEquals(3 + 27 * 2, graphics.fills.size(), "frame and 27 slot tiles");

		// A box with no container contents still draws the full frame and all 27 tiles.
		GuiGraphicsExtractor empty = drawPreview(new ItemStack(Items.SHULKER_BOX));
		assertTrue(empty.items.isEmpty());
		assertEquals(3 + 27 * 2, empty.fills.size());
	}

	@Test
	void durabilityTooltipShowsRemainingOverMax() {
		ItemStack pickaxe = new ItemStack(Items.DIAMOND_PICKAXE);
		pickaxe.setDamageValue(61);
		// Remaining durability is 1561 - 61 = 1500.
		assertEquals(List.of("Diamond Pickaxe", "Durability: 1500 / 1561"), tooltip(pickaxe));
		Component line = pickaxe.getTooltipLines(Item.TooltipContext.EMPTY, Game.CLIENT.player, TooltipFlag.NORMAL).getLast();
		assertEquals(ChatFormatting.DARK_GRAY, ((MutableComponent) line).getFormat(), "styled like the shulker hint");
		// A diamond cannot be damaged, so it gets no durability line.
		assertEquals(List.of("Diamond"), tooltip(new ItemStack(Items.DIAMOND)));
	}

	@Test
	void armorHudShowsWornDurabilityLeftOfTheHotbar() {
		ItemStack chestplate = new ItemStack(Items.IRON_CHESTPLATE);
		chestplate.setDamageValue(180);
		game.player.setItemSlot(EquipmentSlot.HEAD, new ItemStack(Items.IRON_HELMET));
		game.player.setItemSlot(EquipmentSlot.CHEST, chestplate);
		List<GuiGraphicsExtractor.Text> texts = Game.CLIENT.gui.extractFrame().texts;
		// The undamaged helmet shows 165 in green; the chestplate shows 240 - 180 = 60, exactly a
		// quarter of its maximum, which is drawn 12 pixels lower in red.
		assertTrue(texts.contains(new GuiGraphicsExtractor.Text("165", 218, 292, 0xFF55FF55)), texts.toString());
		assertTrue(texts.contains(new GuiGraphicsExtractor.Text("60", 218, 304, 0xFFFF5555)), "a quarter or less is red");

		// Using the main hand item opens a screen, and the armor numbers must then be absent from
		// the frame.
		Game.CLIENT.gameMode.useItem(Game.CLIENT.player, InteractionHand.MAIN_HAND);
		assertTrue(Game.CLIENT.gui.extractFrame().texts.stream().noneMatch(t -> t.text().equals("165")));
	}

	@Test
	void firstPersonShieldIsScaledAndLiftedWhileBlocking() {
		ItemStack shield = new ItemStack(Items.SHIELD);
		game.player.setItemSlot(EquipmentSlot.OFFHAND, shield);
		// Only a shield in a first-person context is scaled; third person and other items keep a
		// scale of 1.
		assertEquals(0.75F, render(shield, ItemDisplayContext.FIRST_PERSON_LEFT_HAND).m00(), 1e-6F);
		assertEquals(1.0F, render(shield, ItemDisplayContext.THIRD_PERSON_LEFT_HAND).m00(), 1e-6F);
		assertEquals(1.0F, render(new ItemStack(Items.DIAMOND), ItemDisplayContext.FIRST_PERSON_RIGHT_HAND).m00(), 1e-6F);

		Game.CLIENT.player.startUsingItem(InteractionHand.OFF_HAND);
		Matrix4f blocking = render(shield, ItemDisplayContext.FIRST_PERSON_LEFT_HAND);
		assertEquals(0.55F, blocking.m00(), 1e-6F);
		// While blocking, the scale drops to 0.55 and the lift in the matrix's m31 entry is 0.12
		// scaled by it, 0.066.
		assertEquals(0.12F * 0.55F, blocking.m31(), 1e-6F);
	}

	/**
	 * Keeps the pose of each submission and returns the first one; the packed light value passed
	 * is 0xF000F0.
	 */
	private static Matrix4f render(ItemStack stack, ItemDisplayContext context) {
		List<Matrix4f> submitted = new ArrayList<>();
		new ItemInHandRenderer().renderItem(Game.CLIENT.player, stack, context, new PoseStack(),
				(poseStack, item, displayContext, light) -> submitted.add(poseStack.last().pose()), 0xF000F0);
		return submitted.getFirst();
	}
}
