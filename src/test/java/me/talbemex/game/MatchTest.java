/*
 * Plays matches between joined players. It covers the start sequence and its ten-second countdown,
 * a start refused while a team member is offline, stealing, capturing and dropping flags, the
 * guard over a team's own flag, and ending by command. Each test drives the server with typed
 * lines and scheduler ticks. It reads results from player messages and locations, the scoreboard,
 * the flag stands' names and helmets, and the server's printed output.
 */
package me.talbemex.game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Set;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

class MatchTest extends ServerTestBase {

	/**
	 * Uses the raw doubles, so expected strings must carry the .0 and .5 parts exactly.
	 */
	private static String at(Player player) {
		Location location = player.getLocation();
		return location.getX() + " " + location.getY() + " " + location.getZ();
	}

	/**
	 * Joins type and durability into one string; the tests expect WOOL:11 on the blue flag and
	 * WOOL:14 on the red one.
	 */
	private static String wool(ItemStack item) {
		return item.getType() + ":" + item.getDurability();
	}

	@Test
	void startSendsEveryoneToTheirPlaceAndBeginsAfterTenSeconds() {
		Player alice = join("alice", "blue"), bob = join("bob", "red"), carol = join("carol", null);
		click("carol", entity("Become a Spectator"));
		run("alice /ctf start");
		assertTrue(alice.getMessages().contains("[CTF] You have initiated the start sequence!"));
		// The blue player goes to x -40, the red one to x 40, and the spectator above the centre
		// at y 70.
		assertEquals(List.of("-40.0 64.0 0.0", "40.0 64.0 0.0", "0.0 70.0 0.0"), List.of(at(alice), at(bob), at(carol)));
		assertEquals(GameMode.SPECTATOR, carol.getGameMode());
		assertEquals(Set.of("Status: Starting...", "Red Captures  : 0", "Blue Captures : 0"), Set.copyOf(sidebar()));

		// During the countdown the move to -30 leaves alice at -40, and a second start is refused
		// because the status is no longer waiting.
		run("move alice -30 64 0", "bob /ctf start");
		assertEquals("-40.0 64.0 0.0", at(alice));
		assertEquals("[CTF] The game is not in the correct phase to start! It must be waiting.", last(bob));

		// At 20 ticks a second, 180 ticks make nine seconds, so the match must not have begun; the
		// next tick ends the countdown.
		ticks(180);
		assertFalse(output().contains("The match has begun."));
		ticks(1);
		// Splitting on the phrase gives one more piece than it has occurrences, so ten pieces
		// minus one checks the countdown from 10 down to 1.
		assertEquals(10, output().split("Match begins in\\.\\.\\. ").length - 1);
		// The output order must be the last count, then the start broadcast, then lightning at the
		// blue spawn.
		assertTrue(output().contains("Match begins in... 1.\n[broadcast] [CTF] The match has begun.\n[lightning] at world -40.0 64.0 0.0\n"));
		assertEquals(Set.of("Status: In-Game...", "Red Captures  : 0", "Blue Captures : 0"), Set.copyOf(sidebar()));
		run("move alice -30 64 0");
		assertEquals("-30.0 64.0 0.0", at(alice));
	}

	@Test
	void startStopsForAnOfflineTeamPlayerAndARestartRunsOneCountdown() {
		Player alice = join("alice", "blue");
		join("dave", "red");
		// dave quits after joining the red team, so the red team names an offline player and the
		// start must fail and keep the status at waiting.
		run("quit dave", "alice /ctf start");
		assertEquals("[CTF] Error in starting game.", last(alice));
		ticks(200);
		assertFalse(output().contains("Match begins in"));
		assertEquals("waiting", game.getHM().get("status"));
		assertTrue(sidebar().contains("Status: Waiting..."));

		run("join dave", "alice /ctf start");
		// No ticks pass, so alice's three captures end the first match before its countdown has
		// run; each capture takes the red flag home to the blue one.
		for (int capture = 1; capture <= 3; capture++) {
			click("alice", game.redFlag);
			click("alice", game.blueFlag);
		}
		run("alice /ctf start");
		ticks(400);
		// One occurrence splits into two pieces: only the restart's countdown may announce the
		// match, so the first countdown must stop when the match ends.
		assertEquals(2, output().split("The match has begun\\.").length);
	}

	@Test
	void rightClickingTheEnemyFlagStealsItUnlessYourOwnIsAway() {
		Player alice = join("alice", "blue"), bob = join("bob", "red");
		click("bob", game.blueFlag);
		assertEquals("[CTF] bob has stolen the blue flag.", last(bob));
		// The stolen flag goes to hotbar slot 8 and wool replaces bob's helmet, while the stand
		// loses its helmet and its name marks the flag as taken.
		assertEquals("Blue Flag", ChatColor.stripColor(bob.getInventory().getItem(8).getItemMeta().getDisplayName()));
		assertEquals("WOOL:11", wool(bob.getInventory().getHelmet()));
		assertEquals("Blue Flag [IN ENEMY HANDS]", ChatColor.stripColor(game.blueFlag.getCustomName()));
		assertEquals(Material.AIR, game.blueFlag.getHelmet().getType());
		ticks(1);
		assertTrue(output().contains("[particle] 100 EXPLOSION_NORMAL at world 0.0 64.0 0.0"));

		// Alice's own flag is with bob, so she is refused: slot 8 stays empty and the red flag
		// keeps its plain name.
		click("alice", game.redFlag);
		assertEquals("[CTF] You may not pick up the flag until your team has secured their own!", last(alice));
		assertNull(alice.getInventory().getItem(8));
		assertEquals("Red Flag", ChatColor.stripColor(game.redFlag.getCustomName()));
	}

