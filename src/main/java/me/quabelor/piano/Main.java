/*
 * Bootstraps the plugin when the server enables it. It prints banner lines to the console, writes
 * the default config to the data folder, binds the piano and rpiano commands to their executors,
 * registers the click listener, and attaches a drilldown metrics chart. Piano and rpiano both look
 * up sound names in the config saved here, so the config has to be in place before either handler
 * runs.
 */
package me.quabelor.piano;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.plugin.java.JavaPlugin;

public class Main
extends JavaPlugin {
    /**
     * Assigned in onEnable, so it stays null until the plugin has been enabled.
     */
    public static Main instance;

    public static Main getInstance() {
        return instance;
    }

    private Server server = Bukkit.getServer();


    @Override
    public void onEnable() {
        instance = this;

        Bukkit.getConsoleSender().sendMessage("§e[Piano] §bPlugin Piano Version §aBUILD-02 §b has been enabled!");
        Bukkit.getConsoleSender().sendMessage("§e[Piano] §bWebsite: §ahttp://channel.example/piano , http://profile.example/piano");
        Bukkit.getConsoleSender().sendMessage("§e[Piano] §bAuthor: §aDevName_ , Sample Author");

        // copyDefaults merges the bundled defaults into the loaded config, and saveConfig then
        // writes the result, so keys such as Sound.* reach the file on disk.
        getConfig().options().copyDefaults(true);
        getConfig().options().copyHeader(true);
        saveConfig();
        File cf = new File(getDataFolder(), "config.yml");
        // Copies the bundled config.yml only when no file exists, and never overwrites an existing
        // one.
        if (!cf.exists()) {
            saveResource("config.yml", false);
        }
        getCommand("piano").setExecutor(new Piano(this));
        getCommand("rpiano").setExecutor(new rpiano(this));
        // The listener is a different Piano instance from the /piano executor; the menu is static,
        // so both instances act on the same inventory.
        getServer().getPluginManager().registerEvents(new Piano(this), this);

        Bukkit.getConsoleSender().sendMessage("§e[Piano] §bEvents has been registred sucefully");
        Bukkit.getConsoleSender().sendMessage("§e[Piano] §bCommands has been registred sucefully");

        final Metrics metrics = new Metrics(this);

        // Reports the server port; the IP is only included when SendIPAddressData is enabled
        metrics.addCustomChart(new Metrics.DrilldownPie("serverAddress", () -> {
            final Map<String, Map<String, Integer>> map = new HashMap<>();
            final Map<String, Integer> entry = new HashMap<>();

            // Read each time the chart is collected, so a reloaded config value applies. Example:
            // port 25565 with the option off yields {"Port 25565": {"Hidden": 1}}.
            if(getConfig().getBoolean("SendIPAddressData")) {
                entry.put(this.server.getIp(), 1);
            } else {
                entry.put("Hidden", 1);
            }
            map.put("Port " + this.server.getPort(), entry);
            return map;
        }));
    }

}
