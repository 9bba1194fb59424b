// Stand-in (stubs/) for the Bukkit API: there is no world, so a location has no position.
package org.bukkit;

public class Location {
	public Location add(double x, double y, double z) {
		// Ignores the offsets; Bukkit adds them.
		return this;
	}
}
