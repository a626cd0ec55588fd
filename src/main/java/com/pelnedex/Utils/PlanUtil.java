/*
 * Finds the plan that a paper key unlocks.
 */
package com.pelnedex.Utils;

import com.pelnedex.PelneDex;

import java.io.File;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class PlanUtil {
	/**
	 * Scans plan entries that have items, forges and paper, and returns {file name, top-level key}
	 * for the first whose paper value equals key, ignoring case. A null key matches nothing and
	 * yields null.
	 */
	public static String[] getKey(String key) {
		File folder = PelneDex.in.plans_folder;
		File[] files = folder.listFiles();
		for (int i = 0; i < files.length; i++) {
			File dataFile = new File(folder + "/" + files[i].getName());
			FileConfiguration config = YamlConfiguration.loadConfiguration(dataFile);
			for (String key1 : config.getKeys(false)) {
				if (config.get(key1 + ".items", null) == null || config.get(key1 + ".forges", null) == null
						|| config.get(key1 + ".paper", null) == null) {

				} else {
					if (config.getString(key1 + ".paper").equalsIgnoreCase(key)) {
						return new String[] { files[i].getName(), key1 };
					}
				}
			}
		}
		return null;
	}
}