	@Test
	void bringingTheEnemyFlagHomeScoresAndTheThirdCaptureWins() {
		Player alice = join("alice", "blue"), bob = join("bob", "red");
		// Bob takes the Knight kit first, so the test can check that a capture gives back the very
		// helmet object that the flag's wool replaced.
		click("bob", entity(ChatColor.RED + "Knight Kit"));
		ItemStack helmet = bob.getInventory().getHelmet();
		click("bob", game.blueFlag);
		click("bob", game.redFlag);
		assertEquals("[CTF] bob has captured the blue flag.", last(bob));
		// Lightning strikes at the red flag's block, where bob scored.
		assertTrue(output().contains("[lightning] at world 45.0 64.0 0.0"));
		assertSame(helmet, bob.getInventory().getHelmet());
		assertNull(bob.getInventory().getItem(8));
		assertEquals("WOOL:11", wool(game.blueFlag.getHelmet()));
		assertEquals("Blue Flag", ChatColor.stripColor(game.blueFlag.getCustomName()));
		assertTrue(sidebar().contains("Red Captures  : 1"));

		// The win message is checked before each round, so it may only appear after blue's third
		// capture; red's single capture does not end the match.
		for (int capture = 1; capture <= 3; capture++) {
			assertFalse(alice.getMessages().contains("[CTF] The blue team has won the game!"));
			ticks(20);
			click("alice", game.redFlag);
			ticks(20);
			click("alice", game.blueFlag);
		}
		assertTrue(alice.getMessages().contains("[CTF] The blue team has won the game!"));
		assertEquals("waiting", game.getHM().get("status"));
		assertEquals(List.of("Status: Waiting..."), sidebar());
		// The win resets everyone to 0 64 0, removes bob's kit helmet, empties the teams and puts
		// the wool back on the red flag.
		assertEquals(List.of("0.0 64.0 0.0", "0.0 64.0 0.0"), List.of(at(alice), at(bob)));
		assertNull(bob.getInventory().getHelmet());
		assertNull(team(alice));
		assertEquals("WOOL:14", wool(game.redFlag.getHelmet()));
	}

	@Test
	void dyingSendsThePlayerToTheirSpawnAndTheFlagTheyCarriedHome() {
		Player alice = join("alice", "blue"), bob = join("bob", "red");
		// 5 damage leaves 15 of 20 health; the next 15 would bring it to 0 in the stub, so full
		// health afterwards means the killing event was cancelled and bob respawned.
		run("damage bob 5");
		assertEquals(15, bob.getHealth());
		click("bob", game.blueFlag);
		run("damage bob 15");
		assertTrue(output().contains("[broadcast] [CTF] bob was killed.\n[broadcast] [CTF] bob has dropped the blue flag."));
		assertEquals("40.0 64.5 0.0", at(bob));
		assertEquals(20, bob.getHealth());
		assertNull(bob.getInventory().getItem(8));
		assertNull(bob.getInventory().getHelmet());
		assertEquals("Blue Flag", ChatColor.stripColor(game.blueFlag.getCustomName()));
		assertEquals("WOOL:11", wool(game.blueFlag.getHelmet()));

		click("alice", game.redFlag);
		// alice's entity id makes her the target; 25 exceeds her 20 health, so she respawns at -40
		// and the red flag she carried goes back with no carrier recorded.
		run("attack bob " + alice.getEntityId() + " 25");
		assertEquals("-40.0 64.5 0.0", at(alice));
		assertEquals("Red Flag", ChatColor.stripColor(game.redFlag.getCustomName()));
		assertEquals("none", game.getHM().get("redFlagCarrier"));
	}

	@Test
	void noOneStandsOverTheirOwnFlag() {
		Player alice = join("alice", "blue"), bob = join("bob", "red");
		// Stepping onto your own flag's block is refused and sends the player to 0 64 0, while
		// alice may still stand beside the enemy flag at 45.5.
		run("move alice -45 64 0", "move bob 45 64 0");
		assertEquals("[CTF] You may not stand over your own flag!", last(alice));
		assertEquals("[CTF] You may not stand over your own flag!", last(bob));
		assertEquals(List.of("0.0 64.0 0.0", "0.0 64.0 0.0"), List.of(at(alice), at(bob)));
		run("move alice 45.5 64 0.5");
		assertEquals("45.5 64.0 0.5", at(alice));
	}

	@Test
	void ctfEndEndsOnlyARunningMatchAndOnlyForPlayers() {
		Player alice = join("alice", "blue");
		// From the console, /ctf end gets a notice that only players may use it, followed by the
		// usage line.
		run("alice /ctf end", "/ctf end");
		assertEquals("[CTF] The game is not in the correct phase to end! It must be in-game.", last(alice));
		assertTrue(output().contains("[console] You must be a player to use this command!\n[console] /ctf <start|end|team <blue|red>>\n"));

		run("alice /ctf start");
		// 181 ticks finish the countdown, so the match is running and /ctf end is accepted.
		ticks(181);
		run("alice /ctf end");
		assertEquals("[CTF] The game has been ended with a command!", last(alice));
		assertEquals(List.of("Status: Waiting..."), sidebar());
		assertEquals("0.0 64.0 0.0", at(alice));
	}
}
