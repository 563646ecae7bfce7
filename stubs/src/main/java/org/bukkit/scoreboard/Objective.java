// Stand-in for the Bukkit API, not the real Bukkit: an objective: its display name, slot and the scores of its entries.
package org.bukkit.scoreboard;

import java.util.LinkedHashMap;
import java.util.Map;

public class Objective {

	final Map<String, Integer> scores = new LinkedHashMap<>();
	private String displayName;
	private DisplaySlot displaySlot;

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public DisplaySlot getDisplaySlot() {
		return displaySlot;
	}

	public void setDisplaySlot(DisplaySlot displaySlot) {
		this.displaySlot = displaySlot;
	}

	public Score getScore(String entry) {
		return new Score(this, entry);
	}
}
