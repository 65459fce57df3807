/*
 * Drives the Power List from the client and checks its results on the server: the scrolling screen
 * of upgrade rows, upgrade costs and refusals, the power HUD and its toggle key, brightness
 * requests, and the attribute modifiers that powers add. Requests go either through the screen's
 * widgets or straight through ClientPlayNetworking, and settle runs the server's tasks and then
 * the client's so replies and synced attachments arrive before the asserts. Screens open by using
 * the Power List a joining player is given.
 */
package com.quavinex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.platform.InputConstants;
import com.quavinex.client.screen.PowerListScreen;
import com.quavinex.network.SetBrightnessPayload;
import com.quavinex.network.UpgradePowerPayload;
import com.quavinex.power.PlayerPowers;
import com.quavinex.power.PowerAttachments;
import com.quavinex.power.PowerType;
import com.quavinex.sound.ModSounds;

import java.util.List;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.ai.attributes.Attributes;

import org.junit.jupiter.api.Test;

class PowerListTest {
	private final Game game = new Game();

	/**
	 * Settles after the change so the client's copy of the attachment catches up.
	 */
	private void setLevel(PowerType type, int level) {
		PowerAttachments.modify(game.player, powers -> {
			powers.setLevel(type, level);
			return powers;
		});
		game.settle();
	}

	/**
	 * The joining player holds the Power List in the main hand, so using that hand opens its
	 * screen.
	 */
	private PowerListScreen openScreen() {
		Game.CLIENT.gameMode.useItem(Game.CLIENT.player, InteractionHand.MAIN_HAND);
		return (PowerListScreen) Game.CLIENT.gui.screen();
	}

	/**
	 * Drops the two scroll arrows, leaving only the power rows.
	 */
	private static List<String> rows() {
		return Game.CLIENT.gui.screen().children().stream().map(w -> w.getMessage().getString())
				.filter(label -> !label.equals("▲") && !label.equals("▼")).toList();
	}

	/**
	 * Sends the request as the screen would, skipping the widgets.
	 */
	private void upgrade(PowerType type) {
		ClientPlayNetworking.send(new UpgradePowerPayload(type));
		game.settle();
	}

	private static List<GuiGraphicsExtractor.Text> hudLines() {
		return Game.CLIENT.gui.extractFrame().texts;
	}

	@Test
	void usingThePowerListOpensTheScreenWithEightRowsAndScrolling() {
		setLevel(PowerType.SHARPNESS, 2);
		openScreen();
		// Eight of the nine powers are shown, each as name, level over maximum and the next cost,
		// or Max once the maximum is reached.
		assertEquals(List.of("Reach 0/10 (2)", "Feather Falling 0/5 (2)", "More XP 0/5 (3)", "Fast Break 0/4 (2)",
				"Fortune 0/4 (2)", "Sharpness 2/2 (Max)", "Multi-Ore 0/4 (3)", "Luck 0/10 (2)"), rows());
		assertFalse(Game.widget("Sharpness").active, "a maxed row is disabled");

		// With nine powers and eight rows the window can move by one only, so the second click
		// down changes nothing and the last row becomes Fire Aura.
		Game.click(Game.widget("▼"));
		Game.click(Game.widget("▼"));
		assertEquals("Feather Falling 0/5 (2)", rows().getFirst());
		assertEquals("Fire Aura 0/3 (4)", rows().getLast());
		Game.click(Game.widget("▲"));
		assertEquals("Reach 0/10 (2)", rows().getFirst());
	}

	@Test
	void pressingARowUpgradesOnTheServerAndSyncsTheClient() {
		game.player.experienceLevel = 10;
		openScreen();
		Game.click(Game.widget("Reach"));
		game.settle();

		assertEquals(1, PowerAttachments.get(game.player).getLevel(PowerType.REACH));
		// The first Reach level costs 2 of the 10 levels, leaving 8, and the next row shows a cost
		// of 4.
		assertEquals(8, game.player.experienceLevel);
		assertEquals(1, PowerAttachments.get(Game.CLIENT.player).getLevel(PowerType.REACH));
		// The block reach attribute goes from its default 4.5 to 5.0 at level 1.
		assertEquals(5.0D, game.player.getAttributeValue(Attributes.BLOCK_INTERACTION_RANGE), 1e-9);
		assertEquals(List.of(ModSounds.UPGRADE_COIN), game.player.level().playedSounds);
		assertEquals("Reach upgraded!", Game.CLIENT.gui.overlayMessage.getString());
		assertTrue(Game.CLIENT.player.swinging);

		Game.CLIENT.gui.setScreen(null);
		openScreen();
		assertEquals("Reach 1/10 (4)", rows().getFirst());
	}

	@Test
	void upgradeRulesRefuseWithoutXpAndWhenMaxedAndCreativePaysNothing() {
		// One level is below the cost of 2, so nothing is spent, no sound plays and the message
		// names the need.
		game.player.experienceLevel = 1;
		upgrade(PowerType.REACH);
		assertEquals(0, PowerAttachments.get(game.player).getLevel(PowerType.REACH));
		assertEquals(1, game.player.experienceLevel);
		assertEquals("You need 2 levels", Game.CLIENT.gui.overlayMessage.getString());
		assertTrue(game.player.level().playedSounds.isEmpty());

		setLevel(PowerType.SHARPNESS, 2);
		upgrade(PowerType.SHARPNESS);
		assertEquals("Sharpness is already maxed", Game.CLIENT.gui.overlayMessage.getString());
		assertEquals(2, PowerAttachments.get(game.player).getLevel(PowerType.SHARPNESS));

		// In creative mode upgrades cost nothing even at 0 levels; the third Fire upgrade reaches
		// the maximum of 3 and plays the power sound instead of the coin sound.
		game.player.getAbilities().instabuild = true;
		game.player.experienceLevel = 0;
		upgrade(PowerType.FIRE);
		upgrade(PowerType.FIRE);
		upgrade(PowerType.FIRE);
		assertEquals(3, PowerAttachments.get(game.player).getLevel(PowerType.FIRE));
		assertEquals(0, game.player.experienceLevel);
		assertEquals(List.of(ModSounds.UPGRADE_COIN, ModSounds.UPGRADE_COIN, ModSounds.UPGRADE_POWER),
				game.player.level().playedSounds, "reaching max plays the power sound");
	}

