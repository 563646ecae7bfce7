// Stand-in for the Bukkit API, not the real Bukkit: a team of a scoreboard; an entry belongs to one team of a board at a time.
package org.bukkit.scoreboard;

import java.util.LinkedHashSet;
import java.util.Set;

public class Team {

	private final Scoreboard scoreboard;
	private final String name;
	private final Set<String> entries = new LinkedHashSet<>();
	private String prefix = "";

	Team(Scoreboard scoreboard, String name) {
		this.scoreboard = scoreboard;
		this.name = name;
	}

	public String getName() {
		return name;
	}

	/**
	 * Null is stored here; Bukkit rejects a null prefix.
	 */
	public void setPrefix(String prefix) {
		this.prefix = prefix;
	}

	public void addEntry(String entry) {
		scoreboard.getTeams().forEach(team -> team.entries.remove(entry));
		entries.add(entry);
	}

	public boolean hasEntry(String entry) {
		return entries.contains(entry);
	}

	public Set<String> getEntries() {
		return new LinkedHashSet<>(entries);
	}
}
