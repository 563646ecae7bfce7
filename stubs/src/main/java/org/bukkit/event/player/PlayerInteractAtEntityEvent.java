// Stand-in for the Bukkit API, not the real Bukkit: a player right-clicks an entity.
package org.bukkit.event.player;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

public class PlayerInteractAtEntityEvent extends PlayerEvent {

	private final Entity clicked;

	public PlayerInteractAtEntityEvent(Player player, Entity clicked) {
		super(player);
		this.clicked = clicked;
	}

	public Entity getRightClicked() {
		return clicked;
	}
}
