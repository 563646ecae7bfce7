// Stand-in for the Bukkit API, not the real Bukkit: a world's weather is about to change.
package org.bukkit.event.weather;

import org.bukkit.World;
import org.bukkit.event.Event;

public class WeatherChangeEvent extends Event {

	private final World world;
	private final boolean rain;

	public WeatherChangeEvent(World world, boolean rain) {
		this.world = world;
		this.rain = rain;
	}

	public World getWorld() {
		return world;
	}

	public boolean toWeatherState() {
		return rain;
	}
}
