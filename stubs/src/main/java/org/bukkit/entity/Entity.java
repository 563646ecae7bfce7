// Stand-in for the Bukkit API, not the real Bukkit: an entity in a world, with its id, location, custom name and flags.
package org.bukkit.entity;

import java.util.LinkedHashSet;
import java.util.Set;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;

public class Entity {

	private static int nextId = 1;

	private final int id = nextId++;
	private final EntityType type;
	private Location location;
	private String customName;
	private final Set<String> flags = new LinkedHashSet<>();

	public Entity(EntityType type, Location location) {
		this.type = type;
		this.location = location.clone();
	}

	protected void flag(String name, boolean on) {
		if (on) {
			flags.add(name);
		} else {
			flags.remove(name);
		}
	}

	public int getEntityId() {
		return id;
	}

	public EntityType getType() {
		return type;
	}

	public Location getLocation() {
		return location.clone();
	}

	public World getWorld() {
		return location.getWorld();
	}

	/**
	 * Always moves the entity at once and returns true, whereas in Bukkit a teleport can fail and
	 * return false.
	 */
	public boolean teleport(Location location) {
		this.location = location.clone();
		return true;
	}

	public String getCustomName() {
		return customName;
	}

	public void setCustomName(String customName) {
		this.customName = customName;
	}

	public void setCustomNameVisible(boolean visible) {
		flag("name visible", visible);
	}

	public void setInvulnerable(boolean invulnerable) {
		flag("invulnerable", invulnerable);
	}

	public void setSilent(boolean silent) {
		flag("silent", silent);
	}

	public void remove() {
		getWorld().getEntities().remove(this);
	}

	@Override
	public String toString() {
		return id + " " + type + " \"" + ChatColor.stripColor(customName) + "\" at " + location + " " + flags;
	}
}
