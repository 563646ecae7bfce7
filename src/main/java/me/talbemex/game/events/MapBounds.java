/*
 * Keeps players inside a box read from the plugin configuration by checking each move. Anyone
 * whose destination block lies past a limit is pushed back two blocks from where they stood. The
 * limits are read afresh on every move, so the handler uses whatever the loaded configuration
 * holds at that moment.
 */
package me.talbemex.game.events;

import me.talbemex.game.Game;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class MapBounds implements Listener {

    private final Game game;

    public MapBounds(Game game) {
        this.game = game;
    }

    private final String CTF = ChatColor.DARK_RED + "" + ChatColor.BOLD + "[" + ChatColor.RESET + "CTF" + ChatColor.DARK_RED + "" + ChatColor.BOLD + "] " + ChatColor.RESET;

    @EventHandler
    public void playerMoveBorder(PlayerMoveEvent event) {
        // getInt gives 0 for a missing key, so an absent bound becomes a limit at coordinate 0.
        int xMax = game.getConfig().getInt("xMax");
        int xMin = game.getConfig().getInt("xMin");
        int yMax = game.getConfig().getInt("yMax");
        int yMin = game.getConfig().getInt("yMin");
        int zMax = game.getConfig().getInt("zMax");
        int zMin = game.getConfig().getInt("zMin");
        Player player = event.getPlayer();
        Location playerFrom = event.getFrom();
        Location playerTo = event.getTo();
        // Block coordinates are floored, so with xMax 100 a move to x 100.9 is allowed while 101.0
        // counts as outside.
        int playerToX = playerTo.getBlockX();
        int playerToY = playerTo.getBlockY();
        int playerToZ = playerTo.getBlockZ();
        // Map Bounds
        if (playerToX > xMax) {
            // The push starts from the last position, not the target: from x 100.5 the player
            // lands at 98.5. Each axis is checked separately, so a move past two limits teleports
            // twice and the later call decides the final spot.
            player.teleport(playerFrom.clone().subtract(2, 0, 0));
            player.sendMessage(CTF + ChatColor.RED + "You may not leave the map!");
        }
        if (playerToX < xMin) {
            player.teleport(playerFrom.clone().add(2, 0, 0));
            player.sendMessage(CTF + ChatColor.RED + "You may not leave the map!");
        }
        if (playerToY > yMax) {
            player.teleport(playerFrom.clone().subtract(0, 2, 0));
            player.sendMessage(CTF + ChatColor.RED + "You may not leave the map!");
        }
        if (playerToY < yMin) {
            player.teleport(playerFrom.clone().add(0, 2, 0));
            player.sendMessage(CTF + ChatColor.RED + "You may not leave the map!");
        }
        if (playerToZ > zMax) {
            player.teleport(playerFrom.clone().subtract(0, 0, 2));
            player.sendMessage(CTF + ChatColor.RED + "You may not leave the map!");
        }
        if (playerToZ < zMin) {
            player.teleport(playerFrom.clone().add(0, 0, 2));
            player.sendMessage(CTF + ChatColor.RED + "You may not leave the map!");
        }
    }
}
