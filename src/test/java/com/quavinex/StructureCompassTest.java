/*
 * Checks the Structure Compass: its crafting recipe and the ownership and advancement it grants,
 * the screen of dimensions and structures, locate requests and their diamond cost, refusals and
 * creative use, the HUD arrow and distance, the arrival popup and clearing the target. Structures
 * are placed in the world at fixed positions, requests go through the screen or straight through
 * ClientPlayNetworking, and the client-side target is read from StructureCompassClientNetworking
 * after settling. The popup timer is driven by swapping Util.timeSource for a controlled clock.
 */
package com.quavinex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.quavinex.client.network.StructureCompassClientNetworking;
import com.quavinex.client.screen.StructureCompassScreen;
import com.quavinex.item.BoundItems;
import com.quavinex.item.ModItems;
import com.quavinex.network.LocateStructurePayload;
import com.quavinex.power.PowerAttachments;
import com.quavinex.structure.StructureTargetType;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Util;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.inventory.CraftingMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class StructureCompassTest {
	/**
	 * Relative to the player at the origin, this block's centre is 200.5 east and 300.5 south.
	 */
	private static final BlockPos VILLAGE = new BlockPos(200, 64, 300);
	private final Game game = new Game();

	@AfterEach
	void restoreClock() {
		// The clock is swapped in one test, so it is put back after each test.
		Util.timeSource = System::nanoTime;
	}

	/**
	 * One single stack per item, in grid order, so nine items fill a three by three grid row by
	 * row.
	 */
	private static List<ItemStack> grid(Item... items) {
		List<ItemStack> grid = new ArrayList<>();
		for (Item item : items) {
			grid.add(new ItemStack(item));
		}
		return grid;
	}

	/**
	 * The compass goes in the offhand, since the main hand holds the Power List.
	 */
	private StructureCompassScreen openScreen() {
		game.player.setItemSlot(EquipmentSlot.OFFHAND, new ItemStack(ModItems.STRUCTURE_COMPASS));
		Game.CLIENT.gameMode.useItem(Game.CLIENT.player, InteractionHand.OFF_HAND);
		return (StructureCompassScreen) Game.CLIENT.gui.screen();
	}

	private void locate(StructureTargetType type) {
		ClientPlayNetworking.send(new LocateStructurePayload(type));
		game.settle();
	}

	private String overlay() {
		return Game.CLIENT.gui.overlayMessage.getString();
	}

	private List<String> frameTexts() {
		return Game.CLIENT.gui.extractFrame().texts.stream().map(GuiGraphicsExtractor.Text::text).toList();
	}

	@Test
	void craftingTheRecipeGivesTheCompassAndMarksItOwned() {
		// The same grid with redstone in the eighth place crafts nothing and leaves the compass
		// unowned.
		assertTrue(CraftingMenu.craft(game.player, grid(Items.IRON_INGOT, Items.OAK_LOG, Items.COAL, Items.STONE,
				Items.DIAMOND, Items.LAPIS_BLOCK, Items.LAPIS_LAZULI, Items.REDSTONE, Items.REDSTONE)).isEmpty(), "wrong grid");
		assertFalse(BoundItems.ownsCompass(game.player));

		ItemStack result = CraftingMenu.craft(game.player, grid(Items.IRON_INGOT, Items.OAK_LOG, Items.COAL, Items.STONE,
				Items.DIAMOND, Items.LAPIS_BLOCK, Items.LAPIS_LAZULI, Items.REDSTONE_BLOCK, Items.REDSTONE));
		assertTrue(result.is(ModItems.STRUCTURE_COMPASS));
		assertEquals(1, result.getCount());
		assertTrue(PowerAttachments.get(game.player).isCompassOwned());
		// Crafting also completes the mod's advancement for the compass.
		assertTrue(game.player.getAdvancements().getOrStartProgress(
				game.server.getAdvancements().get(QuaviNexMod.id("structure_compass_crafted"))).isDone());
	}

	@Test
	void compassScreenShowsDimensionsAndTheCurrentDimensionsStructuresInTwoColumns() {
		openScreen();
		// Only the current dimension is marked and active; the others are shown but cannot be
		// pressed.
		assertTrue(Game.widget("Overworld ✓").active);
		assertFalse(Game.widget("Nether").active);
		assertFalse(Game.widget("The End").active);
		AbstractWidget village = Game.widget("Village (5 diamonds)");
		AbstractWidget outpost = Game.widget("Pillager Outpost (5 diamonds)");
		AbstractWidget mineshaft = Game.widget("Mineshaft (5 diamonds)");
		Game.widget("Large Mine (5 diamonds)");
		// Structures are laid out in two columns: the outpost sits right of the village on the
		// same row, and the mineshaft sits below the village in its column.
		assertEquals(village.getY(), outpost.getY());
		assertTrue(outpost.getX() > village.getX());
		assertEquals(village.getX(), mineshaft.getX());
		assertTrue(mineshaft.getY() > village.getY());

		game.player.teleportTo(game.server.getLevel(Level.NETHER), 0, 64, 0);
		Game.CLIENT.gui.setScreen(null);
		openScreen();
		assertTrue(Game.widget("Nether ✓").active);
		assertFalse(Game.widget("Overworld").active);
		// In the Nether only the three dimensions and the Nether structures are listed.
		assertEquals(List.of("Overworld", "Nether ✓", "The End", "Nether Fortress (5 diamonds)", "Bastion (5 diamonds)"),
				Game.CLIENT.gui.screen().children().stream().map(w -> w.getMessage().getString()).toList());
	}

	@Test
	void locatingTakesFiveDiamondsFromTheLowestSlotsAndSendsTheTarget() {
		// Diamonds are taken from the lowest slot first: all 3 from slot 2, then 2 of the 4 in
		// slot 5, leaving 2.
		game.server.overworld().addStructure(Identifier.withDefaultNamespace("village_plains"), VILLAGE);
		game.player.getInventory().setItem(2, new ItemStack(Items.DIAMOND, 3));
		game.player.getInventory().setItem(5, new ItemStack(Items.DIAMOND, 4));
		openScreen();
		Game.click(Game.widget("Village"));
		game.settle();

		assertNull(Game.CLIENT.gui.screen(), "the screen closes after choosing");
		assertTrue(game.player.getInventory().getItem(2).isEmpty());
		assertEquals(2, game.player.getInventory().getItem(5).getCount());
		assertEquals(VILLAGE, StructureCompassClientNetworking.getActiveTarget());
		assertEquals(StructureTargetType.VILLAGE, StructureCompassClientNetworking.getActiveType());
		assertEquals("Village located! 5 diamonds spent", overlay());
	}

	@Test
	void refusalsSendNotFoundAndSpendNothingWhileCreativeLocatesFree() {
		game.server.overworld().addStructure(Identifier.withDefaultNamespace("village_plains"), VILLAGE);
		// This mineshaft is 1700 blocks away, more than 100 chunks of 16 blocks.
		game.server.overworld().addStructure(Identifier.withDefaultNamespace("mineshaft"), new BlockPos(1700, 20, 0));
		game.player.getInventory().setItem(3, new ItemStack(Items.DIAMOND, 15));
		// Starting with 15 diamonds, the village costs 5 and the Overworld fortress request costs
		// nothing, leaving 10.
		locate(StructureTargetType.VILLAGE);
		locate(StructureTargetType.NETHER_FORTRESS);
		assertEquals("Nether Fortress can't be found in this dimension", overlay());
		assertNull(StructureCompassClientNetworking.getActiveTarget(), "the not-found reply clears the target");
		assertEquals(10, game.player.getInventory().countItem(Items.DIAMOND));
		locate(StructureTargetType.VILLAGE);
		locate(StructureTargetType.MINESHAFT);
		// The second village costs 5 and the too-distant mineshaft costs nothing, leaving 5.
		assertEquals("No Mineshaft found nearby", overlay(), "beyond 100 chunks");
		assertNull(StructureCompassClientNetworking.getActiveTarget());
		assertEquals(5, game.player.getInventory().countItem(Items.DIAMOND));

		game.player.getInventory().setItem(3, new ItemStack(Items.DIAMOND, 4));
		locate(StructureTargetType.VILLAGE);
		// Four diamonds are one short, so none are spent and the target stays cleared.
		assertEquals("You need 5 diamonds", overlay());
		assertNull(StructureCompassClientNetworking.getActiveTarget());
		assertEquals(4, game.player.getInventory().countItem(Items.DIAMOND));

		// In creative mode the village is located free, leaving the 4 diamonds.
		game.player.getAbilities().instabuild = true;
		locate(StructureTargetType.VILLAGE);
		assertEquals(VILLAGE, StructureCompassClientNetworking.getActiveTarget());
		assertEquals(4, game.player.getInventory().countItem(Items.DIAMOND));
	}

	@Test
	void arrowPointsFromThePlayersYawAndArrivalShowsThePopup() {
		game.server.overworld().addStructure(Identifier.withDefaultNamespace("village_plains"), VILLAGE);
		game.player.getAbilities().instabuild = true;
		locate(StructureTargetType.VILLAGE);

		GuiGraphicsExtractor frame = Game.CLIENT.gui.extractFrame();
		List<String> texts = frame.texts.stream().map(GuiGraphicsExtractor.Text::text).toList();
		assertTrue(texts.contains("Village"), texts.toString());
		// The distance is the square root of 200.5 squared plus 300.5 squared, about 361.25, shown
		// as 361.
		assertTrue(texts.contains("361 blocks"), texts.toString());
		// The arrow angle is atan2 of the negated x offset and the z offset; turning the player to
		// a yaw of 90 turns the arrow back by 90 degrees.
		double expected = Math.toDegrees(Math.atan2(-200.5D, 300.5D));
		assertEquals(expected, arrowDegrees(frame), 0.01D);
		Game.CLIENT.player.setYRot(90.0F);
		assertEquals(expected - 90.0D, arrowDegrees(Game.CLIENT.gui.extractFrame()), 0.01D);

		// Here the offsets are 8.5 and 5.5 blocks, about 10.1 horizontally, which does not count
		// as arrival.
		game.player.teleportTo(game.server.overworld(), 209.0D, 120.0D, 306.0D);
		assertFalse(frameTexts().contains("Structure reached!"), "10 blocks away horizontally is not yet arrival");
		long[] clock = {System.nanoTime()};
		Util.timeSource = () -> clock[0];
		// At offsets of 4.5 and 4.5, about 6.4 horizontally, arrival clears the target although
		// the player is 56 blocks higher.
		game.player.teleportTo(game.server.overworld(), 205.0D, 120.0D, 305.0D);
		Game.CLIENT.gui.extractFrame();
		assertNull(StructureCompassClientNetworking.getActiveTarget(), "height is ignored");
		// The popup is still shown 0.5 s after arrival and gone 1.8 s later, 2.3 s in all.
		clock[0] += 500_000_000L;
		texts = frameTexts();
		assertTrue(texts.contains("Structure reached!") && texts.contains("Village"), texts.toString());
		clock[0] += 1_800_000_000L;
		assertFalse(frameTexts().contains("Structure reached!"), "the popup lasts 2.2 s");
	}

	private static double arrowDegrees(GuiGraphicsExtractor frame) {
		// Takes the first green fill as the arrow and reads its angle from the rotation entries of
		// its pose matrix.
		GuiGraphicsExtractor.Fill arrow = frame.fills.stream().filter(f -> f.color() == 0xFF55FF55).findFirst().orElseThrow();
		return Math.toDegrees(Math.atan2(arrow.pose().m01, arrow.pose().m00));
	}

	@Test
	void joiningAndDisconnectingClearTheTarget() {
		game.server.overworld().addStructure(Identifier.withDefaultNamespace("village_plains"), VILLAGE);
		game.player.getAbilities().instabuild = true;
		locate(StructureTargetType.VILLAGE);
		// Removing the player and settling clears the client's target.
		game.server.getPlayerList().remove(game.player);
		game.settle();
		assertNull(StructureCompassClientNetworking.getActiveTarget());

		game.player = game.server.getPlayerList().placeNewPlayer("Steve", Game.CLIENT);
		game.settle();
		game.player.getAbilities().instabuild = true;
		locate(StructureTargetType.VILLAGE);
		// A new player joining on the same client also clears a target set by the one before.
		game.player = game.server.getPlayerList().placeNewPlayer("Alex", Game.CLIENT);
		game.settle();
		assertNull(StructureCompassClientNetworking.getActiveTarget());
	}
}
