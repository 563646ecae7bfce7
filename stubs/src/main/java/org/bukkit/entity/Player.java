// Stand-in for the Bukkit API, not the real Bukkit: an online player, with the messages sent to them.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.scoreboard.Scoreboard;

public class Player extends Entity implements CommandSender {

	private final String name;
	private final PlayerInventory inventory = new PlayerInventory();
	private final List<String> messages = new ArrayList<>();
	private GameMode gameMode = GameMode.SURVIVAL;
	private double health = 20;
	private int foodLevel = 20;
	private float saturation = 5;
	private Scoreboard scoreboard = Bukkit.getScoreboardManager().getMainScoreboard();

	public Player(String name, Location location) {
		super(EntityType.PLAYER, location);
		this.name = name;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public void sendMessage(String message) {
		messages.add(ChatColor.stripColor(message));
		Bukkit.getServer().print("[" + name + "] " + message);
	}

	/** What this player has been sent, messages and broadcasts, without colour codes. */
	public List<String> getMessages() {
		return messages;
	}

	public GameMode getGameMode() {
		return gameMode;
	}

	public void setGameMode(GameMode gameMode) {
		this.gameMode = gameMode;
	}

	public double getHealth() {
		return health;
	}

	public void setHealth(double health) {
		// Any value is stored here, whereas Bukkit throws IllegalArgumentException when health
		// lies outside zero to the maximum health.
		this.health = health;
	}

	public int getFoodLevel() {
		return foodLevel;
	}

	public void setFoodLevel(int foodLevel) {
		this.foodLevel = foodLevel;
	}

	public void setSaturation(float saturation) {
		this.saturation = saturation;
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public Scoreboard getScoreboard() {
		return scoreboard;
	}

	public void setScoreboard(Scoreboard scoreboard) {
		this.scoreboard = scoreboard;
	}

	@Override
	public String toString() {
		return getEntityId() + " PLAYER " + name + " at " + getLocation() + " " + gameMode + " health " + health
				+ " food " + foodLevel + " saturation " + saturation + " " + inventory;
	}
}
