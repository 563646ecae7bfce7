/*
 * Lets a player join the blue or red team by adding their name to the matching scoreboard team.
 * The team subcommand matches in any case, but teams matches only in lower case.
 */
package me.talbemex.game.commands;

import me.talbemex.game.Game;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Teams implements CommandExecutor {

	private final Game game;

	public Teams(Game game) {
		this.game = game;
	}

	private final String CTF = ("" + ChatColor.DARK_RED + ChatColor.BOLD + "[" + ChatColor.RESET + "CTF"
			+ ChatColor.DARK_RED + ChatColor.BOLD + "] " + ChatColor.RESET);

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		if (!(sender instanceof Player)) {
			sender.sendMessage(ChatColor.RED + "You must be a player to use this command!");
			return false;
		}
		if (args.length == 0) {
			return false;
		}

		Player player = (Player) sender;

		if (args[0].equalsIgnoreCase("team") || args[0].equals("teams")) {
			// A missing team name, or one other than blue or red, gets an error and returns true,
			// so Bukkit shows no usage text.
			if (args.length == 1) {
				player.sendMessage(CTF + ChatColor.RED + "You must specify a valid team to join!");
				return true;
			}

			if (args[1].equalsIgnoreCase("blue")) {
				player.sendMessage(CTF + "You have joined the " + ChatColor.BLUE + "blue team" + ChatColor.WHITE + ".");
				game.getBoard().getTeam("Blue Team").addEntry(player.getName());
				return true;
			}

			if (args[1].equalsIgnoreCase("red")) {
				player.sendMessage(CTF + "You have joined the " + ChatColor.RED + "red team" + ChatColor.WHITE + ".");
				game.getBoard().getTeam("Red Team").addEntry(player.getName());
				return true;
			}

			player.sendMessage(CTF + ChatColor.RED + "You must specify a valid team to join!");
			return true;
		}

		// Any other subcommand returns false; when called from CTF, that makes Bukkit show the
		// usage text.
		return false;
	}
}
