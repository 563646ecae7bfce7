/*
 * Checks that the plug-in cancels block breaking, item drops and inventory clicks, and holds food
 * level and weather fixed. It also checks that the team-join sheep cannot be hurt while players
 * still can. A second case shows a config line that lets blocks be broken.
 */
package me.talbemex.game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.junit.jupiter.api.Test;

class ArenaRulesTest extends ServerTestBase {

	/**
	 * Passes the event to the registered listeners and reports whether it ended up cancelled.
	 */
	private boolean cancelled(Event event) {
		return server.getPluginManager().callEvent(event).isCancelled();
	}

	@Test
	void playersCannotBreakDropRearrangeStarveChangeTheWeatherOrHurtTheSheep() {
		Player alice = join("alice", null), bob = join("bob", null);
		assertTrue(cancelled(new BlockBreakEvent(alice)));
		assertEquals("[CTF] You may not break blocks here!", last(alice));
		assertTrue(cancelled(new PlayerDropItemEvent(alice)));
		assertEquals("[CTF] You may not drop items here!", last(alice));
		assertTrue(cancelled(new InventoryClickEvent()));
		// The stub applies food level and storm only when the event is not cancelled, so full food
		// and no storm show both were cancelled.
		run("hunger alice 5", "rain");
		assertEquals(20, alice.getFoodLevel());
		assertFalse(Bukkit.getWorld("world").hasStorm());
		assertTrue(cancelled(new EntityDamageByEntityEvent(entity("Join Blue Team"), 5)));
		assertFalse(cancelled(new EntityDamageByEntityEvent(bob, 5)));
	}

	@Test
	void blocksBreakWhereTheConfigAllowsIt() throws Exception {
		// Replaces the server started before each test with one whose config.yml holds this line.
		load("allow-block-break: true\n");
		Player alice = join("alice", null);
		assertFalse(cancelled(new BlockBreakEvent(alice)));
		assertTrue(alice.getMessages().isEmpty());
	}
}
