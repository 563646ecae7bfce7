package me.talbemex.game.events;

import me.talbemex.game.Game;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractAtEntityEvent;

public class TeamSelection implements Listener {

    private final Game game;

    public TeamSelection(Game game) {
        this.game = game;
    }

    private final String CTF = ChatColor.DARK_RED + "" + ChatColor.BOLD + "[" + ChatColor.RESET + "CTF" + ChatColor.DARK_RED + "" + ChatColor.BOLD + "] " + ChatColor.RESET;

    /**
     * Selection entities are found only by their exact custom name, format codes included;
     * renaming one in the world stops it working. An entity with no custom name gives null and
     * matches none.
     */
    @EventHandler
    public void teamSelection(PlayerInteractAtEntityEvent interactEntityEvent) {
        Player player = interactEntityEvent.getPlayer(); //Player right clicking sheep
        String playerName = interactEntityEvent.getPlayer().getName(); //The player's name right clicking sheep
        String sheepName = interactEntityEvent.getRightClicked().getCustomName(); //The sheep's custom name (how we can determine which sheep are which)

        if ("§lJoin §9§lBlue Team".equals(sheepName)) { //If the sheep's name is "§lJoin §9§lBlue Team"...
            if (game.getBoard().getTeam("Blue Team").hasEntry(playerName)) { //Player has blue team...
                // Clicking your own team's entity again is cancelled with no message.
                interactEntityEvent.setCancelled(true);
            } else {
                player.sendMessage(CTF + "You have joined the " + ChatColor.BLUE + "blue team" + ChatColor.WHITE + ".");
                // Bukkit keeps an entry on at most one team per scoreboard, so this also removes
                // the player from any team they were on.
                game.getBoard().getTeam("Blue Team").addEntry(playerName); //Sets player on blue team
            }
        }
        if ("§lJoin §c§lRed Team".equals(sheepName)) {
            if (game.getBoard().getTeam("Red Team").hasEntry(playerName)) { //Player has red team...
                interactEntityEvent.setCancelled(true);
            } else {
                player.sendMessage(CTF + "You have joined the " + ChatColor.RED + "red team" + ChatColor.WHITE + ".");
                game.getBoard().getTeam("Red Team").addEntry(playerName); //Sets player on red team
            }
        }
        if ("§lBecome a §8§lSpectator".equals(sheepName)) {
            if (game.getBoard().getTeam("Spectator Team").hasEntry(playerName)) { //Player has spectator team...
                interactEntityEvent.setCancelled(true);
            } else {
                player.sendMessage(CTF + "You have become a " + ChatColor.DARK_GRAY + "spectator" + ChatColor.WHITE + ".");
                game.getBoard().getTeam("Spectator Team").addEntry(playerName); //Sets player on spectator team
            }
        }
    }
}
