/*
 * Converts between forge keys and items defined in the YAML files of the plugin's forges folder,
 * rereading every file on each call. getKey builds each defined item and returns the key of the
 * first one equal to the given stack, while getForge builds the item for a given key. Both return
 * null when nothing matches.
 */
package com.pelnedex.Utils;

import com.pelnedex.PelneDex;

import java.io.File;

import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class PorgeItemUtil {

	@SuppressWarnings("deprecation")
	public static String getKey(ItemStack item){
		
    	File folder = PelneDex.in.forges_folder;
		
		//File[]数组获取文件夹下的内容
		File[] files = folder.listFiles(); 
		//遍历文件夹
		for(int i = 0; i < files.length; i++){
		   File file = new File(folder, files[i].getName()); 
		   FileConfiguration f = YamlConfiguration.loadConfiguration(file);
		   for(String key : f.getKeys(false)){
			   // An entry is used only when Id, Display and Lore are all set; any other key is
			   // skipped.
			   if((f.get(key + ".Id",null) != null) && (f.get(key + ".Display",null) != null) && (f.get(key + ".Lore",null) != null)){
				   ItemStack forge = new ItemStack(Material.AIR);
					forge.setTypeId(f.getInt(key + ".Id"));
					ItemMeta fM = forge.getItemMeta();
					
					fM.setDisplayName(f.getString(key + ".Display").replace("&", "§"));
					fM.setLore(LoreChangeUtil.change(f.getStringList(key + ".Lore")));
					
					forge.setItemMeta(fM);
					
					// Bukkit's equals compares type, amount, durability and meta, so the display
					// name and lore must match exactly.
					if(forge.equals(item)){
						return key;
					}
			   }  
		   } 
		} 
		
		return null;
	}	
	
	@SuppressWarnings("deprecation")
	public static ItemStack getForge(String key){
    	File folder = PelneDex.in.forges_folder;
		
		//File[]数组获取文件夹下的内容
		File[] files = folder.listFiles(); 
		//遍历文件夹
		for(int i = 0; i < files.length; i++){
		   File file = new File(folder, files[i].getName()); 
		   FileConfiguration f = YamlConfiguration.loadConfiguration(file);
		   // If several files hold the key, the first file listed that has all three fields wins.
		   if(f.getKeys(false).contains(key)){
			   if((f.get(key + ".Id",null) != null) && (f.get(key + ".Display",null) != null) && (f.get(key + ".Lore",null) != null)){
				   ItemStack forge = new ItemStack(Material.AIR);
					forge.setTypeId(f.getInt(key + ".Id"));
					ItemMeta fM = forge.getItemMeta();
					
					fM.setDisplayName(f.getString(key + ".Display").replace("&", "§"));
					fM.setLore(LoreChangeUtil.change(f.getStringList(key + ".Lore")));
					
					forge.setItemMeta(fM);
					
					return forge;
			   }  
		   }
		} 
		return null;	
	}
}
