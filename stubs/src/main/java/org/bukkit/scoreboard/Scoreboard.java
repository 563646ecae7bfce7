// Stand-in for the Bukkit API, not the real Bukkit: a scoreboard with its objectives and teams.
package org.bukkit.scoreboard;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class Scoreboard {

	private final Map<String, Objective> objectives = new LinkedHashMap<>();
	private final Map<String, Team> teams = new LinkedHashMap<>();

	/**
	 * A name already in use replaces the old objective here, whereas Bukkit throws
	 * IllegalArgumentException, and registerNewTeam does the same with teams.
	 */
	public Objective registerNewObjective(String name, String criteria) {
		Objective objective = new Objective();
		objectives.put(name, objective);
		return objective;
	}

	public Objective getObjective(String name) {
		return objectives.get(name);
	}

	public Objective getObjective(DisplaySlot slot) {
		return objectives.values().stream().filter(objective -> objective.getDisplaySlot() == slot).findFirst().orElse(null);
	}

	public void clearSlot(DisplaySlot slot) {
		objectives.values().stream().filter(objective -> objective.getDisplaySlot() == slot).forEach(objective -> objective.setDisplaySlot(null));
	}

	/** The entries that have a score on any objective. */
	public Set<String> getEntries() {
		Set<String> entries = new LinkedHashSet<>();
		objectives.values().forEach(objective -> entries.addAll(objective.scores.keySet()));
		return entries;
	}

	public void resetScores(String entry) {
		objectives.values().forEach(objective -> objective.scores.remove(entry));
	}

	public Team registerNewTeam(String name) {
		Team team = new Team(this, name);
		teams.put(name, team);
		return team;
	}

	public Team getTeam(String name) {
		return teams.get(name);
	}

	public Collection<Team> getTeams() {
		return teams.values();
	}
}
