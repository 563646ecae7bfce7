// Stand-in for the Bukkit API, not the real Bukkit: where an objective is shown.
package org.bukkit.scoreboard;

public enum DisplaySlot {
	SIDEBAR
}
