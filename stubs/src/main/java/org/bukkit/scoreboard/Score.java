// Stand-in for the Bukkit API, not the real Bukkit: an entry's score on an objective; setting it shows the entry.
package org.bukkit.scoreboard;

public class Score {

	private final Objective objective;
	private final String entry;

	Score(Objective objective, String entry) {
		this.objective = objective;
		this.entry = entry;
	}

	public void setScore(int score) {
		objective.scores.put(entry, score);
	}
}
