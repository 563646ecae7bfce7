// Stand-in for the Bukkit API, not the real Bukkit: an event, which its handlers may cancel (Bukkit's Cancellable, kept here for all events).
package org.bukkit.event;

public abstract class Event {

	private boolean cancelled;

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}
}
