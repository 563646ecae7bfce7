/*
 * Runs the CTF command. The start subcommand moves the game status from waiting to starting. It
 * then teleports each Blue Team and Red Team entry to that team's configured spawn and each
 * Spectator Team entry to the configured center. Last, it runs a countdown that sets the status to
 * In-Game. The end subcommand hands an in-game match to the game's endGame. Everything is shared
 * through the game's status map, its scoreboard and its capture counters, so the status strings
 * here must match the ones other handlers read and write. Any other first argument goes to a new
 * Teams executor.
 */
package me.talbemex.game.commands;

import me.talbemex.game.Game;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CTF implements CommandExecutor {

	/**
	 * Id of the repeating countdown task, kept per executor. A second start cancels the earlier
	 * countdown before scheduling a new one, and the running task uses this id to cancel itself
	 * when it finishes.
	 */
	private int id = -1;
	private final Game game;

	public CTF(Game game) {
		this.game = game;
	}

	/**
	 * Chat prefix put before every message this command sends; it has package access so
	 * CTFClosure2 can read it through its outer reference.
	 */
	final String CTF = ("" + ChatColor.DARK_RED + ChatColor.BOLD + "[" + ChatColor.RESET + "CTF"
			+ ChatColor.DARK_RED + ChatColor.BOLD + "] " + ChatColor.RESET);

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		// Only players pass; any other sender gets false, which Bukkit answers with the command's
		// usage text.
		if (!(sender instanceof Player)) {
			sender.sendMessage(ChatColor.RED + "You must be a player to use this command!");
			return false;
		}
		if (args.length == 0) {
			return false;
		}

		Player player = (Player) sender;

		if (args[0].equalsIgnoreCase("start")) {
			// Start is accepted only from the waiting status; any other value, such as starting or
			// In-Game, only sends the error.
			if (game.getHM().get("status") != "waiting") {
				player.sendMessage(CTF + ChatColor.RED + "The game is not in the correct phase to start! It must be "
						+ ChatColor.RESET + "waiting" + ChatColor.RED + ".");
			} else {
				player.sendMessage(CTF + "You have initiated the start sequence!");

				// Sidebar lines are keyed by their text, so a status change resets the old line
				// and creates the new text with score 0.
				game.getBoard().resetScores(ChatColor.GRAY + "Status: " + ChatColor.WHITE + "Waiting...");
				game.getTitle().getScore(ChatColor.GRAY + "Status: " + ChatColor.WHITE + "Starting...").setScore(0);

				game.getHM().put("status", "starting");

				// Shows the capture counters as the game holds them now; nothing here resets them.
				game.getBoard().getObjective("Title").getScore(ChatColor.RED + "Red Captures  : " + ChatColor.WHITE + game.redFlagCaptures).setScore(0);
				game.getBoard().getObjective("Title").getScore(ChatColor.BLUE + "Blue Captures : " + ChatColor.WHITE + game.blueFlagCaptures).setScore(0);

				// Yaw and pitch are read from config as doubles and narrowed to float, because
				// Location takes them as floats.
				double blueSpawnX = game.getConfig().getDouble("blueSpawnX");
				double blueSpawnY = game.getConfig().getDouble("blueSpawnY");
				double blueSpawnZ = game.getConfig().getDouble("blueSpawnZ");
				double blueSpawnYaw = game.getConfig().getDouble("blueSpawnYaw");
				double blueSpawnPitch = game.getConfig().getDouble("blueSpawnPitch");

				World world = Bukkit.getWorld(game.getConfig().getString("world"));

				Location blueSpawn = new Location(world, blueSpawnX, blueSpawnY, blueSpawnZ, (float) blueSpawnYaw,
						(float) blueSpawnPitch);

				// Each entry is looked up by name. An entry with no online player reports an error
				// and sets the status back to waiting, but the loop and the later loops still run
				// for the other entries.
				for (String bluePlayerName : game.getBoard().getTeam("Blue Team").getEntries()) {
					Player bluePlayer = Bukkit.getPlayer(bluePlayerName);
					if (bluePlayer == null) {
						player.sendMessage(CTF + ChatColor.RED + "Error in starting game.");
						game.getHM().put("status", "waiting");
					} else {
						bluePlayer.teleport(blueSpawn);
						bluePlayer
								.sendMessage(CTF + "You have been teleported to your team's spawn location!");
						Bukkit.broadcastMessage(CTF + "Map created by... " + ChatColor.GOLD + ChatColor.BOLD
								+ game.getConfig().getString("Map Creator") + ChatColor.RESET + ".");
						bluePlayer.setGameMode(GameMode.ADVENTURE);
						bluePlayer.getInventory().clear();
					}
				}

				// RED SPAWN LOCATION + TELEPORT
				double redSpawnX = game.getConfig().getDouble("redSpawnX");
				double redSpawnY = game.getConfig().getDouble("redSpawnY");
				double redSpawnZ = game.getConfig().getDouble("redSpawnZ");
				double redSpawnYaw = game.getConfig().getDouble("redSpawnYaw");
				double redSpawnPitch = game.getConfig().getDouble("redSpawnPitch");

				Location redSpawn = new Location(world, redSpawnX, redSpawnY, redSpawnZ, (float) redSpawnYaw,
						(float) redSpawnPitch);

				for (String redPlayerName : game.getBoard().getTeam("Red Team").getEntries()) {
					Player redPlayer = Bukkit.getPlayer(redPlayerName);
					if (redPlayer == null) {
						player.sendMessage(CTF + ChatColor.RED + "Error in starting game.");
						game.getHM().put("status", "waiting");
					} else {
						redPlayer.teleport(redSpawn);
						redPlayer.sendMessage(CTF + "You have been teleported to your team's spawn location!");
						Bukkit.broadcastMessage(CTF + "Map created by... " + ChatColor.GOLD + ChatColor.BOLD
								+ game.getConfig().getString("Map Creator") + ChatColor.RESET + ".");
						redPlayer.setGameMode(GameMode.ADVENTURE);
						redPlayer.getInventory().clear();
					}
				}

				// CENTER LOCATION + TELEPORT
				double centerX = game.getConfig().getDouble("centerX");
				double centerY = game.getConfig().getDouble("centerY");
				double centerZ = game.getConfig().getDouble("centerZ");
				double centerYaw = game.getConfig().getDouble("centerYaw");
				double centerPitch = game.getConfig().getDouble("centerPitch");

				World centerWorld = Bukkit.getWorld(game.getConfig().getString("world"));

				Location center = new Location(centerWorld, centerX, centerY, centerZ, (float) centerYaw,
						(float) centerPitch);

				// Spectators go to the map center in spectator mode instead of adventure mode.
				for (String specPlayerName : game.getBoard().getTeam("Spectator Team").getEntries()) {
					Player specPlayer = Bukkit.getPlayer(specPlayerName);
					if (specPlayer == null) {
						player.sendMessage(CTF + ChatColor.RED + "Error in starting game.");
						game.getHM().put("status", "waiting");
					} else {
						specPlayer.teleport(center);
						specPlayer.sendMessage(CTF + "You have been teleported to the map's center!");
						Bukkit.broadcastMessage(CTF + "Map created by... " + ChatColor.GOLD + ChatColor.BOLD
								+ game.getConfig().getString("Map Creator") + ChatColor.RESET + ".");
						specPlayer.setGameMode(GameMode.SPECTATOR);
						specPlayer.getInventory().clear();
					}
				}

				// an offline player stops the start sequence
				if (game.getHM().get("status") != "starting") {
					// The status is no longer starting only when a loop found an offline entry, so
					// the sidebar goes back to Waiting and no countdown is scheduled.
					game.getBoard().resetScores(ChatColor.GRAY + "Status: " + ChatColor.WHITE + "Starting...");
					game.getTitle().getScore(ChatColor.GRAY + "Status: " + ChatColor.WHITE + "Waiting...").setScore(0);
					return true;
				}

				// runs the countdown when start initiated
				Bukkit.getScheduler().cancelTask(id);
				// First run has no delay, then one run every 20 ticks, which is one second at the
				// normal tick rate. Trace: the first run announces 10 and counts down to 9. The
				// tenth run announces 1 and reaches 0, sets In-Game, strikes a harmless lightning
				// effect at both spawns and cancels itself.
				id = Bukkit.getScheduler().scheduleSyncRepeatingTask(game, new Runnable() {

					int secondsToStart = 10;

					public void run() {
						Bukkit.broadcastMessage(CTF + "Match begins in... " + ChatColor.GOLD + "" + secondsToStart
								+ "" + ChatColor.WHITE + ".");
						secondsToStart--;
						if (secondsToStart <= 0) {
							Bukkit.broadcastMessage(CTF + "The match has " + ChatColor.GOLD + "begun"
									+ ChatColor.WHITE + ".");
							game.getHM().put("status", "In-Game");
							game.getBoard().resetScores(ChatColor.GRAY + "Status: " + ChatColor.WHITE + "Starting...");
							game.getTitle().getScore(ChatColor.GRAY + "Status: " + ChatColor.WHITE + "In-Game...")
									.setScore(0);

							// begin lightning at all respawn locations
							world.strikeLightningEffect(blueSpawn);
							world.strikeLightningEffect(redSpawn);

							game.getServer().getScheduler().cancelTask(id);
						}
					}
				}, 0L, 20L);
			}
			return true;
		}

		// End is accepted only while the status is In-Game; endGame does the teardown.
		if (args[0].equalsIgnoreCase("end")) {
			if (game.getHM().get("status") != "In-Game") {
				player.sendMessage(CTF + ChatColor.RED + "The game is not in the correct phase to end! It must be "
						+ ChatColor.RESET + "in-game" + ChatColor.RED + ".");
			} else {
				Bukkit.broadcastMessage(CTF + "The game has been ended with a command!");
				game.endGame();
			}
			return true;
		}

		// Any other subcommand, such as team, goes to a new Teams executor, and its result becomes
		// this command's result.
		return new Teams(game).onCommand(sender, cmd, commandLabel, args);
	}

	/**
	 * Runnable that only broadcasts a fixed countdown line for nine seconds, using the outer
	 * command's prefix.
	 */
	static class CTFClosure2 implements Runnable {

		final CTF ctf;

		CTFClosure2(CTF ctf) {
			this.ctf = ctf;
		}

		@Override
		public void run() {
			Bukkit.broadcastMessage(ctf.CTF + "Match begins in..." + ChatColor.GOLD + "9" + ChatColor.WHITE + ".");
		}
	}
}
