// Stand-in for the Bukkit API, not the real Bukkit: an armour stand and the equipment it wears.
package org.bukkit.entity;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.inventory.ItemStack;

/**
 * Bukkit's ArmorStand is an interface the server implements; this stub is a class that keeps its
 * equipment in a map by slot name.
 */
public class ArmorStand extends Entity {

	private final Map<String, ItemStack> equipment = new LinkedHashMap<>();

	public ArmorStand(Location location) {
		super(EntityType.ARMOR_STAND, location);
		flag("base plate", true);
		flag("visible", true);
	}

	public void setArms(boolean arms) {
		flag("arms", arms);
	}

	public void setBasePlate(boolean basePlate) {
		flag("base plate", basePlate);
	}

	public void setVisible(boolean visible) {
		flag("visible", visible);
	}

	public ItemStack getHelmet() {
		return equipment.get("helmet");
	}

	public void setHelmet(ItemStack item) {
		equipment.put("helmet", item);
	}

	public void setChestplate(ItemStack item) {
		equipment.put("chestplate", item);
	}

	public void setLeggings(ItemStack item) {
		equipment.put("leggings", item);
	}

	public void setBoots(ItemStack item) {
		equipment.put("boots", item);
	}

	public void setItemInHand(ItemStack item) {
		equipment.put("hand", item);
	}

	@Override
	public String toString() {
		return super.toString() + " " + equipment;
	}
}
