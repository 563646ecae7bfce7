// Stand-in for the Bukkit API, not the real Bukkit: a world's weather is about to change.
package org.bukkit.event.weather;

import org.bukkit.event.Event;

public class WeatherChangeEvent extends Event {
}
