// Stand-in for the Bukkit API, not the real Bukkit: entity types.
package org.bukkit.entity;

public enum EntityType {
	ARMOR_STAND, SHEEP, PLAYER
}
