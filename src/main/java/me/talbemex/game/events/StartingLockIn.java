/*
 * Blocks all player movement while the status entry in the game's shared string map holds the
 * starting value.
 */
package me.talbemex.game.events;

import me.talbemex.game.Game;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class StartingLockIn implements Listener {

    private final Game game;

    public StartingLockIn(Game game) {
        this.game = game;
    }

    @EventHandler
    public void playerMoveSpawn(PlayerMoveEvent moveEvent) {
        // The status value is read again for every move event, so players can move as soon as the
        // entry changes.
        if (game.getHM().get("status") == "starting") { //If in starting status and players try to move
            moveEvent.setCancelled(true);
        }
    }
}
