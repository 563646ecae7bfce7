/*
 * Cancels every inventory click by every player in every inventory, so no items can be moved.
 */
package me.talbemex.game.events;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

public class RearrangeItems implements Listener {

    @EventHandler
    public void rearrangeItems(InventoryClickEvent clickEvent) {
        clickEvent.setCancelled(true);
    }
}
