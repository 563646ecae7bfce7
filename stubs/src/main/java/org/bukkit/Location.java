// Stand-in for the Bukkit API, not the real Bukkit: a place in a world.
package org.bukkit;

import java.util.Objects;

public class Location implements Cloneable {

	private final World world;
	private double x, y, z;
	private final float yaw, pitch;

	public Location(World world, double x, double y, double z) {
		this(world, x, y, z, 0, 0);
	}

	public Location(World world, double x, double y, double z, float yaw, float pitch) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
		this.yaw = yaw;
		this.pitch = pitch;
	}

	public World getWorld() {
		return world;
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	public double getZ() {
		return z;
	}

	public int getBlockX() {
		return (int) Math.floor(x);
	}

	public int getBlockY() {
		return (int) Math.floor(y);
	}

	public int getBlockZ() {
		return (int) Math.floor(z);
	}

	public Location add(double x, double y, double z) {
		this.x += x;
		this.y += y;
		this.z += z;
		return this;
	}

	public Location subtract(double x, double y, double z) {
		return add(-x, -y, -z);
	}

	@Override
	public Location clone() {
		return new Location(world, x, y, z, yaw, pitch);
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof Location location && location.world == world && location.x == x && location.y == y
				&& location.z == z && location.yaw == yaw && location.pitch == pitch;
	}

	@Override
	public int hashCode() {
		return Objects.hash(world, x, y, z, yaw, pitch);
	}

	@Override
	public String toString() {
		// Prints the world name and the coordinates to one decimal place, not Bukkit's
		// Location{world=...,x=...} form.
		return String.format("%s %.1f %.1f %.1f", world.getName(), x, y, z);
	}
}
