// Stand-in (stubs/) for the Bukkit API.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent {
	private final Player whoClicked;
	private final Inventory inventory;
	private final int slot;
	private boolean cancelled;

	/**
	 * Bukkit's constructor also needs a view, slot type and click type.
	 */
	public InventoryClickEvent(Player whoClicked, int slot) {
		this.whoClicked = whoClicked;
		this.inventory = whoClicked.getOpenInventory();
		this.slot = slot;
	}

	public Player getWhoClicked() {
		return whoClicked;
	}

	public Inventory getInventory() {
		return inventory;
	}

	public ItemStack getCurrentItem() {
		return inventory == null ? null : inventory.getItem(slot);
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}
}
