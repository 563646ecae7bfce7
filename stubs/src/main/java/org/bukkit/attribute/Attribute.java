// Stand-in for the Bukkit API, not the real Bukkit: entity attributes.
package org.bukkit.attribute;

public enum Attribute {
	GENERIC_KNOCKBACK_RESISTANCE, GENERIC_MOVEMENT_SPEED
}
