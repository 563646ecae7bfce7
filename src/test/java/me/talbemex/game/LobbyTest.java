/*
 * Checks the lobby the plug-in builds on enable: the sidebar and its three teams, and the kit
 * stands, join sheep and flags placed at fixed blocks. Players join teams by clicking a sheep or
 * with /ctf team, and clicking a stand gives its kit. Joining players get adventure mode and are
 * kept inside the map bounds. Every test starts on a fresh server from ServerTestBase and reads
 * results from player messages, the board and the world's entities.
 */
package me.talbemex.game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Color;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.bukkit.scoreboard.DisplaySlot;
import org.junit.jupiter.api.Test;

class LobbyTest extends ServerTestBase {

	@Test
	void enableSetsUpTheBoardAndTheArenaFromConfigAndDisableRemovesIt() {
		// sidebar() gives only the lines under the title, so the title is checked separately and
		// the body holds just the waiting status.
		assertTrue(game.getBoard().getObjective(DisplaySlot.SIDEBAR).getDisplayName().contains("Capture the Flag"));
		assertEquals(List.of("Status: Waiting..."), sidebar());
		for (String team : List.of("Blue Team", "Red Team", "Spectator Team")) {
			assertNotNull(game.getBoard().getTeam(team), team);
		}
		// Each entity becomes its uncoloured name plus its block coordinates, so the set below
		// fixes both what was spawned and where it stands.
		Set<String> entities = Bukkit.getWorld("world").getEntities().stream().map(entity -> ChatColor.stripColor(entity.getCustomName())
				+ " " + entity.getLocation().getBlockX() + " " + entity.getLocation().getBlockY() + " " + entity.getLocation().getBlockZ()).collect(Collectors.toSet());
		assertEquals(Set.of("Archer Kit -37 64 -3", "Knight Kit -37 64 0", "Spy Kit -37 64 3", "Archer Kit 37 64 -3", "Knight Kit 37 64 0",
				"Spy Kit 37 64 3", "Join Blue Team -3 64 5", "Join Red Team 3 64 5", "Become a Spectator 0 64 5", "Blue Flag -45 64 0",
				"Red Flag 45 64 0"), entities);

		// Stopping the server calls the plug-in's onDisable, which must remove every entity it
		// spawned.
		server.stop();
		assertTrue(Bukkit.getWorld("world").getEntities().isEmpty());
	}

	@Test
	void rightClickingASheepJoinsItsTeam() {
		Player alice = join("alice", null);
		click("alice", entity("Join Blue Team"));
		assertEquals("[CTF] You have joined the blue team.", last(alice));
		assertEquals("Blue Team", team(alice));

		click("alice", entity("Join Red Team"));
		assertEquals("[CTF] You have joined the red team.", last(alice));
		assertEquals(Set.of("alice"), game.getBoard().getTeam("Red Team").getEntries());
		assertTrue(game.getBoard().getTeam("Blue Team").getEntries().isEmpty());

		click("alice", entity("Become a Spectator"));
		assertEquals("[CTF] You have become a spectator.", last(alice));
		assertEquals("Spectator Team", team(alice));

		// A second click on the spectator sheep must send nothing, so the message count is
		// compared rather than the last message.
		int sent = alice.getMessages().size();
		click("alice", entity("Become a Spectator"));
		assertEquals(sent, alice.getMessages().size());
	}

	@Test
	void ctfTeamJoinsTheNamedTeamOrSaysWhichAreValid() {
		Player alice = join("alice", "blue");
		assertEquals("[CTF] You have joined the blue team.", last(alice));
		assertEquals("Blue Team", team(alice));
		// The team argument is matched regardless of case, so RED joins the red team.
		run("alice /ctf team RED");
		assertEquals("Red Team", team(alice));

		run("alice /ctf team");
		assertEquals("[CTF] You must specify a valid team to join!", last(alice));
		run("alice /ctf team green");
		assertEquals("[CTF] You must specify a valid team to join!", last(alice));
		assertEquals("Red Team", team(alice));
		// An unknown subcommand is answered with the command's usage line, which carries no [CTF]
		// prefix.
		run("alice /ctf dance");
		assertEquals("/ctf <start|end|team <blue|red>>", last(alice));
	}

