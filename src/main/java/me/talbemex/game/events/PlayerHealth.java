/*
 * Turns any player death into an instant respawn, so no player ever dies through this path. A
 * lethal hit is cancelled and announced, and the player is sent to their team's spawn from the
 * config with health set to 20. If the victim was carrying the enemy flag, the entries in the
 * game's shared string map are reset and the saved helmet is restored. The flag entity is then
 * given back its wool helmet and name, and the flag item in slot 8 is cleared. Spawn coordinates
 * and the world name are read from the config again on every death.
 */
package me.talbemex.game.events;

import me.talbemex.game.Game;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.inventory.ItemStack;

public class PlayerHealth implements Listener {

    /**
     * Shared game instance; it owns the scoreboard teams, the config, the string and armor maps,
     * and both flag entities used below.
     */
    private final Game game;

    public PlayerHealth(Game game) {
        this.game = game;
    }

    /**
     * Chat prefix put in front of every broadcast this listener sends.
     */
    private final String CTF = ChatColor.DARK_RED + "" + ChatColor.BOLD + "[" + ChatColor.RESET + "CTF" + ChatColor.DARK_RED + "" + ChatColor.BOLD + "] " + ChatColor.RESET;

    @EventHandler
    public void playerHealth(EntityDamageEvent damageEvent) {
        // Other entity types fall through untouched, so mobs still take damage and die normally.
        if (damageEvent.getEntity().getType() == EntityType.PLAYER) { //If entity that took damage is player...
            Player player = ((Player) damageEvent.getEntity()); //Player that took damage
            String playerName = player.getName(); //Player's name that took damage
            // This compares damage after armor and effects against current health, so a hit equal
            // to the remaining health also counts; for example, 6.0 damage against 6.0 health is
            // treated as a death.
            if (damageEvent.getFinalDamage() >= player.getHealth()) { //If player was killed...
                // Cancelling stops the damage entirely, so no death screen or item drop happens,
                // and the respawn below is done by hand instead. A player on neither team still
                // has the hit cancelled, but is not moved and keeps their health.
                damageEvent.setCancelled(true);
                Bukkit.broadcastMessage(CTF + playerName + ChatColor.RESET + " was killed."); //Send message

                if (game.getBoard().getTeam("Blue Team").hasEntry(playerName)) { //Player is on blue team teleport to blue spawn
                    double blueSpawnX = game.getConfig().getDouble("blueSpawnX");
                    // The 0.5 is added to the stored height, so a configured Y of 64 places the
                    // player at 64.5.
                    double blueSpawnY = game.getConfig().getDouble("blueSpawnY") + 0.5;
                    double blueSpawnZ = game.getConfig().getDouble("blueSpawnZ");
                    double blueSpawnYaw = game.getConfig().getDouble("blueSpawnYaw");
                    double blueSpawnPitch = game.getConfig().getDouble("blueSpawnPitch");
                    World world = Bukkit.getWorld(game.getConfig().getString("world"));
                    Location blueSpawn = new Location(world, blueSpawnX, blueSpawnY, blueSpawnZ, (float) blueSpawnYaw, (float) blueSpawnPitch);
                    player.teleport(blueSpawn);
                    player.setHealth(20.0); //Regenerate health

                    // A blue player can only be carrying the red flag, so that carrier entry is
                    // compared here, ignoring case.
                    if (game.getHM().get("redFlagCarrier").equalsIgnoreCase(playerName)) { //If player was carrying flag, drop the flag
                        // These two resets clear the carrier entry and mark the red flag as back
                        // at its base, which the announcement below reports.
                        game.getHM().put("redFlagCarrier", "none");
                        game.getHM().put("redFlagLocation", "home");
                        // Puts back the helmet that was stored under this key in the armor map.
                        player.getInventory().setHelmet(game.getHMArmor().get("redFlagCarrierHelmet"));
                        Bukkit.broadcastMessage(CTF + playerName + " has dropped the " +  ChatColor.RED + "red flag" + ChatColor.RESET +  "."); //Send message
                        Bukkit.broadcastMessage(CTF + "The" +  ChatColor.RED + " red flag " + ChatColor.RESET + "has been automatically returned to its base."); //Send message
                        // Re-dresses the red flag entity with a wool helmet and its coloured name
                        // so it shows as present at base again.
                        game.redFlag.setHelmet(new ItemStack(Material.WOOL, 1, (short) 14));
                        game.redFlag.setCustomName("§c§lRed Flag");
                        // Removes whatever item is in inventory slot 8 of the victim.
                        player.getInventory().clear(8);
                    }
                }

                // This is a separate if rather than an else, so the red team check also runs after
                // the blue branch.
                if (game.getBoard().getTeam("Red Team").hasEntry(playerName)) { //Player is on red team teleport to red spawn
                    double redSpawnX = game.getConfig().getDouble("redSpawnX");
                    double redSpawnY = game.getConfig().getDouble("redSpawnY") + 0.5;
                    double redSpawnZ = game.getConfig().getDouble("redSpawnZ");
                    double redSpawnYaw = game.getConfig().getDouble("redSpawnYaw");
                    double redSpawnPitch = game.getConfig().getDouble("redSpawnPitch");
                    World world = Bukkit.getWorld(game.getConfig().getString("world"));
                    Location redSpawn = new Location(world, redSpawnX, redSpawnY, redSpawnZ, (float) redSpawnYaw, (float) redSpawnPitch);
                    player.teleport(redSpawn);
                    player.setHealth(20.0); //Regenerate health

                    // This mirrors the blue branch: a red player can only carry the blue flag.
                    if (game.getHM().get("blueFlagCarrier").equalsIgnoreCase(playerName)) { //If player was carrying flag, drop the flag
                        game.getHM().put("blueFlagCarrier", "none");
                        game.getHM().put("blueFlagLocation", "home");
                        player.getInventory().setHelmet(game.getHMArmor().get("blueFlagCarrierHelmet"));
                        Bukkit.broadcastMessage(CTF + playerName + " has dropped the " +  ChatColor.BLUE + "blue flag" + ChatColor.RESET +  "."); //Send message
                        Bukkit.broadcastMessage(CTF + "The" +  ChatColor.BLUE + " blue flag " + ChatColor.RESET + "has been automatically returned to its base."); //Send message
                        game.blueFlag.setHelmet(new ItemStack(Material.WOOL, 1, (short) 11));
                        game.blueFlag.setCustomName("§9§lBlue Flag");
                        player.getInventory().clear(8);
                    }
                }
            }
        }
    }
}
