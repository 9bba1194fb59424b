// Stand-in (stubs/) for the Bukkit API.
package org.bukkit.plugin;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
	private final Server server;
	private final Map<String, Plugin> plugins = new HashMap<>();
	private final Map<String, Command> commands = new HashMap<>();
	private final Map<Plugin, List<Listener>> listeners = new LinkedHashMap<>();

	public PluginManager(Server server) {
		this.server = server;
	}

	@SuppressWarnings("unchecked")
	public Plugin loadPlugin() throws Exception {
		// Reads plugin.yml from the classpath; Bukkit's loadPlugin takes a jar file and reads it
		// from there.
		Map<String, Object> description = FileConfiguration.read(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
		String name = (String) description.get("name");
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).newInstance();
		((Map<String, Map<String, Object>>) description.get("commands")).forEach((label, keys) -> {
			Object usage = keys.get("usage");
			commands.put(label, new Command(label, usage == null ? "/" + label : usage.toString()));
		});
		plugin.init(server, new File("plugins", name));
		plugins.put(name, plugin);
		return plugin;
	}

	public Plugin getPlugin(String name) {
		return plugins.get(name);
	}

	public Command getCommand(String label) {
		return commands.get(label.toLowerCase());
	}

	public void enablePlugin(Plugin plugin) {
		plugin.onEnable();
	}

	public void disablePlugin(Plugin plugin) {
		plugin.onDisable();
		listeners.remove(plugin);
	}

	public void registerEvents(Listener listener, Plugin plugin) {
		listeners.computeIfAbsent(plugin, key -> new ArrayList<>()).add(listener);
	}

	public void callEvent(Object event) {
		for (List<Listener> ofPlugin : listeners.values()) {
			for (Listener listener : ofPlugin) {
				for (Method method : listener.getClass().getMethods()) {
					// Handlers run in registration order; Bukkit sorts them by priority and skips
					// cancelled events for ignoreCancelled handlers.
					if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
						try {
							method.invoke(listener, event);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			}
		}
	}
}
