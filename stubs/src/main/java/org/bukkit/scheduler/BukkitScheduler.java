// Stand-in for the Bukkit API, not the real Bukkit: runs repeating tasks on the server's ticks.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {

	private static class Task {
		final Runnable runnable;
		final long period;
		long nextRun;

		Task(Runnable runnable, long nextRun, long period) {
			this.runnable = runnable;
			this.nextRun = nextRun;
			this.period = period;
		}
	}

	private final Map<Integer, Task> tasks = new LinkedHashMap<>();
	private int nextId = 1;
	private long currentTick;

	/** The task first runs on the tick after the delay (at the soonest the next one), then every period ticks. */
	public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable runnable, long delay, long period) {
		tasks.put(nextId, new Task(runnable, currentTick + Math.max(1, delay), period));
		return nextId++;
	}

	public void cancelTask(int taskId) {
		tasks.remove(taskId);
	}

	public void tick() {
		currentTick++;
		for (Map.Entry<Integer, Task> entry : new ArrayList<>(tasks.entrySet())) {
			Task task = entry.getValue();
			if (tasks.get(entry.getKey()) == task && task.nextRun <= currentTick) {
				task.nextRun += task.period;
				task.runnable.run();
			}
		}
	}
}