	@Test
	void powerHudListsPowersAndHidesWithTheHudAScreenOrTheFlag() {
		setLevel(PowerType.SHARPNESS, 2);
		List<GuiGraphicsExtractor.Text> lines = hudLines();
		assertEquals("Powers", lines.getFirst().text());
		// The HUD lists a title and then all nine powers, without a cost; a maxed row gets its own
		// colour.
		assertEquals(10, lines.size(), "title and nine powers");
		GuiGraphicsExtractor.Text reach = lines.get(1);
		assertEquals("Reach 0/10", reach.text());
		assertEquals(0xFFD2C8B8, reach.color());
		GuiGraphicsExtractor.Text sharpness = lines.get(6);
		assertEquals("Sharpness 2/2 (Max)", sharpness.text());
		assertEquals(0xFFE8B86D, sharpness.color());

		// Hiding the HUD or opening any screen removes the power list from the frame.
		Game.CLIENT.gui.hud.setHidden(true);
		assertTrue(hudLines().isEmpty());
		Game.CLIENT.gui.hud.setHidden(false);
		openScreen();
		assertTrue(hudLines().stream().noneMatch(t -> t.text().equals("Powers")));
	}

	@Test
	void toggleKeySendsOneToggleForEachPress() {
		// A client tick turns the pressed key into one toggle request and settle delivers it, so
		// the HUD becomes hidden.
		KeyMapping.click(InputConstants.KEY_O);
		Game.CLIENT.tick();
		game.settle();
		assertFalse(PowerAttachments.get(game.player).isHudVisible());
		assertTrue(hudLines().isEmpty(), "the HUD follows the synced flag");

		// Two presses before one tick send two toggles, turning the flag on and off again.
		KeyMapping.click(InputConstants.KEY_O);
		KeyMapping.click(InputConstants.KEY_O);
		Game.CLIENT.tick();
		game.settle();
		assertFalse(PowerAttachments.get(Game.CLIENT.player).isHudVisible(), "two presses, two toggles");
		// The last press is handled inside settle's client ticks, turning the flag back on.
		KeyMapping.click(InputConstants.KEY_O);
		game.settle();
		assertEquals("Powers", hudLines().getFirst().text());
	}

	@Test
	void brightnessRequestIsAcceptedUpToTheUnlockedLevelOnly() {
		PlayerPowers before = PowerAttachments.get(game.player);
		ClientPlayNetworking.send(new SetBrightnessPayload(1));
		game.settle();
		// With brightness not unlocked, a request for 1 is refused and the attachment object is
		// left as it was.
		assertSame(before, PowerAttachments.get(game.player), "beyond the unlocked level is refused");

		ClientPlayNetworking.send(new SetBrightnessPayload(0));
		game.settle();
		// A request for 0 is accepted and replaces the attachment object.
		assertNotSame(before, PowerAttachments.get(game.player));
		assertEquals(0, PowerAttachments.get(game.player).getBrightnessActive());
	}

	@Test
	void attributePowersApplyOnJoinAndRespawnAndReplaceOnUpgrade() {
		// No reach modifier exists before any Reach level is set.
		assertNull(game.player.getAttribute(Attributes.BLOCK_INTERACTION_RANGE).getModifier(QuaviNexMod.id("power_reach")));
		setLevel(PowerType.REACH, 2);
		setLevel(PowerType.FAST_BREAK, 1);
		setLevel(PowerType.SHARPNESS, 2);
		setLevel(PowerType.LUCK, 4);
		ServerPlayer respawned = game.server.getPlayerList().respawn(game.player, false);
		// Respawning reapplies the modifiers: block reach is 4.5 + 2 * 0.5 = 5.5.
		assertEquals(5.5D, respawned.getAttributeValue(Attributes.BLOCK_INTERACTION_RANGE), 1e-9);
		assertEquals(3.7D, respawned.getAttributeValue(Attributes.ENTITY_INTERACTION_RANGE), 1e-9);
		assertEquals(1.35D, respawned.getAttributeValue(Attributes.BLOCK_BREAK_SPEED), 1e-9);
		assertEquals(4.0D, respawned.getAttributeValue(Attributes.ATTACK_DAMAGE), 1e-9);
		assertEquals(1.4D, respawned.getAttributeValue(Attributes.LUCK), 1e-9);

		// Reassigning game.player makes the later settle and upgrade act on the respawned player.
		game.player = respawned;
		game.settle();
		respawned.experienceLevel = 8;
		upgrade(PowerType.REACH);
		// Level 3 gives 6.0, so the old 1.0 bonus was replaced; stacking both would give 7.0.
		assertEquals(6.0D, respawned.getAttributeValue(Attributes.BLOCK_INTERACTION_RANGE), 1e-9, "replaced, not stacked");
	}
}
