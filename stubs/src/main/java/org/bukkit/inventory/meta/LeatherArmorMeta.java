// Stand-in for the Bukkit API, not the real Bukkit: the meta of leather armour, with its colour.
package org.bukkit.inventory.meta;

import org.bukkit.Color;

public class LeatherArmorMeta extends ItemMeta {

	private Color color;

	public Color getColor() {
		return color;
	}

	public void setColor(Color color) {
		this.color = color;
	}

	@Override
	public String toString() {
		return " " + color + super.toString();
	}
}
