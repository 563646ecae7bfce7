// Stand-in for the Bukkit API, not the real Bukkit: a player clicks a slot of their inventory.
package org.bukkit.event.inventory;

import org.bukkit.event.Event;

public class InventoryClickEvent extends Event {
}
