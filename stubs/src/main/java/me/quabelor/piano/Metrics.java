// Stand-in (stubs/) for bStats: writes each chart to the console instead of sending it.
package me.quabelor.piano;

import java.util.Map;
import java.util.concurrent.Callable;

import org.bukkit.plugin.java.JavaPlugin;

public class Metrics {
	private final JavaPlugin plugin;

	public Metrics(JavaPlugin plugin) {
		this.plugin = plugin;
	}

	public void addCustomChart(DrilldownPie chart) {
		String line;
		try {
			// The callable runs at once here, while bStats calls it only when it sends data later.
			line = chart.chartId + ": " + chart.callable.call();
		} catch (Exception e) {
			line = chart.chartId + " failed: " + e;
		}
		plugin.getServer().getConsoleSender().sendMessage("[Metrics] " + line);
	}

	public static class DrilldownPie {
		private final String chartId;
		private final Callable<Map<String, Map<String, Integer>>> callable;

		public DrilldownPie(String chartId, Callable<Map<String, Map<String, Integer>>> callable) {
			this.chartId = chartId;
			this.callable = callable;
		}
	}
}
