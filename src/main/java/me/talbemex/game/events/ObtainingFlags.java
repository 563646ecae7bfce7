/*
 * Lets a player take the opposing team's flag by right-clicking that team's flag entity held by
 * the game object. A take succeeds only when the flag is at home, the player is on the other team,
 * and the player's own flag is also at home. It then records the new state in the game's shared
 * string map, stores the player's helmet in the armour map, gives the flag item, strips and
 * renames the flag entity, and broadcasts the theft. A repeating task then trails particles behind
 * the carrier until the map names someone else as that flag's carrier.
 */
package me.talbemex.game.events;

import me.talbemex.game.Game;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractAtEntityEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ObtainingFlags implements Listener {

    /**
     * Id of the repeating particle task most recently scheduled by either branch; it is -1 until
     * the first take. The tasks read this field when they cancel, rather than a value captured at
     * scheduling.
     */
    private int id = -1;

    private final Game game;

    public ObtainingFlags(Game game) {
        this.game = game;
    }

    private final String CTF = ChatColor.DARK_RED + "" + ChatColor.BOLD + "[" + ChatColor.RESET + "CTF" + ChatColor.DARK_RED + "" + ChatColor.BOLD + "] " + ChatColor.RESET;

    @EventHandler
    public void obtainingFlags(PlayerInteractAtEntityEvent event) {
        Player player = event.getPlayer();
        String playerName = player.getName();
        Entity entity = event.getRightClicked();
        // Flag items are built on every click, even when no take happens. The blue one is wool
        // with data value 11 and a bold blue name; the red one uses data value 14.
        ItemStack blueFlagItem = new ItemStack(Material.WOOL, 1, (short) 11);
        ItemMeta blueFlagItemMeta = blueFlagItem.getItemMeta();
        blueFlagItemMeta.setDisplayName("" + net.md_5.bungee.api.ChatColor.BLUE + net.md_5.bungee.api.ChatColor.BOLD + "Blue Flag");
        blueFlagItem.setItemMeta(blueFlagItemMeta);
        ItemStack redFlagItem = new ItemStack(Material.WOOL, 1, (short) 14);
        ItemMeta redFlagItemMeta = redFlagItem.getItemMeta();
        redFlagItemMeta.setDisplayName("" + net.md_5.bungee.api.ChatColor.RED + net.md_5.bungee.api.ChatColor.BOLD + "Red Flag");
        redFlagItem.setItemMeta(redFlagItemMeta);
        // The world name comes from config key world, and particles for both flags are spawned in
        // this world.
        World world = Bukkit.getWorld(game.getConfig().getString("world"));
        // Everyone
        event.setCancelled(true);
        // Blue Team
        if (entity == game.blueFlag && game.getHM().get("blueFlagLocation") == "home" && game.getBoard().getTeam("Red Team").hasEntry(playerName)) {
            // Reached only for a Red Team player clicking the blue flag entity while its state is
            // home. The take is refused while the red flag is away from home.
            if (game.getHM().get("redFlagLocation") != "home") {
                player.sendMessage(CTF + net.md_5.bungee.api.ChatColor.RED + "You may not pick up the flag until your team has secured their own!");
            }else {
                // These state keys change together: location becomes enemy and carrier becomes
                // this player's name, which the particle task below compares against.
                game.getHM().put("blueFlagLocation", "enemy");
                game.getHM().put("blueFlagCarrier", playerName);
                // Slot 8 is overwritten with the flag item, whatever it held.
                player.getInventory().setItem(8, blueFlagItem);
                game.blueFlag.setHelmet(new ItemStack(Material.AIR));
                game.blueFlag.setCustomName("" + net.md_5.bungee.api.ChatColor.BLUE + net.md_5.bungee.api.ChatColor.BOLD + "Blue Flag " + net.md_5.bungee.api.ChatColor.DARK_RED + net.md_5.bungee.api.ChatColor.BOLD + "[IN ENEMY HANDS]");
                Bukkit.broadcastMessage(CTF + playerName + " has stolen the " + net.md_5.bungee.api.ChatColor.BLUE + "blue flag" + net.md_5.bungee.api.ChatColor.RESET + ".");
                // The carrier's current helmet is kept in the armour map under
                // blueFlagCarrierHelmet before the wool block replaces it on the head.
                ItemStack helmet = player.getInventory().getHelmet();
                game.getHMArmor().put("blueFlagCarrierHelmet", helmet);
                player.getInventory().setHelmet(new ItemStack(Material.WOOL, 1, (short) 11));
                // Starts at once and repeats every 10 server ticks, spawning 100 particles at the
                // carrier's current location. The carrier check comes after spawning, so one more
                // burst appears on the run that sees the carrier changed.
                id = Bukkit.getScheduler().scheduleSyncRepeatingTask(game, new Runnable() {
                    @Override
                    public void run() {
                        Location playerLocation = player.getLocation();
                        world.spawnParticle(Particle.EXPLOSION_NORMAL, playerLocation, 100);
                        // The comparison ignores case, so a carrier entry differing only in letter
                        // case still counts as this player.
                        if (!game.getHM().get("blueFlagCarrier").equalsIgnoreCase(playerName)) {
                            game.getServer().getScheduler().cancelTask(id);
                        }
                    }
                }, 0L, 10L);
            }
        }
        if (entity == game.redFlag && game.getHM().get("redFlagLocation") == "home" && game.getBoard().getTeam("Blue Team").hasEntry(playerName)) {
            // Blue Team mirror of the branch above: taking the red flag requires the blue flag to
            // be home, and uses the redFlag keys and the red flag items.
            if (game.getHM().get("blueFlagLocation") != "home") {
                player.sendMessage(CTF + net.md_5.bungee.api.ChatColor.RED + "You may not pick up the flag until your team has secured their own!");
            }else {
                game.getHM().put("redFlagLocation", "enemy");
                game.getHM().put("redFlagCarrier", playerName);
                player.getInventory().setItem(8, redFlagItem);
                game.redFlag.setHelmet(new ItemStack(Material.AIR));
                game.redFlag.setCustomName("" + net.md_5.bungee.api.ChatColor.RED + net.md_5.bungee.api.ChatColor.BOLD + "Red Flag " + net.md_5.bungee.api.ChatColor.DARK_RED + net.md_5.bungee.api.ChatColor.BOLD + "[IN ENEMY HANDS]");
                Bukkit.broadcastMessage(CTF + playerName + " has stolen the " + net.md_5.bungee.api.ChatColor.RED + "red flag" + net.md_5.bungee.api.ChatColor.RESET + ".");
                ItemStack helmet = player.getInventory().getHelmet();
                game.getHMArmor().put("redFlagCarrierHelmet", helmet);
                player.getInventory().setHelmet(new ItemStack(Material.WOOL, 1, (short) 14));
                id = Bukkit.getScheduler().scheduleSyncRepeatingTask(game, new Runnable() {
                    @Override
                    public void run() {
                        Location playerLocation = player.getLocation();
                        world.spawnParticle(Particle.EXPLOSION_NORMAL, playerLocation, 100);
                        if (!game.getHM().get("redFlagCarrier").equalsIgnoreCase(playerName)) {
                            game.getServer().getScheduler().cancelTask(id);
                        }
                    }
                }, 0L, 10L);
            }
        }
    }
}
