/*
 * Handles /rpiano. With no arguments it prints a help page; "info" prints plugin details; "reload"
 * reloads the config and restarts the plugin; "open <player>" shows the shared Piano.piano menu to
 * an online player, along with an effect and the configured sound. Only reload and open check
 * permissions, piano.reload and piano.open. An unrecognised subcommand returns false, so Bukkit
 * shows the command's usage text.
 */
package me.quabelor.piano;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Effect;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class rpiano
implements CommandExecutor {
	
	static Main plugin;

	private Main main;

	public rpiano(Main main){
		this.main = main;
		// The static field is overwritten with the latest instance; onCommand reads config only
		// through main.
		rpiano.plugin = main;
	}
	
	@SuppressWarnings("deprecation")
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		// The comparison uses the label that was typed, not cmd.getName(), so an alias skips every
		// branch and reaches the final return false.
		if (commandLabel.equalsIgnoreCase("rpiano")) {
			if (args.length == 0) {
				sender.sendMessage(ChatColor.DARK_AQUA + "§m-----------" + ChatColor.AQUA + " Piano COMMANDS " + ChatColor.DARK_AQUA + ChatColor.STRIKETHROUGH + "-------------");
				sender.sendMessage(ChatColor.DARK_AQUA + "§eCreated by DevName_");
				sender.sendMessage("");
				sender.sendMessage(ChatColor.DARK_AQUA + " - " + ChatColor.AQUA + "/rpiano" + ChatColor.DARK_AQUA + " - " + ChatColor.GRAY + "Display this help page");
				sender.sendMessage(ChatColor.DARK_AQUA + " - " + ChatColor.AQUA + "/piano" + ChatColor.DARK_AQUA + " - " + ChatColor.GRAY + "Opens the piano!");
				sender.sendMessage(ChatColor.DARK_AQUA + " - " + ChatColor.AQUA + "/rpiano " + ChatColor.GREEN + "info" + ChatColor.DARK_AQUA + " - "
						+ ChatColor.GRAY + "Display plugin info!");
				sender.sendMessage(ChatColor.DARK_AQUA + " - " + ChatColor.AQUA + "/rpiano " + ChatColor.GREEN + "open <Player>" + ChatColor.DARK_AQUA + " - "
						+ ChatColor.GRAY + "Opens the piano to a player!");
				sender.sendMessage(ChatColor.DARK_AQUA + " - " + ChatColor.AQUA + "/rpiano " + ChatColor.GREEN + "reload" + ChatColor.DARK_AQUA + " - "
						+ ChatColor.GRAY + "Reload config file!");
				return true;
			}
			// Indexing args[0] is safe here, because the empty case has already returned.
			if (args[0].equalsIgnoreCase("info")) {
				sender.sendMessage("§2§lCREDITS §f§lAND §e§lINFORMATION");
				sender.sendMessage("§6➜ §cPlugin Name: §ePiano");
				sender.sendMessage("§6➜ §cPlugin Version: §eBUILD-2");
				sender.sendMessage("§6➜ §cAuthor: §eDevName_ , Sample Author");
				sender.sendMessage("§6➜ §cAuthor Channel: http://channel.example/piano");
				sender.sendMessage("§6➜ §cSpigot Profile: http://profile.example/piano");
				sender.sendMessage("§cThanks for use this plugin i really appreaciate IT");
				sender.sendMessage("§cIf you like it consider giving a §e§l★★★★★ §cReview");
				sender.sendMessage("§cPS: §eSubscribe to my channel and follow me on Spigot Thanks! §9§l=)");
				return true;
			}
			if (args[0].equalsIgnoreCase("reload")) {
				if (!sender.hasPermission("piano.reload")) {
					sender.sendMessage("§b[RPiano] §cYou dont have permission!");
					return true;
				}
				// The plugin is looked up by the name "Piano". Disabling and then re-enabling it
				// runs onEnable again, which re-registers the commands and listener and saves the
				// config once more.
				Plugin plugin = sender.getServer().getPluginManager().getPlugin("Piano");
				plugin.reloadConfig();
				sender.getServer().getPluginManager().disablePlugin(plugin);
				sender.getServer().getPluginManager().enablePlugin(plugin);
				sender.sendMessage("§b[RPiano] §eThe config has been sucefully reloaded!");
				return true;
			}

			if (args[0].equalsIgnoreCase("open")) {
				if (!sender.hasPermission("piano.open")) {
					sender.sendMessage("§b[RPiano] §cYou dont have permission");
					return true;
				}
				// Without a name in args[1], the lookup below would fail, so the usage text is
				// sent instead.
				if (args.length < 2) {
					sender.sendMessage("§c§lCorrect usage: /rpiano open [player]");
					return true;
				}
				// A null result means no online player matches the name, and that case only sends
				// a message.
				Player target = Bukkit.getPlayerExact(args[1]);
				if (target == null) {
					sender.sendMessage("§c§lThis Player is offline");
				} else {
					target.openInventory(Piano.piano);
					target.sendMessage("§b[RPiano] §e" + sender.getName() + " opened the piano menu for you!");
					sender.sendMessage("§b[RPiano] §aYou opened the piano menu for the player: " + target.getName());
					target.getWorld().playEffect(target.getLocation().add(0, 1.5, 0), Effect.RECORD_PLAY, 12);
					// Throws if Sound.CommandExecute does not name a Sound constant; the menu is
					// already open and the messages have already been sent by then.
					target.playSound(target.getLocation(), Sound.valueOf(main.getConfig().getString("Sound.CommandExecute")), 20, 20);
				}
				return true;
			}
			// An unknown subcommand returns false, so Bukkit prints the usage text.
			return false;
		}
		return false;
	}
}
