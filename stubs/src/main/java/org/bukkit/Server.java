// Stand-in for the Bukkit server, not the real one: it loads a plug-in through its plugin.yml, keeps the world
// "world", the players, events, scheduler and scoreboards, and, from main, is a console server that ticks 20 times
// a second and turns typed lines into what players do. It prints what a player would see, without colour codes.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.stream.Stream;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractAtEntityEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.weather.WeatherChangeEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.ScoreboardManager;
import org.bukkit.scoreboard.Team;

public class Server {

	private final File folder;
	private final PrintStream out;
	private final World world = new World("world");
	private final Map<String, Player> players = new LinkedHashMap<>();
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final ScoreboardManager scoreboardManager = new ScoreboardManager();
	private JavaPlugin plugin;

	private final CommandSender console = new CommandSender() {
		@Override
		public void sendMessage(String message) {
			print("[console] " + message);
		}

		@Override
		public String getName() {
			return "CONSOLE";
		}
	};

	public Server(File folder, PrintStream out) {
		this.folder = folder;
		this.out = out;
		Bukkit.setServer(this);
	}

	/** Arguments: the plug-in's jar, then the server folder (default "server"). */
	public static void main(String[] args) throws Exception {
		Server server = new Server(new File(args.length > 1 ? args[1] : "server"), System.out);
		server.load(new File(args[0]));
		server.print("Done. Type: join NAME | quit NAME | NAME /ctf ARGS | /ctf ARGS | click NAME ID | move NAME X Y Z | damage NAME AMOUNT"
				+ " | attack NAME ID AMOUNT | drop NAME | break NAME | hunger NAME LEVEL | slot NAME N | rain | list | board | stop");
		BlockingQueue<String> lines = new LinkedBlockingQueue<>();
		Thread reader = new Thread(() -> {
			try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
				for (String line; (line = in.readLine()) != null; ) {
					lines.add(line);
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			lines.add("stop");
		});
		reader.setDaemon(true);
		reader.start();
		while (true) {
			long nextTick = System.currentTimeMillis() + 50;
			for (String line; (line = lines.poll()) != null; ) {
				if (line.trim().equals("stop")) {
					server.stop();
					return;
				}
				try {
					server.run(line);
				} catch (RuntimeException e) {
					server.print("Error: " + e);
				}
			}
			server.scheduler.tick();
			Thread.sleep(Math.max(0, nextTick - System.currentTimeMillis()));
		}
	}

	/** Reads plugin.yml from the jar (or folder), creates its main class with plugins/<name>/ as its data folder and enables it. */
	public JavaPlugin load(File jar) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] { jar.toURI().toURL() }, getClass().getClassLoader());
		PluginDescriptionFile description;
		try (InputStream in = loader.findResource("plugin.yml").openStream()) {
			description = new PluginDescriptionFile(in);
		}
		plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
		plugin.init(this, description, new File(folder, "plugins/" + description.getName()));
		plugin.onEnable();
		return plugin;
	}

	public void stop() {
		plugin.onDisable();
		print("Server stopped. Entities left in the world: " + world.getEntities().size());
	}

	/** Handles one typed line as the event a real server fires for it, and applies the result. */
	public void run(String line) {
		String[] words = line.trim().split("\\s+");
		if (words[0].startsWith("/")) {
			command(console, line.trim().substring(1));
			return;
		}
		if (words.length > 1 && words[1].startsWith("/")) {
			command(player(words[0]), line.substring(line.indexOf('/') + 1).trim());
			return;
		}
		switch (words[0]) {
		case "join" -> {
			Player player = new Player(words[1], world.getSpawnLocation());
			players.put(words[1].toLowerCase(), player);
			pluginManager.callEvent(new PlayerJoinEvent(player));
		}
		// Removes the player without firing the quit event that a Bukkit server fires when a
		// player leaves, and this line does not touch any scoreboard.
		case "quit" -> players.remove(player(words[1]).getName().toLowerCase());
		case "click" -> report(new PlayerInteractAtEntityEvent(player(words[1]), entity(words[2])));
		case "move" -> {
			Player player = player(words[1]);
			Location from = player.getLocation();
			Location to = new Location(world, Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]));
			if (!report(new PlayerMoveEvent(player, from, to)).isCancelled() && player.getLocation().equals(from)) {
				player.teleport(to);
			}
		}
		case "damage" -> {
			Player player = player(words[1]);
			damage(player, new EntityDamageEvent(player, Double.parseDouble(words[2])));
		}
		case "attack" -> {
			player(words[1]);
			Entity target = entity(words[2]);
			damage(target, new EntityDamageByEntityEvent(target, Double.parseDouble(words[3])));
		}
		case "drop" -> {
			Player player = player(words[1]);
			if (!report(new PlayerDropItemEvent(player)).isCancelled()) {
				player.getInventory().clear(0);
			}
		}
		case "break" -> report(new BlockBreakEvent(player(words[1])));
		case "hunger" -> {
			Player player = player(words[1]);
			FoodLevelChangeEvent event = report(new FoodLevelChangeEvent(player, Integer.parseInt(words[2])));
			if (!event.isCancelled()) {
				player.setFoodLevel(event.getFoodLevel());
			}
		}
		case "slot" -> {
			player(words[1]);
			report(new InventoryClickEvent());
		}
		case "rain" -> {
			if (!report(new WeatherChangeEvent()).isCancelled()) {
				world.setStorm(true);
			}
		}
		case "list" -> {
			world.getEntities().forEach(entity -> print(entity.toString()));
			players.values().forEach(player -> print(player + " team " + team(player.getName())));
		}
		case "board" -> shownBoards().forEach(board -> {
			print("[sidebar] " + board.getObjective(DisplaySlot.SIDEBAR).getDisplayName());
			board.getEntries().forEach(entry -> print("  " + entry));
			board.getTeams().forEach(team -> print("[team] " + team.getName() + ": " + String.join(", ", team.getEntries())));
		});
		default -> print("Unknown line: " + line);
		}
	}

	private void command(CommandSender sender, String text) {
		String[] words = text.split("\\s+");
		PluginCommand command = plugin.getCommand(words[0]);
		if (command == null) {
			sender.sendMessage("Unknown command.");
		} else {
			command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
		}
	}

	private <T extends Event> T report(T event) {
		pluginManager.callEvent(event);
		if (event.isCancelled()) {
			print("(" + event.getClass().getSimpleName() + " cancelled)");
		}
		return event;
	}

	private void damage(Entity target, EntityDamageEvent event) {
		if (!report(event).isCancelled() && target instanceof Player player) {
			// Health is only lowered and stopped at 0; unlike a Bukkit server, reaching 0 fires no
			// death event and neither kills nor respawns the player.
			player.setHealth(Math.max(0, player.getHealth() - event.getFinalDamage()));
		}
	}

	private Player player(String name) {
		Player player = getPlayer(name);
		if (player == null) {
			throw new IllegalArgumentException("No player " + name);
		}
		return player;
	}

	private Entity entity(String id) {
		int entityId = Integer.parseInt(id);
		return Stream.concat(world.getEntities().stream(), players.values().stream())
				.filter(entity -> entity.getEntityId() == entityId).findFirst()
				.orElseThrow(() -> new IllegalArgumentException("No entity " + id));
	}

	/** The boards that the online players see, each once, that show a sidebar. */
	private Stream<Scoreboard> shownBoards() {
		return players.values().stream().map(Player::getScoreboard).distinct().filter(board -> board.getObjective(DisplaySlot.SIDEBAR) != null);
	}

	private String team(String entry) {
		return shownBoards().flatMap(board -> board.getTeams().stream()).filter(team -> team.hasEntry(entry))
				.map(Team::getName).findFirst().orElse("none");
	}

	public void print(String text) {
		out.println(ChatColor.stripColor(text));
	}

	public int broadcastMessage(String message) {
		print("[broadcast] " + message);
		String seen = ChatColor.stripColor(message);
		players.values().forEach(player -> player.getMessages().add(seen));
		return players.size();
	}

	public Collection<Player> getOnlinePlayers() {
		return players.values();
	}

	public Player getPlayer(String name) {
		// Finds only an exact name, ignoring case; Bukkit's getPlayer also falls back to an online
		// player whose name starts with the given text.
		return players.get(name.toLowerCase());
	}

	public World getWorld(String name) {
		return world.getName().equals(name) ? world : null;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public ScoreboardManager getScoreboardManager() {
		return scoreboardManager;
	}
}
