// Stand-in (stubs/) for the Bukkit API.
package org.bukkit.inventory;

import java.util.Arrays;

public class Inventory {
	private final String title;
	private final ItemStack[] items;

	public Inventory(int size, String title) {
		this.title = title;
		this.items = new ItemStack[size];
	}

	public String getTitle() {
		return title;
	}

	public ItemStack getItem(int slot) {
		// Out-of-range slots give null here; Bukkit's inventories throw for them.
		return slot >= 0 && slot < items.length ? items[slot] : null;
	}

	public void setItem(int slot, ItemStack item) {
		items[slot] = item;
	}

	@Override
	public String toString() {
		return "\"" + title + "\" " + Arrays.toString(items);
	}
}
