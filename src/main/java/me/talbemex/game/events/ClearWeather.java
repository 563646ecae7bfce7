/*
 * Cancels every weather change, so each world keeps the weather it already has.
 */
package me.talbemex.game.events;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.weather.WeatherChangeEvent;

public class ClearWeather implements Listener {

	@EventHandler
	public void clearWeather(WeatherChangeEvent weatherChangeEvent) {
		weatherChangeEvent.setCancelled(true);
	}
}
