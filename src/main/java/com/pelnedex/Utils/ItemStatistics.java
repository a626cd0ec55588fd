/*
 * Counts valid definitions across every file in a folder, loading each file as YAML and counting
 * its top-level keys that carry all required children. The forge, item and paper counts require
 * Id, Display and Lore, the same test ItemsUtil and PaperUtil apply before building a stack. Plan
 * counts require items, forges and paper, the test PlanUtil applies. A key that lacks any child is
 * skipped, and the same key name in two files counts twice.
 */
package com.pelnedex.Utils;

import java.io.File;
import java.util.Set;

import org.bukkit.configuration.Configuration;
import org.bukkit.configuration.file.YamlConfiguration;

public class ItemStatistics {
    /**
     * Totals are summed over all files, so a file with two complete keys and one key lacking Lore
     * adds 2.
     */
    public static int ForgeStatistics(File folder) {
        int arr = 0;
        File[] names = folder.listFiles();
        for (int i = 0; i < names.length; i++) {
            // The path is rebuilt from the folder and the file name, so each listed entry is read
            // from this folder.
            File file = new File(folder + "/" + names[i].getName());
            Configuration config = YamlConfiguration.loadConfiguration(file);
            Set<String> keys = config.getKeys(false);
            for (String key : keys)
                if ((config.get(key + ".Id", null) == null) ||
                        (config.get(key + ".Display", null) == null) ||
                        (config.get(key + ".Lore", null) == null)) {
                }
                else {
                    arr++;
                }
        }
        return arr;
    }

    /**
     * Gives the same count as ForgeStatistics, using continue in place of an empty branch.
     */
    public static int ItemStatistics(File folder)
    {
        int arr = 0;
        File[] names = folder.listFiles();
        for (int i = 0; i < names.length; i++) {
            File file = new File(folder + "/" + names[i].getName());
            Configuration config = YamlConfiguration.loadConfiguration(file);
            Set<String> keys = config.getKeys(false);
            for (String key : keys)
            {
                if ((config.get(key + ".Id", null) == null) || (config
                        .get(key + ".Display", null) == null) || (config
                        .get(key + ".Lore", null) == null))
                {
                    continue;
                }
                arr++;

            }
        }
        return arr;
    }

    public static int PaperStatistics(File folder)
    {
        int arr = 0;
        File[] names = folder.listFiles();
        for (int i = 0; i < names.length; i++) {
            File file = new File(folder + "/" + names[i].getName());
            Configuration config = YamlConfiguration.loadConfiguration(file);
            Set<String> keys = config.getKeys(false);
            for (String key : keys)
                if ((config.get(key + ".Id", null) == null) ||
                        (config.get(key + ".Display", null) == null) || (config
                                .get(key + ".Lore", null) == null))
                {
                }
                else
                {
                    arr++;
                }
        }
        return arr;
    }

    /**
     * Only the presence of items, forges and paper is tested, not their values.
     */
    public static int PlanStatistics(File folder) {
        int arr = 0;
        File[] names = folder.listFiles();
        for (int i = 0; i < names.length; i++) {
            File file = new File(folder + "/" + names[i].getName());
            Configuration config = YamlConfiguration.loadConfiguration(file);
            Set<String> keys = config.getKeys(false);

            for (String key : keys)
                if ((config.get(key + ".items", null) == null) ||
                        (config.get(key + ".forges", null) == null) ||
                        (config.get(key + ".paper", null) == null))
                {
                }
                else
                {
                    arr++;
                }
        }
        return arr;
    }
}
