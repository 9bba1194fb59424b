// Stand-in (stubs/) for the Bukkit API.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;

public class Player extends CommandSender {
	private final World world = new World();
	private Inventory openInventory;
	public final List<Sound> sounds = new ArrayList<>();

	public Player(String name) {
		super(name, false);
	}

	public World getWorld() {
		return world;
	}

	public Location getLocation() {
		return new Location();
	}

	/**
	 * Volume and pitch are ignored.
	 */
	public void playSound(Location location, Sound sound, float volume, float pitch) {
		System.out.println("[" + getName() + "] hears " + sound);
		sounds.add(sound);
	}

	public Inventory getOpenInventory() {
		// Bukkit returns an InventoryView here, not the Inventory itself.
		return openInventory;
	}

	public void openInventory(Inventory inventory) {
		System.out.println("[" + getName() + "] opens " + inventory);
		openInventory = inventory;
	}
}
