// Stand-in (stubs/) for the Bukkit API: YAML read and written with snakeyaml, over the plug-in's defaults.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	private final Map<String, Object> values;
	private final Map<String, Object> defaults;
	private boolean copyDefaults;

	public FileConfiguration(Map<String, Object> values, Map<String, Object> defaults) {
		this.values = values;
		this.defaults = defaults;
	}

	public static Map<String, Object> read(InputStream in) throws IOException {
		try (InputStream stream = in) {
			Map<String, Object> map = in == null ? null : new Yaml().load(in);
			return map == null ? new LinkedHashMap<>() : map;
		}
	}

	public FileConfiguration options() {
		// Bukkit returns a separate options object; here the options are set on the configuration
		// itself.
		return this;
	}

	public FileConfiguration copyDefaults(boolean copyDefaults) {
		this.copyDefaults = copyDefaults;
		return this;
	}

	// snakeyaml drops comments, so there is no header to copy.
	public FileConfiguration copyHeader(boolean copyHeader) {
		return this;
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(get(path));
	}

	private Object get(String path) {
		Object value = find(values, path);
		return value != null ? value : find(defaults, path);
	}

	private static Object find(Object node, String path) {
		for (String key : path.split("\\.")) {
			if (!(node instanceof Map)) {
				return null;
			}
			node = ((Map<?, ?>) node).get(key);
		}
		return node;
	}

	public void save(File file) throws IOException {
		// Defaults are merged only on save; Bukkit's copyDefaults also shows them in getKeys and
		// getValues, which this class lacks.
		if (copyDefaults) {
			copy(defaults, values);
		}
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), new Yaml().dumpAsMap(values).getBytes(StandardCharsets.UTF_8));
	}

	@SuppressWarnings("unchecked")
	private static void copy(Map<String, Object> from, Map<String, Object> into) {
		from.forEach((key, value) -> {
			Object have = into.get(key);
			if (have instanceof Map && value instanceof Map) {
				copy((Map<String, Object>) value, (Map<String, Object>) have);
			} else if (!into.containsKey(key)) {
				into.put(key, value);
			}
		});
	}
}
