// Stand-in (stubs/) for the Bukkit API: no world; it prints the effects played in it.
package org.bukkit;

public class World {
	public void playEffect(Location location, Effect effect, int data) {
		// Location and data are ignored.
		System.out.println("[world] effect " + effect);
	}
}
