// Stand-in for the Bukkit API, not the real Bukkit: an entity takes damage from another.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

public class EntityDamageByEntityEvent extends EntityDamageEvent {

	public EntityDamageByEntityEvent(Entity entity, double damage) {
		super(entity, damage);
	}
}
