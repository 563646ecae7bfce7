// Stand-in for the Bukkit API, not the real Bukkit: a world that holds the entities spawned in it.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Sheep;

public class World {

	private final String name;
	private final List<Entity> entities = new ArrayList<>();
	private boolean storm;

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public Location getSpawnLocation() {
		return new Location(this, 0, 64, 0);
	}

	public List<Entity> getEntities() {
		return entities;
	}

	public boolean hasStorm() {
		return storm;
	}

	public void setStorm(boolean storm) {
		this.storm = storm;
	}

	public Entity spawnEntity(Location location, EntityType type) {
		// Any type but SHEEP gives an ArmorStand here, whereas Bukkit spawns an entity of the type
		// asked for.
		Entity entity = type == EntityType.SHEEP ? new Sheep(location) : new ArmorStand(location);
		entities.add(entity);
		return entity;
	}

	public void strikeLightningEffect(Location location) {
		Bukkit.getServer().print("[lightning] at " + location);
	}

	public void spawnParticle(Particle particle, Location location, int count) {
		Bukkit.getServer().print("[particle] " + count + " " + particle + " at " + location);
	}
}
