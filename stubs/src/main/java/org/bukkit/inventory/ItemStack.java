// Stand-in for the Bukkit API, not the real Bukkit: a stack of items, with its data value, enchantments and meta.
package org.bukkit.inventory;

import java.util.EnumMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;

public class ItemStack {

	private final Material type;
	private final int amount;
	private final short durability;
	private final Map<Enchantment, Integer> enchantments = new EnumMap<>(Enchantment.class);
	private ItemMeta meta;

	public ItemStack(Material type) {
		this(type, 1, (short) 0);
	}

	public ItemStack(Material type, int amount, short durability) {
		this.type = type;
		this.amount = amount;
		this.durability = durability;
	}

	public Material getType() {
		return type;
	}

	public short getDurability() {
		return durability;
	}

	public void addEnchantment(Enchantment enchantment, int level) {
		enchantments.put(enchantment, level);
	}

	public Map<Enchantment, Integer> getEnchantments() {
		return enchantments;
	}

	/**
	 * Hands back the stack's own meta, so edits show without setItemMeta, whereas Bukkit returns a
	 * copy that must be set back.
	 */
	public ItemMeta getItemMeta() {
		if (meta == null) {
			meta = type.name().startsWith("LEATHER_") ? new LeatherArmorMeta() : new ItemMeta();
		}
		return meta;
	}

	public boolean setItemMeta(ItemMeta meta) {
		this.meta = meta;
		return true;
	}

	@Override
	public String toString() {
		return type + (durability != 0 ? ":" + durability : "") + (amount != 1 ? " x" + amount : "")
				+ (meta != null ? meta.toString() : "") + (enchantments.isEmpty() ? "" : " " + enchantments);
	}
}
