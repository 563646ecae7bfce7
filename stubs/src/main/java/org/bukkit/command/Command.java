// Stand-in for the Bukkit API, not the real Bukkit: a command, with the usage line from plugin.yml.
package org.bukkit.command;

public class Command {

	private final String name;
	private final String usage;

	public Command(String name, String usage) {
		this.name = name;
		this.usage = usage;
	}

	public String getName() {
		return name;
	}

	public String getUsage() {
		return usage;
	}
}
