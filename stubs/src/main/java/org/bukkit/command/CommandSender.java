// Stand-in (stubs/) for the Bukkit API.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Server;

public class CommandSender {
	private final String name;
	private boolean op;
	public final List<String> messages = new ArrayList<>();

	public CommandSender(String name, boolean op) {
		this.name = name;
		this.op = op;
	}

	public Server getServer() {
		return Bukkit.getServer();
	}

	public String getName() {
		return name;
	}

	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
		messages.add(message);
	}

	public boolean hasPermission(String permission) {
		// Op grants every permission here; Bukkit also weighs attachments and defaults.
		return op;
	}

	public void setOp(boolean op) {
		this.op = op;
	}
}
