// Stand-in for the Bukkit API's Configuration: values in nested maps, reached by dotted paths.
// Every key is text, so the YAML key 1: is read with the path "PorgeLevel.1".
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Configuration {
	protected Map<String, Object> root = new LinkedHashMap<String, Object>();

	public Object get(String path, Object def) {
		Object node = root;
		for (String key : path.split("\\.")) {
			if (!(node instanceof Map)) {
				return def;
			}
			node = ((Map<?, ?>) node).get(key);
		}
		return node == null ? def : node;
	}

	public String getString(String path) {
		return getString(path, null);
	}

	/** The text of any value. */
	public String getString(String path, String def) {
		Object value = get(path, null);
		return value == null ? def : value.toString();
	}

	public int getInt(String path) {
		return getInt(path, 0);
	}

	public int getInt(String path, int def) {
		Object value = get(path, null);
		return value instanceof Number ? ((Number) value).intValue() : def;
	}

	public boolean getBoolean(String path, boolean def) {
		Object value = get(path, null);
		return value instanceof Boolean ? (Boolean) value : def;
	}

	/** Null when absent. */
	public List<?> getList(String path) {
		Object value = get(path, null);
		return value instanceof List ? (List<?>) value : null;
	}

	/** A new list of each entry's text, empty when absent. */
	public List<String> getStringList(String path) {
		List<String> strings = new ArrayList<String>();
		List<?> list = getList(path);
		if (list != null) {
			for (Object entry : list) {
				strings.add(String.valueOf(entry));
			}
		}
		return strings;
	}

	/** The top-level keys in file order; deep keys are not kept apart here. */
	public Set<String> getKeys(boolean deep) {
		return new LinkedHashSet<String>(root.keySet());
	}

	@SuppressWarnings("unchecked")
	public void set(String path, Object value) {
		Map<String, Object> node = root;
		String[] keys = path.split("\\.");
		for (int i = 0; i < keys.length - 1; i++) {
			if (!(node.get(keys[i]) instanceof Map)) {
				node.put(keys[i], new LinkedHashMap<String, Object>());
			}
			node = (Map<String, Object>) node.get(keys[i]);
		}
		if (value == null) {
			node.remove(keys[keys.length - 1]);
		} else {
			node.put(keys[keys.length - 1], value);
		}
	}
}
