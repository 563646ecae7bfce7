// Stand-in for the Bukkit API, not the real Bukkit: a sheep, with its colour, flags and attributes.
package org.bukkit.entity;

import java.util.EnumMap;
import java.util.Map;

import org.bukkit.DyeColor;
import org.bukkit.Location;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;

public class Sheep extends Entity {

	private DyeColor color = DyeColor.GRAY;
	private final Map<Attribute, AttributeInstance> attributes = new EnumMap<>(Attribute.class);

	public Sheep(Location location) {
		super(EntityType.SHEEP, location);
		flag("ai", true);
		flag("collidable", true);
	}

	public void setColor(DyeColor color) {
		this.color = color;
	}

	public void setAI(boolean ai) {
		flag("ai", ai);
	}

	public void setCollidable(boolean collidable) {
		flag("collidable", collidable);
	}

	public void setAgeLock(boolean ageLock) {
		flag("age lock", ageLock);
	}

	public AttributeInstance getAttribute(Attribute attribute) {
		// Any attribute gets an instance, made once and then reused, unlike Bukkit, which gives
		// null for one not applicable.
		return attributes.computeIfAbsent(attribute, key -> new AttributeInstance());
	}

	@Override
	public String toString() {
		return super.toString() + " " + color;
	}
}
