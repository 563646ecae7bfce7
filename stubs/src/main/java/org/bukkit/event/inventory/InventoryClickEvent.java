// Stand-in for the Bukkit API, not the real Bukkit: a player clicks a slot of their inventory.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class InventoryClickEvent extends Event {

	private final Player player;
	private final int slot;

	public InventoryClickEvent(Player player, int slot) {
		this.player = player;
		this.slot = slot;
	}

	public Player getWhoClicked() {
		return player;
	}

	public int getSlot() {
		return slot;
	}
}
