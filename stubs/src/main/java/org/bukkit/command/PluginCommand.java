// Stand-in for the Bukkit API, not the real Bukkit: a plug-in's command, handed to its executor.
package org.bukkit.command;

public class PluginCommand extends Command {

	private CommandExecutor executor;

	public PluginCommand(String name, String usage) {
		super(name, usage);
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	/** Runs the executor; when it returns false, the sender is shown the usage. */
	public boolean execute(CommandSender sender, String label, String[] args) {
		if (!executor.onCommand(sender, this, label, args) && getUsage() != null) {
			sender.sendMessage(getUsage().replace("<command>", label));
		}
		return true;
	}
}