	@Test
	void kitStandsGiveTheirKit() {
		Player alice = join("alice", "blue");
		PlayerInventory inventory = alice.getInventory();
		// The colour code picks one of the two Archer stands, because entity() then matches only
		// the full coloured name.
		click("alice", entity(ChatColor.BLUE + "Archer Kit"));
		assertEquals("[CTF] You have equipped the Archer Kit!", last(alice));
		assertEquals(Color.BLUE, ((LeatherArmorMeta) inventory.getHelmet().getItemMeta()).getColor());
		assertEquals(Material.CHAINMAIL_CHESTPLATE, inventory.getChestplate().getType());
		assertEquals(List.of(Material.STONE_SWORD, Material.BOW, Material.ARROW), types(inventory, 0, 1, 2));
		// Slot 1 holds the bow, which must carry Infinity at level 1 and be unbreakable.
		assertEquals(1, inventory.getItem(1).getEnchantments().get(Enchantment.ARROW_INFINITE));
		assertTrue(inventory.getItem(1).getItemMeta().spigot().isUnbreakable());

		// Alice is on the blue team yet gets red boots from the red Knight stand, so the dye
		// follows the stand rather than her team.
		click("alice", entity(ChatColor.RED + "Knight Kit"));
		assertEquals(Color.RED, ((LeatherArmorMeta) inventory.getBoots().getItemMeta()).getColor());
		assertEquals(List.of(Material.IRON_CHESTPLATE, Material.IRON_LEGGINGS), List.of(inventory.getChestplate().getType(), inventory.getLeggings().getType()));
		assertEquals(Material.IRON_SWORD, inventory.getItem(0).getType());
		// The Knight kit leaves slot 1 empty, so the Archer's bow must be gone when kits are
		// switched.
		assertEquals(null, inventory.getItem(1));

		click("alice", entity(ChatColor.DARK_GRAY + "Spy Kit"));
		for (ItemStack armour : List.of(inventory.getHelmet(), inventory.getChestplate(), inventory.getLeggings(), inventory.getBoots())) {
			assertEquals(Color.GRAY, ((LeatherArmorMeta) armour.getItemMeta()).getColor());
		}
		assertEquals(Material.DIAMOND_SWORD, inventory.getItem(0).getType());
	}

	/**
	 * Reads the material in each given slot, in order; an empty slot gives null from getItem, and
	 * this line would then fail.
	 */
	private static List<Material> types(PlayerInventory inventory, int... slots) {
		return Arrays.stream(slots).mapToObj(slot -> inventory.getItem(slot).getType()).toList();
	}

	@Test
	void joiningPlayersAdventureInsideTheMapBounds() {
		Player alice = join("alice", null);
		assertEquals(GameMode.ADVENTURE, alice.getGameMode());
		assertSame(game.getBoard(), alice.getScoreboard());
		// A refused move leaves the player where the plug-in teleports them, not at the target: X
		// -61 ends at block 2, X 61 at block 0 and Y 101 at block 62.
		run("move alice -61 64 0");
		assertEquals("[CTF] You may not leave the map!", last(alice));
		assertEquals(2, alice.getLocation().getBlockX());
		run("move alice 61 64 0");
		assertEquals(0, alice.getLocation().getBlockX());
		run("move alice 0 101 0");
		assertEquals(62, alice.getLocation().getBlockY());
		// 10, 64, 10 lies within the bounds, so the move is not cancelled and the stub teleports
		// the player there.
		run("move alice 10 64 10");
		assertEquals(10, alice.getLocation().getBlockX());
	}
}
