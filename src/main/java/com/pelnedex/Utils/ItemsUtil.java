/*
 * Builds an item stack by key from its definition in the items folder.
 */
package com.pelnedex.Utils;

import com.pelnedex.PelneDex;

import java.io.File;

import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemsUtil {
	/**
	 * Files are searched in listFiles order, and the first file that has itemKey at top level with
	 * Id, Display and Lore present wins. A key that is incomplete in one file lets the search
	 * continue to later files. Returns null when no file has a complete entry.
	 */
	public static ItemStack getItem(String itemKey) {
		File folder = PelneDex.in.items_folder;
		File[] files = folder.listFiles();
		for (int i = 0; i < files.length; i++) {

			File dataFile = new File(folder + "/" + files[i].getName());
			FileConfiguration config = YamlConfiguration.loadConfiguration(dataFile);
			if (config.getKeys(false).contains(itemKey)) {

				if (config.get(itemKey + ".Id", null) == null || config.get(itemKey + ".Display", null) == null
						|| config.get(itemKey + ".Lore", null) == null) {

				} else {

					ItemStack item = new ItemStack(Material.AIR);

					// Only the type id, the display name (& turned into §) and the lore are set,
					// and the amount stays at 1.
					item.setTypeId(config.getInt(itemKey + ".Id"));
					ItemMeta meta = item.getItemMeta();
					meta.setDisplayName(config.getString(itemKey + ".Display").replace("&", "§"));
					meta.setLore(LoreChangeUtil.change(config.getStringList(itemKey + ".Lore")));
					item.setItemMeta(meta);
					return item;
				}
			}
		}

		return null;
	}
}
