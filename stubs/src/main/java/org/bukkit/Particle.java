// Stand-in for the Bukkit API, not the real Bukkit: particle effects.
package org.bukkit;

public enum Particle {
	EXPLOSION_NORMAL
}
