/*
 * Runs on every join, including rejoins: it puts the player into adventure mode and gives them the
 * game's shared scoreboard, so the team entries kept there apply to them again.
 */
package me.talbemex.game.events;

import me.talbemex.game.Game;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class PlayerRelog implements Listener {

    private final Game game;

    public PlayerRelog(Game game) {
        this.game = game;
    }

    private final String CTF = ChatColor.DARK_RED + "" + ChatColor.BOLD + "[" + ChatColor.RESET + "CTF" + ChatColor.DARK_RED + "" + ChatColor.BOLD + "] " + ChatColor.RESET;

    @EventHandler
    public void playerRelog(PlayerJoinEvent joinEvent) {
        Player player = joinEvent.getPlayer();
        player.setGameMode(GameMode.ADVENTURE); //Force player into adventure mode on join
        // Without this the player would keep the server's main scoreboard, and the game's teams
        // would not be shown to them.
        player.setScoreboard(game.getBoard());
    }
}
