// Stand-in (stubs/) for the Bukkit API.
package org.bukkit;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public final class Bukkit {
	private static Server server;

	public static Server getServer() {
		return server;
	}

	public static void setServer(Server server) {
		// This replaces it; Bukkit throws if already set.
		Bukkit.server = server;
	}

	public static CommandSender getConsoleSender() {
		return server.getConsoleSender();
	}

	public static Player getPlayerExact(String name) {
		return server.getPlayerExact(name);
	}
}
