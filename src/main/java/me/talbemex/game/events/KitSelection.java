/*
 * Equips a player with a fixed kit when they right-click an entity whose custom name matches one
 * of five coloured kit labels: blue or red Archer, blue or red Knight, and a dark-gray Spy. The
 * single handler compares the clicked entity's custom name against each label in turn. Since the
 * labels all differ, at most one branch runs per click. A matching branch wipes the inventory,
 * announces the kit with the shared prefix, cancels the interaction, then fits dyed leather pieces
 * plus unbreakable armour and weapons. Clicks on entities with any other name, or none, change
 * nothing.
 */
package me.talbemex.game.events;

import org.bukkit.ChatColor;
import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractAtEntityEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;

/**
 * Holds no state of its own; every kit is rebuilt from new item stacks on each matching click, so
 * no item object is shared between players or between clicks.
 */
public class KitSelection implements Listener {

    /**
     * Marks the stack unbreakable by fetching its meta, setting the flag and writing the meta
     * back. The write-back is required because getItemMeta hands out a copy, and changes to that
     * copy are lost otherwise. Returns the same stack it was given, so calls can be nested inside
     * the inventory setters.
     */
    private ItemStack makeInvulnerable(ItemStack itemStack) {
        ItemMeta meta = itemStack.getItemMeta();
        meta.spigot().setUnbreakable(true);
        itemStack.setItemMeta(meta);
        return itemStack;
    }

    /**
     * Chat prefix put before every kit message: bold dark-red brackets around a plain CTF, then a
     * reset so the message text that follows starts unformatted.
     */
    private final String CTF = ChatColor.DARK_RED + "" + ChatColor.BOLD + "[" + ChatColor.RESET + "CTF" + ChatColor.DARK_RED + "" + ChatColor.BOLD + "] " + ChatColor.RESET;

