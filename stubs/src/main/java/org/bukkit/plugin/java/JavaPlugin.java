// Stand-in for the Bukkit API, not the real Bukkit: a plug-in's main class, with its description, commands, logger and config.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin {

	private Server server;
	private PluginDescriptionFile description;
	private File dataFolder;
	private Logger logger;
	private FileConfiguration config;
	private final Map<String, PluginCommand> commands = new HashMap<>();

	/** Called by the server that loads the plug-in, before onEnable. */
	public final void init(Server server, PluginDescriptionFile description, File dataFolder) {
		this.server = server;
		this.description = description;
		this.dataFolder = dataFolder;
		description.getCommands().forEach((name, command) -> commands.put(name, new PluginCommand(name, (String) command.get("usage"))));
		// Each record goes straight to server.print as level, logger name and message, skipping
		// the logger's filter and handlers, whereas Bukkit's plugin logger passes records on to
		// the server's logger.
		logger = new Logger(description.getName(), null) {
			@Override
			public void log(LogRecord record) {
				server.print(record.getLevel() + " [" + getName() + "] " + record.getMessage());
			}
		};
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public Server getServer() {
		return server;
	}

	public PluginDescriptionFile getDescription() {
		return description;
	}

	public Logger getLogger() {
		return logger;
	}

	public PluginCommand getCommand(String name) {
		return commands.get(name.toLowerCase());
	}

	private File configFile() {
		return new File(dataFolder, "config.yml");
	}

	private InputStream getResource(String name) {
		return getClass().getClassLoader().getResourceAsStream(name);
	}

	/** plugins/<name>/config.yml, with the jar's config.yml as its defaults. */
	public FileConfiguration getConfig() {
		if (config == null) {
			try (InputStream defaults = getResource("config.yml")) {
				config = new FileConfiguration(configFile(), defaults);
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
		return config;
	}

	public void saveDefaultConfig() {
		if (!configFile().exists()) {
			try (InputStream defaults = getResource("config.yml")) {
				dataFolder.mkdirs();
				Files.copy(defaults, configFile().toPath());
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
	}

	public void saveConfig() {
		getConfig().save(configFile());
	}
}
