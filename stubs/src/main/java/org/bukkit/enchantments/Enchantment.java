// Stand-in for the Bukkit API, not the real Bukkit: item enchantments.
package org.bukkit.enchantments;

public enum Enchantment {
	ARROW_INFINITE
}
