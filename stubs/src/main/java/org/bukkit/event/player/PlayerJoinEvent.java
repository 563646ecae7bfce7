// Stand-in for the Bukkit API, not the real Bukkit: a player joins the server.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerJoinEvent extends PlayerEvent {

	public PlayerJoinEvent(Player player) {
		super(player);
	}
}
