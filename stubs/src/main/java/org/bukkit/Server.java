// Stand-in (stubs/) for the Bukkit API.
package org.bukkit;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginManager;

public class Server {
	private final String ip;
	private final int port;
	private final PluginManager pluginManager = new PluginManager(this);
	private final CommandSender console = new CommandSender("CONSOLE", true);
	private final Map<String, Player> players = new HashMap<>();

	public Server(String ip, int port) {
		this.ip = ip;
		this.port = port;
	}

	public String getIp() {
		return ip;
	}

	public int getPort() {
		return port;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public CommandSender getConsoleSender() {
		return console;
	}

	public Inventory createInventory(Object holder, int size, String title) {
		// The holder is ignored here; Bukkit keeps it for the inventory.
		return new Inventory(size, title);
	}

	public Player join(String name) {
		return players.computeIfAbsent(name.toLowerCase(), key -> new Player(name));
	}

	public Player getPlayerExact(String name) {
		return players.get(name.toLowerCase());
	}

	public boolean dispatchCommand(CommandSender sender, String line) {
		String[] words = line.trim().split("\\s+");
		// Only exact labels from plugin.yml match; Bukkit also resolves aliases and plugin:label
		// prefixes.
		Command command = pluginManager.getCommand(words[0]);
		if (command == null) {
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
			return false;
		}
		try {
			if (!command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length))) {
				sender.sendMessage(command.getUsage().replace("<command>", words[0]));
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
			sender.sendMessage("An internal error occurred while attempting to perform this command");
		}
		return true;
	}
}
