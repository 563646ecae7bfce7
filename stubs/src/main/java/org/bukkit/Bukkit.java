// Stand-in for the Bukkit API, not the real Bukkit: static access to the one running server.
package org.bukkit;

import java.util.Collection;

import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;

public final class Bukkit {

	private static Server server;

	private Bukkit() {
	}

	public static Server getServer() {
		return server;
	}

	/**
	 * Unlike Bukkit, which refuses to set the server a second time, this stub lets setServer
	 * replace it at any time.
	 */
	public static void setServer(Server server) {
		Bukkit.server = server;
	}

	public static int broadcastMessage(String message) {
		return server.broadcastMessage(message);
	}

	public static Collection<? extends Player> getOnlinePlayers() {
		return server.getOnlinePlayers();
	}

	public static Player getPlayer(String name) {
		return server.getPlayer(name);
	}

	public static World getWorld(String name) {
		return server.getWorld(name);
	}

	public static ScoreboardManager getScoreboardManager() {
		return server.getScoreboardManager();
	}

	public static BukkitScheduler getScheduler() {
		return server.getScheduler();
	}
}
