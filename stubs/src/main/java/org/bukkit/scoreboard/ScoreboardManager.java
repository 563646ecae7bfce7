// Stand-in for the Bukkit API, not the real Bukkit: hands out the main scoreboard and new ones.
package org.bukkit.scoreboard;

import java.util.ArrayList;
import java.util.List;

public class ScoreboardManager {

	private final Scoreboard mainScoreboard = new Scoreboard();
	private final List<Scoreboard> newScoreboards = new ArrayList<>();

	public Scoreboard getMainScoreboard() {
		return mainScoreboard;
	}

	public Scoreboard getNewScoreboard() {
		Scoreboard scoreboard = new Scoreboard();
		newScoreboards.add(scoreboard);
		return scoreboard;
	}

	/** Every board made by getNewScoreboard, for the console's "board" and "list". */
	public List<Scoreboard> getNewScoreboards() {
		return newScoreboards;
	}
}
