/*
 * Keeps players from getting hungry by pinning both food level and saturation at their maximum of
 * 20 whenever a food change fires.
 */
package me.talbemex.game.events;

import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.FoodLevelChangeEvent;

public class HungerDecline implements Listener {

	@EventHandler
	public void hungerDecline(FoodLevelChangeEvent hungerDecline) {
		// Only players are affected; other entities keep the food change as it was.
		if (hungerDecline.getEntity().getType() == EntityType.PLAYER) {
			Player player = (Player) hungerDecline.getEntity();
			hungerDecline.setFoodLevel(20);
			player.setSaturation(20);
		}
	}
}
