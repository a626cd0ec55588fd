// Stand-in for the Bukkit API's YamlConfiguration: loads YAML through snakeyaml, turning every key
// into text.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {
	/** A missing or unreadable file loads empty, as on a server, where the error is only logged. */
	public static YamlConfiguration loadConfiguration(File file) {
		if (!file.isFile()) {
			return new YamlConfiguration();
		}
		try (Reader in = new InputStreamReader(Files.newInputStream(file.toPath()), StandardCharsets.UTF_8)) {
			return loadConfiguration(in);
		} catch (IOException | RuntimeException e) {
			System.out.println("Cannot load " + file + ": " + e);
			return new YamlConfiguration();
		}
	}

	@SuppressWarnings("unchecked")
	public static YamlConfiguration loadConfiguration(Reader reader) {
		YamlConfiguration config = new YamlConfiguration();
		Object loaded = textKeys(new Yaml().load(reader));
		// A top level that is not a map leaves the configuration empty without a message, where
		// Bukkit logs that it cannot load.
		if (loaded instanceof Map) {
			config.root = (Map<String, Object>) loaded;
		}
		return config;
	}

	private static Object textKeys(Object node) {
		if (node instanceof Map) {
			Map<String, Object> map = new LinkedHashMap<String, Object>();
			for (Map.Entry<?, ?> entry : ((Map<?, ?>) node).entrySet()) {
				map.put(String.valueOf(entry.getKey()), textKeys(entry.getValue()));
			}
			return map;
		}
		if (node instanceof List) {
			List<Object> list = new ArrayList<Object>();
			for (Object entry : (List<?>) node) {
				list.add(textKeys(entry));
			}
			return list;
		}
		return node;
	}
}
