/*
 * Stops players from dropping any item and tells them why, with no exceptions for game phase or
 * item type.
 */
package me.talbemex.game.events;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerDropItemEvent;

public class ItemDrop implements Listener {

	private final String CTF = ("" + ChatColor.DARK_RED + ChatColor.BOLD + "[" + ChatColor.RESET + "CTF"
			+ ChatColor.DARK_RED + ChatColor.BOLD + "] " + ChatColor.RESET);

	@EventHandler
	public void itemDrop(PlayerDropItemEvent dropItemEvent) {
		Player player = dropItemEvent.getPlayer();
		player.sendMessage(CTF + ChatColor.RED + "You may not drop items here!");
		// Cancelling puts the item back in the player's inventory, so nothing lands on the ground.
		dropItemEvent.setCancelled(true);
	}
}
