/*
 * Cancels every entity-on-entity damage aimed at any sheep, which keeps the team-selection sheep
 * alive. Damage with no attacking entity does not go through this event type.
 */
package me.talbemex.game.events;

import org.bukkit.entity.EntityType;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class ProtectingSheep implements Listener {

    @EventHandler
    public void sheepAttack(EntityDamageByEntityEvent damageByEntityEvent) {
        EntityType damaged = damageByEntityEvent.getEntity().getType();
        if (damaged == EntityType.SHEEP) { //If something tries to damage a sheep...
            damageByEntityEvent.setCancelled(true);
        }
    }
}
