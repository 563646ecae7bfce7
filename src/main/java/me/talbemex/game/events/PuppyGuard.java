/*
 * Stops a player from stepping into the block that holds their own team's flag, and tells them
 * why. The flag locations are read from the flag entities on each move, so a flag that moves is
 * still followed.
 */
package me.talbemex.game.events;

import me.talbemex.game.Game;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class PuppyGuard implements Listener {

    private final Game game;

    public PuppyGuard(Game game) {
        this.game = game;
    }

    private final String CTF = ChatColor.DARK_RED + "" + ChatColor.BOLD + "[" + ChatColor.RESET + "CTF" + ChatColor.DARK_RED + "" + ChatColor.BOLD + "] " + ChatColor.RESET;

    @EventHandler
    public void puppyGuard(PlayerMoveEvent moveEvent) {
        Player player = moveEvent.getPlayer();
        String playerName = player.getName();
        Location playerTo = moveEvent.getTo();
        Location blueFlagLocation = game.blueFlag.getLocation();
        Location redFlagLocation = game.redFlag.getLocation();

        // Only whole block coordinates are compared, so any point inside the flag's block matches;
        // for example, a flag at x 10.2 and a target x of 10.9 both give block 10.
        if (playerTo.getBlockX() == blueFlagLocation.getBlockX() && playerTo.getBlockY() == blueFlagLocation.getBlockY() && playerTo.getBlockZ() == blueFlagLocation.getBlockZ()) { //Blue flag
            if (game.getBoard().getTeam("Blue Team").hasEntry(playerName)) { //Player moving in is on blue team...
                // Cancelling the move keeps the player at their previous position; players on
                // other teams may still enter.
                moveEvent.setCancelled(true);
                player.sendMessage(CTF + ChatColor.RED + "You may not stand over your own flag!");
            }
        }

        // This check is independent of the blue one above, so both run for every move.
        if (playerTo.getBlockX() == redFlagLocation.getBlockX() && playerTo.getBlockY() == redFlagLocation.getBlockY() && playerTo.getBlockZ() == redFlagLocation.getBlockZ()) { //Red flag
            if (game.getBoard().getTeam("Red Team").hasEntry(playerName)) { //Player moving in is on red team...
                moveEvent.setCancelled(true);
                player.sendMessage(CTF + ChatColor.RED + "You may not stand over your own flag!");
            }
        }
    }
}
