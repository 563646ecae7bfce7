/*
 * Cancels block breaking and warns the player, unless the config sets allow-block-break to true.
 */
package me.talbemex.game.events;

import me.talbemex.game.Game;

import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;

public class BlockBreak implements Listener {

	private final Game game;

	public BlockBreak(Game game) {
		this.game = game;
	}

	private final String CTF = ("" + ChatColor.DARK_RED + ChatColor.BOLD + "[" + ChatColor.RESET + "CTF"
			+ ChatColor.DARK_RED + ChatColor.BOLD + "] " + ChatColor.RESET);

	@EventHandler
	public void blockBreak(BlockBreakEvent blockBreakEvent) {
		// Reads the flag from config on each event, so a reloaded config takes effect at once.
		if (!game.getConfig().getBoolean("allow-block-break")) {
			blockBreakEvent.getPlayer().sendMessage(CTF + ChatColor.RED + "You may not break blocks here!");
			blockBreakEvent.setCancelled(true);
		}
	}
}
