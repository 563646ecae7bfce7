package me.talbemex.game.events;

import me.talbemex.game.Game;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractAtEntityEvent;
import org.bukkit.inventory.ItemStack;

/**
 * A flag is delivered by right-clicking a flag entity while carrying the other team's flag.
 */
public class DeliveringFlags implements Listener {

	private final Game game;

	public DeliveringFlags(Game game) {
		this.game = game;
	}

	private final String CTF = ("" + ChatColor.DARK_RED + ChatColor.BOLD + "[" + ChatColor.RESET + "CTF"
			+ ChatColor.DARK_RED + ChatColor.BOLD + "] " + ChatColor.RESET);

	@EventHandler
	public void deliveringFlags(PlayerInteractAtEntityEvent interactAtEntityEvent) {
		Player player = interactAtEntityEvent.getPlayer();
		String playerName = player.getName();
		Entity rightClicked = interactAtEntityEvent.getRightClicked();
		Location rightClickedLocation = rightClicked.getLocation();
		World rightClickedWorld = rightClicked.getWorld();
		// Every right-click on any entity is cancelled, whether or not it scores.
		interactAtEntityEvent.setCancelled(true);

		// upon scoring blue flag
		if (game.getHM().get("blueFlagCarrier").equalsIgnoreCase(playerName)
				&& rightClicked == game.redFlag) {
			// Scores only when the clicker is the stored blue flag carrier and the clicked entity
			// is the same object as game.redFlag.
			player.getInventory().setHelmet(game.getHMArmor().get("blueFlagCarrierHelmet"));

			// clear the last hotbar slot
			player.getInventory().clear(8);

			// calls lightning at the clicked flag
			rightClickedWorld.strikeLightningEffect(rightClickedLocation);

			// marks the blue flag as home
			game.getHM().put("blueFlagLocation", "home");

			// The count is part of the line text, so it is reset before incrementing. For example,
			// "Red Captures  : 1" is removed and "Red Captures  : 2" is added.
			game.getBoard().resetScores(ChatColor.RED + "Red Captures  : " + ChatColor.WHITE + game.redFlagCaptures);

			// adds score to red
			game.redFlagCaptures++;

			// sets sidebar score of red
			game.getBoard().getObjective("Title")
					.getScore(ChatColor.RED + "Red Captures  : " + ChatColor.WHITE + game.redFlagCaptures)
					.setScore(0);

			// allows any player to pick up the blue flag and removes the blue flag carrier
			game.getHM().put("blueFlagCarrier", "none");

			// restores the blue flag's wool helmet and name
			game.blueFlag.setHelmet(new ItemStack(Material.WOOL, 1, (short) 11));
			// §9§l are the blue and bold format codes, matching the chat colors used elsewhere.
			game.blueFlag.setCustomName("§9§lBlue Flag");

			// broadcast that blue flag has been captured
			Bukkit.broadcastMessage(CTF + playerName + " has captured the " + ChatColor.BLUE + "blue flag"
					+ ChatColor.WHITE + ".");

			// when red captures reach 3 or more, end the game
			if (game.redFlagCaptures >= 3) {

				// broadcast that red has won
				Bukkit.broadcastMessage(CTF + "The" + ChatColor.RED + " red team " + ChatColor.WHITE + "has won the game!");
				// The status is set to "finished" before endGame runs.
				game.getHM().put("status", "finished");
				game.endGame();
			}
		}

		// upon scoring red flag
		if (game.getHM().get("redFlagCarrier").equalsIgnoreCase(playerName)
				&& rightClicked == game.blueFlag) {
			// Mirror of the blue branch: the stored red flag carrier must click the game.blueFlag
			// entity.
			player.getInventory().setHelmet(game.getHMArmor().get("redFlagCarrierHelmet"));

			// clear the last hotbar slot
			player.getInventory().clear(8);

			// calls lightning at the clicked flag
			rightClickedWorld.strikeLightningEffect(rightClickedLocation);

			// marks the red flag as home
			game.getHM().put("redFlagLocation", "home");

			// Reset the old count line before incrementing, or the sidebar shows both counts.
			game.getBoard().resetScores(ChatColor.BLUE + "Blue Captures : " + ChatColor.WHITE + game.blueFlagCaptures);

			// adds score to blue
			game.blueFlagCaptures++;

			// sets sidebar score of blue
			game.getBoard().getObjective("Title")
					.getScore(ChatColor.BLUE + "Blue Captures : " + ChatColor.WHITE + game.blueFlagCaptures)
					.setScore(0);

			// allows any player to pick up the red flag and removes the red flag carrier
			game.getHM().put("redFlagCarrier", "none");

			// restores the red flag's wool helmet and name
			game.redFlag.setHelmet(new ItemStack(Material.WOOL, 1, (short) 14));
			// §c§l are the red and bold format codes.
			game.redFlag.setCustomName("§c§lRed Flag");

			// broadcast that red flag has been captured
			Bukkit.broadcastMessage(CTF + playerName + " has captured the " + ChatColor.RED + "red flag"
					+ ChatColor.WHITE + ".");

			// when blue captures reach 3 or more, end the game
			if (game.blueFlagCaptures >= 3) {

				// broadcast that blue has won
				Bukkit.broadcastMessage(CTF + "The" + ChatColor.BLUE + " blue team " + ChatColor.WHITE + "has won the game!");
				// Three captures end the game, the same threshold as red.
				game.endGame();
			}
		}
	}
}
