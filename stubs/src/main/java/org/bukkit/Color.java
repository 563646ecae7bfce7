// Stand-in for the Bukkit API, not the real Bukkit: the colours that leather armour is dyed.
package org.bukkit;

public enum Color {
	BLUE, GRAY, RED
}