    /**
     * Runs for every right-click on any entity. getCustomName returns null for unnamed entities,
     * and equals(null) is false, so those fall through every branch untouched.
     */
    @EventHandler
    public void playerSelectKit(PlayerInteractAtEntityEvent event) {
        Player player = event.getPlayer();
        String armorStandName = event.getRightClicked().getCustomName();
        ItemStack helmet;
        LeatherArmorMeta helmetMeta;
        ItemStack boots;
        LeatherArmorMeta bootsMeta;
        // Blue Team
        if ((ChatColor.BLUE + "Archer Kit").equals(armorStandName)) {
            // Clearing first means the kit replaces whatever the player carried rather than being
            // added next to it.
            player.getInventory().clear();
            player.sendMessage(CTF + "You have equipped the Archer Kit!");
            // Cancelling keeps the server from also applying its own right-click handling to the
            // clicked entity.
            event.setCancelled(true);
            helmet = new ItemStack(Material.LEATHER_HELMET);
            // The cast holds because leather armour items carry LeatherArmorMeta. The dye colour
            // is written on that meta and only takes effect once setItemMeta stores it back on the
            // stack.
            helmetMeta = (LeatherArmorMeta) helmet.getItemMeta();
            helmetMeta.setColor(Color.BLUE);
            helmetMeta.spigot().setUnbreakable(true);
            helmet.setItemMeta(helmetMeta);
            boots = new ItemStack(Material.LEATHER_BOOTS);
            bootsMeta = (LeatherArmorMeta) boots.getItemMeta();
            bootsMeta.setColor(Color.BLUE);
            bootsMeta.spigot().setUnbreakable(true);
            boots.setItemMeta(bootsMeta);
            // Passing the helmet through makeInvulnerable re-reads its stored meta, so the blue
            // dye set above is kept.
            player.getInventory().setHelmet(makeInvulnerable(helmet));
            player.getInventory().setChestplate(makeInvulnerable(new ItemStack(Material.CHAINMAIL_CHESTPLATE)));
            player.getInventory().setLeggings(makeInvulnerable(new ItemStack(Material.CHAINMAIL_LEGGINGS)));
            player.getInventory().setBoots(boots);
            player.getInventory().addItem(makeInvulnerable(new ItemStack(Material.STONE_SWORD)));
            ItemStack bow = new ItemStack(Material.BOW);
            // Infinity at level 1 lets the bow fire without using up arrows, which is why a single
            // arrow is added below. addEnchantment throws if the level or item type is not
            // allowed, so the level must stay within the enchantment's range.
            bow.addEnchantment(Enchantment.ARROW_INFINITE, 1);
            ItemMeta bowMeta = bow.getItemMeta();
            bowMeta.spigot().setUnbreakable(true);
            bow.setItemMeta(bowMeta);
            player.getInventory().addItem(bow);
            // One arrow is enough with Infinity, since the bow only needs an arrow present in the
            // inventory.
            player.getInventory().addItem(makeInvulnerable(new ItemStack(Material.ARROW)));
        }
        if ((ChatColor.BLUE + "Knight Kit").equals(armorStandName)) {
            // Knight kit: the same dyed leather helmet and boots as the archer, but iron chest and
            // legs and an iron sword, with no bow.
            player.getInventory().clear();
            player.sendMessage(CTF + "You have equipped the Knight Kit!");
            event.setCancelled(true);
            helmet = new ItemStack(Material.LEATHER_HELMET);
            helmetMeta = (LeatherArmorMeta) helmet.getItemMeta();
            helmetMeta.setColor(Color.BLUE);
            helmetMeta.spigot().setUnbreakable(true);
            helmet.setItemMeta(helmetMeta);
            boots = new ItemStack(Material.LEATHER_BOOTS);
            bootsMeta = (LeatherArmorMeta) boots.getItemMeta();
            bootsMeta.setColor(Color.BLUE);
            bootsMeta.spigot().setUnbreakable(true);
            boots.setItemMeta(bootsMeta);
            // The helmet goes in directly; it is already unbreakable through its own meta, so it
            // ends up the same as the wrapped pieces.
            player.getInventory().setHelmet(helmet);
            player.getInventory().setChestplate(makeInvulnerable(new ItemStack(Material.IRON_CHESTPLATE)));
            player.getInventory().setLeggings(makeInvulnerable(new ItemStack(Material.IRON_LEGGINGS)));
            player.getInventory().setBoots(boots);
            player.getInventory().addItem(makeInvulnerable(new ItemStack(Material.IRON_SWORD)));
        }
        if ((ChatColor.DARK_GRAY + "Spy Kit").equals(armorStandName)) {
            // Spy kit is not tied to either team colour. All four pieces are leather dyed gray,
            // each built with its own meta, and the weapon is a diamond sword.
            player.getInventory().clear();
            player.sendMessage(CTF + "You have equipped the Spy Kit!");
            event.setCancelled(true);
            helmet = new ItemStack(Material.LEATHER_HELMET);
            helmetMeta = (LeatherArmorMeta) helmet.getItemMeta();
            helmetMeta.setColor(Color.GRAY);
            helmetMeta.spigot().setUnbreakable(true);
            helmet.setItemMeta(helmetMeta);
            ItemStack chestplate = new ItemStack(Material.LEATHER_CHESTPLATE);
            LeatherArmorMeta chestplateMeta = (LeatherArmorMeta) chestplate.getItemMeta();
            chestplateMeta.setColor(Color.GRAY);
            chestplateMeta.spigot().setUnbreakable(true);
            chestplate.setItemMeta(chestplateMeta);
            ItemStack leggings = new ItemStack(Material.LEATHER_LEGGINGS);
            LeatherArmorMeta leggingsMeta = (LeatherArmorMeta) leggings.getItemMeta();
            leggingsMeta.setColor(Color.GRAY);
            leggingsMeta.spigot().setUnbreakable(true);
            leggings.setItemMeta(leggingsMeta);
            boots = new ItemStack(Material.LEATHER_BOOTS);
            bootsMeta = (LeatherArmorMeta) boots.getItemMeta();
            bootsMeta.setColor(Color.GRAY);
            bootsMeta.spigot().setUnbreakable(true);
            boots.setItemMeta(bootsMeta);
            player.getInventory().setHelmet(helmet);
            player.getInventory().setChestplate(chestplate);
            player.getInventory().setLeggings(leggings);
            player.getInventory().setBoots(boots);
            player.getInventory().addItem(makeInvulnerable(new ItemStack(Material.DIAMOND_SWORD)));
        }
        // Red Team
        if ((ChatColor.RED + "Archer Kit").equals(armorStandName)) {
            // Red mirror of the blue archer branch; only the leather dye colour differs, so
            // changes to one archer kit need copying to the other.
            player.getInventory().clear();
            player.sendMessage(CTF + "You have equipped the Archer Kit!");
            event.setCancelled(true);
            helmet = new ItemStack(Material.LEATHER_HELMET);
            helmetMeta = (LeatherArmorMeta) helmet.getItemMeta();
            helmetMeta.setColor(Color.RED);
            helmetMeta.spigot().setUnbreakable(true);
            helmet.setItemMeta(helmetMeta);
            boots = new ItemStack(Material.LEATHER_BOOTS);
            bootsMeta = (LeatherArmorMeta) boots.getItemMeta();
            bootsMeta.setColor(Color.RED);
            bootsMeta.spigot().setUnbreakable(true);
            boots.setItemMeta(bootsMeta);
            player.getInventory().setHelmet(makeInvulnerable(helmet));
            player.getInventory().setChestplate(makeInvulnerable(new ItemStack(Material.CHAINMAIL_CHESTPLATE)));
            player.getInventory().setLeggings(makeInvulnerable(new ItemStack(Material.CHAINMAIL_LEGGINGS)));
            player.getInventory().setBoots(boots);
            player.getInventory().addItem(makeInvulnerable(new ItemStack(Material.STONE_SWORD)));
            ItemStack bow = new ItemStack(Material.BOW);
            bow.addEnchantment(Enchantment.ARROW_INFINITE, 1);
            ItemMeta bowMeta = bow.getItemMeta();
            bowMeta.spigot().setUnbreakable(true);
            bow.setItemMeta(bowMeta);
            player.getInventory().addItem(bow);
            player.getInventory().addItem(makeInvulnerable(new ItemStack(Material.ARROW)));
        }
        if ((ChatColor.RED + "Knight Kit").equals(armorStandName)) {
            // Red mirror of the blue knight branch, with red dye on the helmet and boots.
            player.getInventory().clear();
            player.sendMessage(CTF + "You have equipped the Knight Kit!");
            event.setCancelled(true);
            helmet = new ItemStack(Material.LEATHER_HELMET);
            helmetMeta = (LeatherArmorMeta) helmet.getItemMeta();
            helmetMeta.setColor(Color.RED);
            helmetMeta.spigot().setUnbreakable(true);
            helmet.setItemMeta(helmetMeta);
            boots = new ItemStack(Material.LEATHER_BOOTS);
            bootsMeta = (LeatherArmorMeta) boots.getItemMeta();
            bootsMeta.setColor(Color.RED);
            bootsMeta.spigot().setUnbreakable(true);
            boots.setItemMeta(bootsMeta);
            player.getInventory().setHelmet(helmet);
            player.getInventory().setChestplate(makeInvulnerable(new ItemStack(Material.IRON_CHESTPLATE)));
            player.getInventory().setLeggings(makeInvulnerable(new ItemStack(Material.IRON_LEGGINGS)));
            player.getInventory().setBoots(boots);
            player.getInventory().addItem(makeInvulnerable(new ItemStack(Material.IRON_SWORD)));
        }
    }
}
