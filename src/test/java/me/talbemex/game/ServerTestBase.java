package me.talbemex.game;

import static java.nio.charset.StandardCharsets.UTF_8;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Server;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/** Loads the plug-in through its plugin.yml on the stand-in server, as a server does, and acts as players. */
abstract class ServerTestBase {

	@TempDir
	Path folder;
	final ByteArrayOutputStream output = new ByteArrayOutputStream();
	Server server;
	Game game;

	@BeforeEach
	void start() throws Exception {
		load(null);
	}

	/** Starts a new server whose plugins/CaptureTheFlag/config.yml holds the given lines, if any. */
	void load(String config) throws Exception {
		// Each load gets a fresh folder, so a second load in one test sees no earlier config or
		// data.
		Path serverFolder = folder.resolve("server" + System.nanoTime());
		if (config != null) {
			Files.writeString(Files.createDirectories(serverFolder.resolve("plugins/CaptureTheFlag")).resolve("config.yml"), config);
		}
		// Every server in a test prints into the same buffer, so output() holds all lines since
		// the test began.
		server = new Server(serverFolder.toFile(), new PrintStream(output, true, UTF_8));
		// target/classes must hold the compiled plug-in and its plugin.yml, which load reads as it
		// would read a jar.
		game = (Game) server.load(new File("target/classes"));
	}

	void run(String... lines) {
		for (String line : lines) {
			server.run(line);
		}
	}

	Player join(String name, String team) {
		run("join " + name);
		if (team != null) {
			run(name + " /ctf team " + team);
		}
		return Bukkit.getPlayer(name);
	}

	void click(String name, Entity entity) {
		run("click " + name + " " + entity.getEntityId());
	}

	void ticks(int count) {
		for (int i = 0; i < count; i++) {
			Bukkit.getScheduler().tick();
		}
	}

	/** The first entity of the world with this custom name, with or without its colour codes. */
	static Entity entity(String name) {
		return Bukkit.getWorld("world").getEntities().stream()
				.filter(entity -> name.equals(entity.getCustomName()) || name.equals(ChatColor.stripColor(entity.getCustomName())))
				.findFirst().orElseThrow();
	}

	String output() {
		return output.toString(UTF_8);
	}

	static String last(Player player) {
		List<String> messages = player.getMessages();
		// Gives null when the player has been sent nothing.
		return messages.isEmpty() ? null : messages.get(messages.size() - 1);
	}

	String team(Player player) {
		// Gives the name of the first board team listing the player, or null if none does.
		return game.getBoard().getTeams().stream().filter(team -> team.hasEntry(player.getName())).map(team -> team.getName()).findFirst().orElse(null);
	}

	/** The sidebar's lines, without colour codes. */
	List<String> sidebar() {
		return game.getBoard().getEntries().stream().map(ChatColor::stripColor).toList();
	}
}
