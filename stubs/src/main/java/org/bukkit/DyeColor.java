// Stand-in for the Bukkit API, not the real Bukkit: a sheep's wool colour.
package org.bukkit;

public enum DyeColor {
	BLUE, GRAY, RED
}
