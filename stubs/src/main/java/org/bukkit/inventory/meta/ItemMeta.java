// Stand-in for the Bukkit API, not the real Bukkit: an item's display name and whether it breaks.
package org.bukkit.inventory.meta;

import org.bukkit.ChatColor;

public class ItemMeta {

	private String displayName;
	private boolean unbreakable;

	public class Spigot {

		public boolean isUnbreakable() {
			return unbreakable;
		}

		public void setUnbreakable(boolean unbreakable) {
			ItemMeta.this.unbreakable = unbreakable;
		}
	}

	public Spigot spigot() {
		return new Spigot();
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	@Override
	public String toString() {
		return (displayName != null ? " \"" + ChatColor.stripColor(displayName) + "\"" : "") + (unbreakable ? " unbreakable" : "");
	}
}
