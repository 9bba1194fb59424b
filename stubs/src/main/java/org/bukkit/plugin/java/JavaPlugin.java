// Stand-in (stubs/) for the Bukkit API.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {
	private Server server;
	private File dataFolder;
	private FileConfiguration config;

	public final void init(Server server, File dataFolder) {
		this.server = server;
		this.dataFolder = dataFolder;
	}

	public Server getServer() {
		return server;
	}

	public File getDataFolder() {
		return dataFolder;
	}

	public Command getCommand(String name) {
		return server.getPluginManager().getCommand(name);
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			reloadConfig();
		}
		return config;
	}

	@Override
	public void reloadConfig() {
		File file = new File(dataFolder, "config.yml");
		try {
			config = new FileConfiguration(FileConfiguration.read(file.exists() ? new FileInputStream(file) : null),
					FileConfiguration.read(getClass().getClassLoader().getResourceAsStream("config.yml")));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public void saveConfig() {
		try {
			getConfig().save(new File(dataFolder, "config.yml"));
		} catch (IOException e) {
			// This throws; Bukkit only logs a failed save.
			throw new UncheckedIOException(e);
		}
	}

	public void saveResource(String path, boolean replace) {
		File out = new File(dataFolder, path);
		// An existing file is skipped silently here; Bukkit logs a warning about it.
		if (replace || !out.exists()) {
			out.getParentFile().mkdirs();
			try (InputStream in = getClass().getClassLoader().getResourceAsStream(path)) {
				// A missing resource gives a NullPointerException here; Bukkit throws
				// IllegalArgumentException instead.
				Files.copy(in, out.toPath(), StandardCopyOption.REPLACE_EXISTING);
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
	}

	@Override
	public void onEnable() {
	}

	@Override
	public void onDisable() {
	}
}
