// Stand-in for the Bukkit API, not the real Bukkit: a player's 36 slots (0 to 8 the hotbar) and four armour slots.
package org.bukkit.inventory;

import java.util.Arrays;

public class PlayerInventory {

	private static final int BOOTS = 36, LEGGINGS = 37, CHESTPLATE = 38, HELMET = 39;

	private final ItemStack[] contents = new ItemStack[40];

	public ItemStack getItem(int slot) {
		return contents[slot];
	}

	public void setItem(int slot, ItemStack item) {
		contents[slot] = item;
	}

	/** Puts each item into the first free slot. */
	public void addItem(ItemStack... items) {
		// Items never merge with matching stacks and are dropped unnoticed once slots 0 to 35 are
		// full, whereas Bukkit merges and returns the leftovers.
		for (ItemStack item : items) {
			for (int slot = 0; slot < BOOTS; slot++) {
				if (contents[slot] == null) {
					contents[slot] = item;
					break;
				}
			}
		}
	}

	public void clear() {
		Arrays.fill(contents, null);
	}

	public void clear(int slot) {
		contents[slot] = null;
	}

	public ItemStack getHelmet() {
		return contents[HELMET];
	}

	public void setHelmet(ItemStack item) {
		contents[HELMET] = item;
	}

	public ItemStack getChestplate() {
		return contents[CHESTPLATE];
	}

	public void setChestplate(ItemStack item) {
		contents[CHESTPLATE] = item;
	}

	public ItemStack getLeggings() {
		return contents[LEGGINGS];
	}

	public void setLeggings(ItemStack item) {
		contents[LEGGINGS] = item;
	}

	public ItemStack getBoots() {
		return contents[BOOTS];
	}

	public void setBoots(ItemStack item) {
		contents[BOOTS] = item;
	}

	@Override
	public String toString() {
		return "armour " + Arrays.asList(getHelmet(), getChestplate(), getLeggings(), getBoots())
				+ " hotbar " + Arrays.asList(contents).subList(0, 9);
	}
}
