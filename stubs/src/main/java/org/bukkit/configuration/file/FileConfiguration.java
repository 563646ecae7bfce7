// Stand-in for the Bukkit API, not the real Bukkit: a YAML config file's values over its defaults.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {

	private final Map<String, Object> values = new LinkedHashMap<>();
	private final Map<String, Object> defaults = new LinkedHashMap<>();
	private boolean copyDefaults;

	public FileConfiguration(File file, InputStream defaults) throws IOException {
		if (file.exists()) {
			try (InputStream in = Files.newInputStream(file.toPath())) {
				read(in, values);
			}
		}
		if (defaults != null) {
			read(defaults, this.defaults);
		}
	}

	private static void read(InputStream in, Map<String, Object> into) {
		Map<String, Object> yaml = new Yaml().load(in);
		if (yaml != null) {
			into.putAll(yaml);
		}
	}

	public FileConfiguration options() {
		return this;
	}

	/** Whether save writes the defaults beside the values. */
	public FileConfiguration copyDefaults(boolean copyDefaults) {
		this.copyDefaults = copyDefaults;
		return this;
	}

	public Object get(String path) {
		// The path is looked up as one top-level key, so "a.b" never reaches a nested section,
		// unlike Bukkit, which splits paths on dots.
		return values.containsKey(path) ? values.get(path) : defaults.get(path);
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public double getDouble(String path) {
		return get(path) instanceof Number number ? number.doubleValue() : 0;
	}

	public int getInt(String path) {
		return get(path) instanceof Number number ? number.intValue() : 0;
	}

	public boolean getBoolean(String path) {
		return get(path) instanceof Boolean bool && bool;
	}

	public void save(File file) {
		Map<String, Object> out = new LinkedHashMap<>(copyDefaults ? defaults : Map.of());
		out.putAll(values);
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try {
			Files.writeString(file.toPath(), new Yaml(options).dump(out));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
