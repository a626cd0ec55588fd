/*
 * Translates between paper definitions in the papers folder and their keys: getPaper builds a
 * stack from a key, and getKey works backwards from a stack. Both accept only entries that give
 * Id, Display and Lore.
 */
package com.pelnedex.Utils;

import com.pelnedex.PelneDex;

import java.io.File;

import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class PaperUtil {
	/**
	 * Rebuilds each complete paper definition and returns the first key whose stack has the same
	 * display name, ignoring case, and equal lore. The type id is set but never compared, so a
	 * stack of any type with matching name and lore is recognised. Returns null when nothing
	 * matches or the given paper has no meta.
	 */
	public static String getKey(ItemStack paper) {

		File folder = PelneDex.in.papers_folder;
		File[] files = folder.listFiles();
		for (int i = 0; i < files.length; i++) {
			File dataFile = new File(folder + "/" + files[i].getName());
			FileConfiguration config = YamlConfiguration.loadConfiguration(dataFile);
			for (String key : config.getKeys(false)) {
				if (config.get(key + ".Id", null) == null || config.get(key + ".Display", null) == null
						|| config.get(key + ".Lore", null) == null) {

				} else {

					ItemStack item = new ItemStack(Material.AIR);
					item.setTypeId(config.getInt(key + ".Id"));
					ItemMeta meta = item.getItemMeta();
					meta.setDisplayName(config.getString(key + ".Display").replace("&", "§"));
					meta.setLore(LoreChangeUtil.change(config.getStringList(key + ".Lore")));
					item.setItemMeta(meta);
					if (item.hasItemMeta() && paper.hasItemMeta()) {
						if (item.getItemMeta().getDisplayName().equalsIgnoreCase(paper.getItemMeta().getDisplayName())) {
							if (item.getItemMeta().getLore().equals(paper.getItemMeta().getLore())) {
								return key;
							}
						}
					}
				}
			}
		}
		return null;
	}

	/**
	 * Builds the stack for paperKey the same way ItemsUtil.getItem does for items, taking the
	 * first file with a complete entry, and returns null when no file has one.
	 */
	public static ItemStack getPaper(String paperKey) {
		File folder = PelneDex.in.papers_folder;
		File[] files = folder.listFiles();
		for (int i = 0; i < files.length; i++) {
			File dataFile = new File(folder + "/" + files[i].getName());
			FileConfiguration config = YamlConfiguration.loadConfiguration(dataFile);
			if (config.getKeys(false).contains(paperKey)) {

				if (config.get(paperKey + ".Id", null) == null || config.get(paperKey + ".Display", null) == null
						|| config.get(paperKey + ".Lore", null) == null) {

				} else {

					ItemStack item = new ItemStack(Material.AIR);

					item.setTypeId(config.getInt(paperKey + ".Id"));
					ItemMeta meta = item.getItemMeta();
					meta.setDisplayName(config.getString(paperKey + ".Display").replace("&", "§"));
					meta.setLore(LoreChangeUtil.change(config.getStringList(paperKey + ".Lore")));
					item.setItemMeta(meta);

					return item;
				}
			}
		}
		return null;
	}

}
