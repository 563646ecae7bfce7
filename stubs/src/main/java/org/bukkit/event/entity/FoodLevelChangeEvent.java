// Stand-in for the Bukkit API, not the real Bukkit: an entity's food level is about to change.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Event;

public class FoodLevelChangeEvent extends Event {

	private final Entity entity;
	private int foodLevel;

	public FoodLevelChangeEvent(Entity entity, int foodLevel) {
		this.entity = entity;
		this.foodLevel = foodLevel;
	}

	public Entity getEntity() {
		return entity;
	}

	public int getFoodLevel() {
		return foodLevel;
	}

	public void setFoodLevel(int foodLevel) {
		this.foodLevel = foodLevel;
	}
}
