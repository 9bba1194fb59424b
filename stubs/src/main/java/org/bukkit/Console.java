// Stand-in (stubs/) for a server's console: starts the stand-in server with the plug-in, then runs typed lines.
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import org.bukkit.command.CommandSender;
import org.bukkit.event.inventory.InventoryClickEvent;

public class Console {
	public static void main(String[] args) throws Exception {
		Server server = start(System.getProperty("server-ip", ""), Integer.getInteger("server-port", 25565));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null;) {
			String[] words = line.trim().split("\\s+", 2);
			if (words.length == 2 && words[0].equals("op")) {
				// This also joins the player; a real server's op command only grants op.
				server.join(words[1]).setOp(true);
			} else if (words.length == 2 && words[1].startsWith("/")) {
				CommandSender sender = words[0].equals("console") ? server.getConsoleSender() : server.join(words[0]);
				server.dispatchCommand(sender, words[1].substring(1));
			} else if (words.length == 2 && words[1].matches("click \\d{1,9}")) {
				server.getPluginManager().callEvent(new InventoryClickEvent(server.join(words[0]), Integer.parseInt(words[1].substring(6))));
			} else {
				System.out.println("<player> /<command> [args] | <player> click <slot> | op <player> | console /<command> [args]");
			}
		}
	}

	public static Server start(String ip, int port) throws Exception {
		Server server = new Server(ip, port);
		Bukkit.setServer(server);
		server.getPluginManager().enablePlugin(server.getPluginManager().loadPlugin());
		return server;
	}
}
