// Stand-in for the Bukkit API, not the real Bukkit: one attribute of an entity, with its base value.
package org.bukkit.attribute;

public class AttributeInstance {

	private double baseValue;

	public void setBaseValue(double baseValue) {
		this.baseValue = baseValue;
	}
}
